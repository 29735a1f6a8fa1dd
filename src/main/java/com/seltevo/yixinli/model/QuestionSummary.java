/*
 * Short question listing with title, content, author User and answer count.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class QuestionSummary implements Serializable{

	public String id;
	public String title;
	public String content;
	public User user;
	public int answernum;
	
}
