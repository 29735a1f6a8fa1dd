/*
 * Bundles two ranking lists of RankModel entries. Both start null rather than empty, so callers
 * must check before iterating.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;
import java.util.List;

public class HomeRankItemModel implements Serializable{
    private static final long serialVersionUID = -8672300746892360120L;
    public List<RankModel> counselors = null;//心理咨询师排行
    public List<RankModel> users = null;//心理师粉丝排行
}
