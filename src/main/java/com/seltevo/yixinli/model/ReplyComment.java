package com.seltevo.yixinli.model;

import java.io.Serializable;

public class ReplyComment implements Serializable
{

	public String id;
	public String user_id;
	public String content;
	public String created;
	public String created_since;
	public User user;
	/**
	 * reply_user is separate from user; both start null.
	 */
	public User reply_user;
	/** The comment this one replies to, or null. */
	public ReplyComment reply;
	public int zannum;
	/** 1 when the reader has liked it. */
	public int is_like;
	
}
