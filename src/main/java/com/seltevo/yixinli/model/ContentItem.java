/*
 * Feed entry that points at content by type, value and object id, with a slot for each content
 * kind: article, question, two TestSummary slots, broadcast, topic and Circle.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class ContentItem implements Serializable
{

	public String id;
	public String value;
	public String type;
	public String object_id;
	public String object_name;
	public String cover;
	public String title;
	public int flag;
	
	public Article article;
	public Question question;
	public TestSummary ceshi;
	public Broadcast broadcast;
	public Topic topic;
	public Circle quan;
	public TestSummary test;
}
