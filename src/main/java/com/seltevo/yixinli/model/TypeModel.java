/*
 * Holds an id and name pair, used as the category of QuestionModel.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class TypeModel implements Serializable {
    private static final long serialVersionUID = -1465048301177994221L;

    public String id;
    public String name;


}
