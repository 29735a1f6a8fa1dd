/*
 * Holds recommended search tags, each with a string id, type and name, and the list starts empty.
 */
package com.seltevo.yixinli.app.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：搜索推荐model
 */
public class SearchRecommendModel implements IModel {
    private static final long serialVersionUID = 328970950466491867L;

    public List<TagModel> list=new ArrayList<SearchRecommendModel.TagModel>();

    /**
     * This nested TagModel is a separate class from the one in the tag package.
     */
    public static class TagModel implements IModel{

        private static final long serialVersionUID = -2671586161531598561L;

        public String id;
        public String type;
        public String name;
    }
}
