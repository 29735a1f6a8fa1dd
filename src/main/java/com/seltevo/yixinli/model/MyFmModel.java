/*
 * Holds favorite FM entries. The list starts empty and the count starts as "0".
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

import java.util.ArrayList;
import java.util.List;

public class MyFmModel implements IModel {

    private static final long serialVersionUID = 3171451403530646834L;


    public List<FmModel> favorite = new ArrayList<>();
    /**
     * The string default means the count is never null before something sets it.
     */
    public String num ="0";
}
