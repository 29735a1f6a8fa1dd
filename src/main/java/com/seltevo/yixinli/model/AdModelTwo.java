/*
 * Serializable advertisement record holding an id, an image, a link URL and a title.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

/**
 * 广告模型
 */
public class AdModelTwo implements Serializable {

    private static final long serialVersionUID = 8701247120761920028L;

    public String id;
    public String image;
    public String url;

    // 自定义
    public String title;
}
