/*
 * Serializable broadcast item with an int id, url and cover, speak text, a favorite flag and a
 * view count.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class Broadcast implements Serializable
{

	public int id;
	public String title;
	public String cover;
	public String url;
	public String created;
	public String created_since;
	public String speak;
	public int is_favorite;
	public int viewnum;
	public String content;
	
}
