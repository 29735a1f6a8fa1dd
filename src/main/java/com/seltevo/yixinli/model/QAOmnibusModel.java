/*
 * Wraps a list of article summaries of the nested ModelEntity type. The outer list starts empty.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

import java.util.ArrayList;
import java.util.List;

public class QAOmnibusModel implements IModel {
    private static final long serialVersionUID = 3280787575091160584L;

    public List<ModelEntity> list = new ArrayList<>();

    /**
     * Static nested, so entries can be created without an outer instance. Comment and view counts
     * are ints, while article_id and publish are strings.
     */
    public static class ModelEntity implements IModel {

        private static final long serialVersionUID = 7913784051262813966L;
        public String article_id;
        public String title;
        public String image;
        public String publish;
        public int comment_num;
        public int view_num;

    }
}
