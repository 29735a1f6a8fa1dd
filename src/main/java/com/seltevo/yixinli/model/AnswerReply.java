/*
 * Reply under an Answer, naming both the writing User and the User replied to.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class AnswerReply implements Serializable
{

	public String id;
	public Answer answer;
	public String content;
	public String created;
	public User user;
	public User replyuser;
}
