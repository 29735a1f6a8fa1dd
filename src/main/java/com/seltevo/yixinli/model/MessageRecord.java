/*
 * Message entry that names an object by id and name, sent between user_id and to_user_id, with
 * creation text.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class MessageRecord implements Serializable
{

	public String object_id;
	public String object_name;
	public String title;
	public String user_id;
	public String to_user_id;
	public String created;
	public String created_since;
	
}
