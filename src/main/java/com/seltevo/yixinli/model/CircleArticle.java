/*
 * Post record that can nest another CircleArticle in reply, forming a chain; is_like starts at 0.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class CircleArticle implements Serializable
{

	public String id;
	public String content;
	public String created;
	public String created_since;
	
	public User user;
	public CircleArticle reply;
	
	public int zannum;
	public int replynum;
	public int is_like = 0;

	public String title;
	public String cover;
	public int viewCount;
}
