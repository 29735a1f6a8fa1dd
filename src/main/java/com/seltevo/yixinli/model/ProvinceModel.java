/*
 * Holds one province name and its city names. The city list starts empty, so cities can be
 * appended without a null check.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc Province Model with provinces data
 */
public class ProvinceModel implements Serializable{
    private static final long serialVersionUID = -6827363592901669L;
    public String name;
    public List<String> citys = new ArrayList<>();

}
