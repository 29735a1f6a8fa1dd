/*
 * Serializable article with its author User, counters and int flags for favorite, like and comment
 * state; viewnum alone is a String while the other counts are ints.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class Article implements Serializable
{

	public String id;
	public String title;
	public String content;
	public String type;
	public String cover;
	public String brief;
	public String created;
	public User user;
	public String url;
	
	public int zannum;
	public String viewnum;
	public int commentnum;
	public int favoritenum;
	public int is_favorite;
	public int is_like;
	public int is_comment;
    public String tags;
    public String tags_main;
}
