/*
 * Comment that keeps both the User object and a separate user_id string.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class Comment implements Serializable 
{
	
	public String id;
	public User user;
	public String user_id;
	public String content;
	public String created;
	public String created_str;
}
