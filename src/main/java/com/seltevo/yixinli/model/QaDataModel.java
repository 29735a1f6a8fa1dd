/*
 * Holds questions and banners as plain arrays, both null until set.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class QaDataModel implements Serializable
{
    private static final long serialVersionUID = 6776174392714674684L;

    public QaQuestionModel[] question;
    public AdModel[] banner;
}
