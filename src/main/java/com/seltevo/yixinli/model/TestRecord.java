/*
 * Test record with an int ceshi_id, done_id text, num, and a list of similar Users that starts
 * empty.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TestRecord implements Serializable
{

	public int id;
	public String done_id;
	public int ceshi_id;
	public String title;
	public String content;
	public String cover;
	public int num;
	
	public List<User> similarUsers = new ArrayList<User>();
}
