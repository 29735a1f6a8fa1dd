/*
 * Serializable record of one activity: title, cover, start and end text, address, int counts and
 * fee.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class Activity2 implements Serializable
{

	public String id;
	public String title;
	public String cover;
	public String start;
	public String end;
	public String address;
	public int viewnum;
	public int joinnum;
	public int fee;
	
}
