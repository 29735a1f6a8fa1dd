/*
 * Price entry: id, price, a duration string (shichang) and an int show value.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

/**
 * 价格实体类
 */
public class CounselPriceModel implements Serializable {
    private static final long serialVersionUID = -1149488828382745546L;
    public String id;
    public String price;
    public String shichang;
    public int show;

    public CounselPriceModel() {
    }
}
