/*
 * Describes one question: string fields, three TYPE_ string constants for the type field, and a
 * list of CepingChoiceModel options. Int getters convert id, factorId and index through
 * FlagUtils.toInt.
 */
package com.seltevo.yixinli.app.model.test;

import com.seltevo.yixinli.app.model.IModel;
import com.seltevo.yixinli.app.utils.FlagUtils;

import java.util.List;

public class CepingQuestionModel implements IModel{

    public static final String TYPE_NORMAL = "NORMAL";
    public static final String TYPE_TEXT_AREA = "TEXT_AREA";
    public static final String TYPE_SLIDER = "SLIDER";
    
    public String id;
    public String cover;
    public String questionnaireId;
    public String index;
    public String content;
    public String title;
    public String subtitle;
    public String factorId;
    public String value;
    public String type;
    public List<CepingChoiceModel> choice;
    
    public int getId(){
        return FlagUtils.toInt(id);
    }
    
    public int getFactorId(){
        return FlagUtils.toInt(factorId);
    }
    
    public int getIndex(){
        return FlagUtils.toInt(index);
    }
    
    /**
     * Copies this question's id string into every choice so that each option can be traced back to
     * its question. choice must be non-null, because the for-each throws NullPointerException on a
     * null list; an empty list leaves nothing changed.
     */
    public void setChoicesQuestionId(){
        for(CepingChoiceModel ccm : choice){
            ccm.questionId = this.id;
        }
    }
}
