/*
 * Serializable appointment between user and to_user, with price as text, int status and
 * rate_status codes beside display names, and used versus total seconds.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class Appointment implements Serializable
{

	public String id;
	public String price;
	public int status;
	public String created;
	public String phone;
	public String user_id;
	public String to_user_id;
	public String yuyuehao;
	public String category_name;
	public String pay_state;
	public String rate_status_name;
	
	public String time_hints;
	public String valid_hints;
	public User user;
	public User to_user;
	
	public int rate_status;
	public int used_seconds;
	public int total_seconds;
}
