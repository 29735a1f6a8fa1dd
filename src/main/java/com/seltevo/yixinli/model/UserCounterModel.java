/*
 * Holds a user's activity totals as int counters, each zero when not set, plus id and user_id.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class UserCounterModel implements Serializable {
    private static final long serialVersionUID = -5868568148455466903L;

    public String id;
    public String user_id;
    public int articlenum; //发布的文章数量
    public int questionnum; //发布的提问数量
    public int answernum; //回复的提问数量
    public int zannum; //喜欢数量
    public int favoritenum;  //收藏数量
    public int follownum; //关注数量
    public int fansnum; //粉丝数量
}
