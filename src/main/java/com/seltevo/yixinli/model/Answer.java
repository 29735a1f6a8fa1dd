/*
 * Serializable answer to a Question by a User, with int counts and flags and a reply list that
 * starts empty rather than null.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Answer implements Serializable
{

	public String id;
	public String created;
	public String content;
	public Question question;
	public User user;
	
	public int teacher;//老师的回答
	public int votenum;//投票数
	public int replynum;//回复数
	public int is_like;//我是否喜欢
	public List<AnswerReply> replys = new ArrayList<AnswerReply>();
	
}
