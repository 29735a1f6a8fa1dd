/*
 * Site record with an owner User and user_id, location by province, city and address, phone and
 * weixin, and a favorite count and flag.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class Site implements Serializable
{

	public String id;
	public String title;
	public String cover;
	public String user_id;
	public String created;
	public int favnum;
	public int is_favorite;
	public String brief;
	public String address;
	public String province;
	public String city;
	public String phone;
	public String weixin;
	
	public User user;
}
