/*
 * Minimal article preview: cover, title, url and content text.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class ArticleCard implements Serializable
{

	public String cover;
	public String title;
	public String url;
	public String content;
	
}
