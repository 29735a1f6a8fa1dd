/*
 * Cache model holding scrolling messages, a recommended subscription list and banner ads under the
 * ICacheModel marker.
 */
package com.seltevo.yixinli.app.model.cache;

import com.seltevo.yixinli.model.AdModel;
import com.seltevo.yixinli.model.ScrollMessageModel;
import com.seltevo.yixinli.model.SubscribeItemModel;

import java.util.List;

public class HomeCacheModel implements ICacheModel {
    
    private static final long serialVersionUID = -103326686015178749L;
    
    public ScrollMessageModel[] scrollMessages;
    /**
     * This is a List while the other two fields are arrays, so null and empty checks differ.
     */
    public List<SubscribeItemModel> mRecommendList;
    public AdModel[] bannerItems;
    
    
    
    
}
