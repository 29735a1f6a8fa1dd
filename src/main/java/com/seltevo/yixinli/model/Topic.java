/*
 * Topic record with price as text, keeping category_id and user_id strings alongside TopicCategory
 * and User objects.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class Topic implements Serializable
{

	public String id;
	public String title;
	public String description;
	public String cover;
	public String price;
	public String category_id;
	public String user_id;
	public String tags;
	public String brief;
	public String created;
	public String created_since;
	
	public TopicCategory category;
	public User user;
}
