/*
 * Note that carries both a User and its user_id string, plus content and creation text.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

/**
 * 小组笔记
 */
public class Note implements Serializable
{

	public String id;
	
	public User user;
	
	public String user_id;
	
	public String content;
	
	public String created;
}
