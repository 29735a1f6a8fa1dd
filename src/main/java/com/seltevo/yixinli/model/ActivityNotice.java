/*
 * Serializable notice linking a sending and a receiving User to an object given by id, name and
 * title, plus a user count.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class ActivityNotice implements Serializable
{

	public String id;
	public User to_user;
	public User from_user;
	public String content;
	public String created;
	public String action_name;
	public String object_id;
	public String object_name;
	public String object_title;
	public int usernum;
}
