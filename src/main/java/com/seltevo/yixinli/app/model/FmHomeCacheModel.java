/*
 * Combines the ad list and the home screen data into one serializable object, and both start
 * non-null and empty.
 */
package com.seltevo.yixinli.app.model;

import com.seltevo.yixinli.model.AdModel;

import java.util.ArrayList;
import java.util.List;

public class FmHomeCacheModel implements IModel {
    private static final long serialVersionUID = 8725088046486784590L;
    public List<AdModel> adList = new ArrayList<AdModel>();
    public FmHomeModel homeData = new FmHomeModel();

}
