/*
 * Holds the results of a keyword search, grouped by kind: consultants, posts, tests, radio items,
 * articles and courses. Each kind has its own list, count and tag id. The nested classes define
 * the fields of each kind, and all of them are serializable through IModel. type, page, size and
 * all_page describe which kind and which page were returned.
 */
package com.seltevo.yixinli.app.model;

import com.seltevo.yixinli.app.model.course.CourseModel;
import com.seltevo.yixinli.app.model.tag.SearchTagModel;
import com.seltevo.yixinli.model.FmModel;

import java.util.ArrayList;
import java.util.List;

public class SearchResultModel implements IModel {

    private static final long serialVersionUID = -3976916140316921680L;

    public String keyword;

    public String type;
    public int page;
    public int size;
    public int all_page;

    public List<SpecialistModel> specialist=new ArrayList<SpecialistModel>();
    public List<TopicModel> topic=new ArrayList<SearchResultModel.TopicModel>();
    public List<TestModel> test=new ArrayList<SearchResultModel.TestModel>();
    public List<FmModel> fm=new ArrayList<FmModel>();
    /**
     * This ArticleModel is the nested class below, not the com.seltevo.yixinli.model.ArticleModel
     * that ArticleListModel uses.
     */
    public List<ArticleModel> article=new ArrayList<SearchResultModel.ArticleModel>();
    /**
     * Unlike the other lists, lesson has no initializer and is null on a new instance until
     * something sets it.
     */
    public List<CourseModel> lesson;

    /**
     * These counts are strings and must be parsed before they can be compared as numbers.
     */
    public String topic_count;
    public String test_count;
    public String fm_count;
    public String article_count;
    public String specialist_count;
    /**
     * lesson_count is an int, unlike the string counts above, so it needs no parsing.
     */
    public int lesson_count;

    public String topic_tagid;
    public String test_tagid;
    public String fm_tagid;
    public String specialist_tagid;
    public String lesson_tagid;


    /**
     * A consultant entry, whose tags start as an empty list.
     */
    public static class SpecialistModel implements IModel{


        private static final long serialVersionUID = 6736054192076593880L;

        public String viewnum;
        public String user_id;
        public String user_name;
        public String location;
        public String title;
        public List<SearchTagModel> tags=new ArrayList<SearchTagModel>();
        public String img_url;
        public String price;
        public String praise;

    }

    /**
     * A post entry with its author's avatar. Its tags start empty.
     */
    public static class TopicModel implements IModel{

        private static final long serialVersionUID = -867235097423197991L;

        public String topic_id;
        public String user_id;
        public String viewnum;
        public List<SearchTagModel> tags=new ArrayList<SearchTagModel>();
        public String id;
        public String price;
        public String title;
        public String content;

        /**
         * 用户nickname
         */
        public String nickname;

        public String avatar;

    }


    /**
     * A test entry. The paid flag and the prices are strings.
     */
    public static class TestModel implements IModel{

        private static final long serialVersionUID = 750012319576023700L;

        public String test_id;
        public String cuxiaojia;
        public String yuanjia;
        public String img_url;
        public String title;
        public String viewnum;
        public String id;
        public String is_fufei;

        /**
         * 测试评论数
         */
        public String commentnum;
        public String brief;
    }

    /**
     * An article entry with author, brief and view count.
     */
    public static class ArticleModel implements IModel{

        private static final long serialVersionUID = 2262257698476502676L;

        public String img_url;
        public String article_id;
        public String author;
        public String brief;
        public String title;
        public String viewnum;
    }

}
