/*
 * Cache model that groups banner ads, hot teachers as UserModel and hot topics into arrays under
 * the ICacheModel marker.
 */
package com.seltevo.yixinli.app.model.cache;

import com.seltevo.yixinli.model.AdModel;
import com.seltevo.yixinli.model.TopicModel;
import com.seltevo.yixinli.model.UserModel;

public class ConsultCacheModel implements ICacheModel {
    private static final long serialVersionUID = 9136268434406322261L;
    
    /**
     * Unlike ConsultHomeResponse, hot_teacher here holds UserModel and not CounselorDetailsModel,
     * so copying one into the other needs a conversion.
     */
    public AdModel[] banner;
    public UserModel[] hot_teacher;
    public TopicModel[] hot_topic;
    
    
}
