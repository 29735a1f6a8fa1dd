/*
 * Cache model pairing banner ads with an array of question models under the ICacheModel marker.
 */
package com.seltevo.yixinli.app.model.cache;

import com.seltevo.yixinli.model.AdModel;
import com.seltevo.yixinli.model.QaQuestionModel;

public class QaCacheModel implements ICacheModel {
    
    
    private static final long serialVersionUID = -5341437105397079807L;
    
    public AdModel[] banner;
    public QaQuestionModel[] question;
    
    
    
    
    
    
    
}
