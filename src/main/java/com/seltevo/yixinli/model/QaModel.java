/*
 * Holds a question with its author as a UserModel and an int answer count.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class QaModel implements Serializable {
    private static final long serialVersionUID = 8627037939395245093L;

    public String id;
    public String title;
    public String content;
    public int answernum;
    public UserModel user;
}
