/*
 * Note on a Question keyed by a user_id string, with an int teacher field and vote and reply
 * counts.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class QuestionNote implements Serializable
{

	public String id;
	public String content;
	public String created;
	public Question question;
	public String user_id;
	public int teacher;
	
	public int votenum;
	public int replynum;
}
