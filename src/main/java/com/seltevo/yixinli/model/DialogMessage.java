/*
 * One dialog message: time, text, type, and sending and receiving Users.
 */
package com.seltevo.yixinli.model;

public class DialogMessage 
{

	public String time;
	public String text;
	public User fromUser;
	public User toUser;
	public String type;
}
