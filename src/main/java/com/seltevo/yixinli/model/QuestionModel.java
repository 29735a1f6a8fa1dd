/*
 * Holds a question with its category as a TypeModel, its author as a UserModel, and int answer and
 * comment counts.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class QuestionModel implements Serializable {
    private static final long serialVersionUID = -1903484432530576937L;

    public String id;
    public String title;
    public String content;
    public int answernum;
    public String created;
    public int commentnum;
    public TypeModel category;
    public UserModel user;


}
