/*
 * Question with an author User, a CategoryRef, and int answer and comment counts.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class Question implements Serializable{

	public String id;
	public String title;
	public String content;
	public String created;
	public User user;
	public CategoryRef category;
	
	public int answernum;
	public int commentnum;
	
}
