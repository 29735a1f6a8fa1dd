/*
 * Response for the consult home data: banner ads, hot teachers as full counselor details and hot
 * topics, all arrays.
 */
package com.seltevo.yixinli.app.model.consult;

import com.seltevo.yixinli.app.model.IModel;
import com.seltevo.yixinli.model.AdModel;
import com.seltevo.yixinli.model.CounselorDetailsModel;
import com.seltevo.yixinli.model.TopicModel;

public class ConsultHomeResponse implements IModel {

    public AdModel[] banner;
    
    public CounselorDetailsModel[] hot_teacher;
    public TopicModel[] hot_topic;
   
}
