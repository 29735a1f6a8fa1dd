package com.seltevo.yixinli.model;

import java.io.Serializable;

/**
 * An article posted in a circle, with the site it belongs to.
 */
public class Circle implements Serializable {

	public String title;
	public String cover;
	public String content;
	public Site site;
	public int viewCount;
	public int goodCount;
}
