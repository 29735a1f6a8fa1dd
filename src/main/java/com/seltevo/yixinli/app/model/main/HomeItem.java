/*
 * Fastjson-bound model for one home feed entry. It has shared fields plus one typed detail object
 * per kind: lesson, article, topic, broadcast and ceshi. The two setters adjust input during
 * parsing. setObjectName folds several server spellings into the ITEM_OBJECT_* constants, and
 * setTest sends the JSON key "test" into ceshi. As a result, a caller can compare objectName
 * against those constants alone.
 */
package com.seltevo.yixinli.app.model.main;

import com.alibaba.fastjson.annotation.JSONField;
import com.seltevo.yixinli.app.model.IModel;

public class HomeItem implements IModel {
    
    /**
     * Canonical objectName values that setObjectName produces. Compare with equals.
     */
    public static final String ITEM_OBJECT_COURSE = "college_lesson";
    public static final String ITEM_OBJECT_TEST = "ceshi";
    public static final String ITEM_OBJECT_FM = "fm_broadcast";
    public static final String ITEM_OBJECT_ARTICLE = "article";
    public static final String ITEM_OBJECT_CONSULT = "teacher_topic";
    
    
    private static final long serialVersionUID = -1042700461898778864L;
    
    
    public String id;
    
    public String title;
    
    public String brief;
    
    public String cover;
    
    public String objectId;
    
    public String objectName;
    
    public int status;
    
    public String created;
    
    public HomeItemCourse lesson;
    
    public HomeItemArticle article;
    
    public HomeItemTopic topic;
    
    public HomeItemFm broadcast;
    
    public HomeItemTest ceshi;
    
    public boolean isEmptyModel;
    
    /**
     * Fastjson calls this for the "objectName" key. Five known spellings are mapped, and two of
     * them ("auth_teacher_topic" and "teacher.topic") both become "teacher_topic". For example,
     * "common_article" is stored as "article", which equals ITEM_OBJECT_ARTICLE. Any other value,
     * null included, falls to the last branch and is stored unchanged.
     */
    @JSONField(name = "objectName")
    public void setObjectName(String objectName) {
        if ("common_article".equals(objectName)) {
            this.objectName = "article";
        }
        else if ("ceshi_ceshi".equals(objectName)) {
            this.objectName = "ceshi";
        }
        else if ("auth_teacher_topic".equals(objectName)) {
            this.objectName = "teacher_topic";
        }
        else if ("fm.broadcast".equals(objectName)) {
            this.objectName = "fm_broadcast";
        }
        else if ("teacher.topic".equals(objectName)) {
            this.objectName = "teacher_topic";
        }
        else {
            this.objectName = objectName;
        }
    }
    
    /**
     * Binds the JSON key "test" to the ceshi field, because the field's own name differs from the
     * key.
     */
    @JSONField(name = "test")
    public void setTest(HomeItemTest test) {
        this.ceshi = test;
    }
    
    /**
     * Prints only the flat fields. The nested detail objects and isEmptyModel are left out.
     */
    @Override
    public String toString() {
        return "HomeItem{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", brief='" + brief + '\'' +
                ", cover='" + cover + '\'' +
                ", objectId='" + objectId + '\'' +
                ", objectName='" + objectName + '\'' +
                ", status=" + status +
                ", created='" + created + '\'' +
                '}';
    }
}
