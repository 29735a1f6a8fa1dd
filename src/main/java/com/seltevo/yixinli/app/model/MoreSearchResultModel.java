/*
 * Holds one page of search results of a single kind. type holds one of the TYPE_ codes, and page
 * and size describe the page. Every entry uses the flat ModelEntity class, which gathers the
 * fields of consultants, posts, tests, radio items and courses in one place, so which fields carry
 * values depends on type.
 */
package com.seltevo.yixinli.app.model;

import com.seltevo.yixinli.app.model.tag.SearchTagModel;

import java.util.ArrayList;
import java.util.List;

public class MoreSearchResultModel implements IModel {


    private static final long serialVersionUID = 6938361954869972072L;

    /**
     * 1.咨询 2.帖子 3.测试 4.电台',
     */
    public static final int TYPE_TEACHER = 1;
    public static final int TYPE_TOPIC = 2;
    public static final int TYPE_TEST = 3;
    public static final int TYPE_FM = 4;
    /**
     * Courses use 8 rather than 5, so the codes are not contiguous and cannot serve as indexes
     * into a five-slot array.
     */
    public static final int TYPE_COURSE = 8;

    public int type;
    public int page;
    public int size;
    /**
     * Starts empty, so a new instance never holds a null list.
     */
    public List<ModelEntity> data = new ArrayList<MoreSearchResultModel.ModelEntity>();


    /**
     * Prices, counts, flags and ids are all kept as strings, so callers must parse them before
     * using them as numbers.
     */
    public static class ModelEntity implements IModel {


        private static final long serialVersionUID = -6528401282853927808L;

        public String brief;
        public String user_id;
        public String cuxiaojia;
        public String yuanjia;
        public String cover;
        public String created;
        public String speak;
        public String viewnum;
        public String user_name;
        public String title;
        public String location;
        public String img_url;
        public String id;
        public String is_fufei;

        public String price;
        public String nickname;
        public String praise;
        /**
         * Starts as an empty list, not null.
         */
        public List<SearchTagModel> tags = new ArrayList<SearchTagModel>();

        public String topic_id;
        public String content;
        public String test_id;

        public String created_since;
        public String commentnum;
        public String joinnum;
        public String avatar;

        public String url;
        public String is_favorite;
        public String xianjia;
    }


}
