/*
 * Holds settings values: an int limit, plus a daily quote title and its content lines.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SettingModel implements Serializable {
    private static final long serialVersionUID = 5613684841367316476L;
    public int question_word_limit;//提问字数限制

    public String day_quote_title;
    /**
     * Starts empty, so the quote lines can be iterated without a null check.
     */
    public List<String> day_quote_content = new ArrayList<>();


}
