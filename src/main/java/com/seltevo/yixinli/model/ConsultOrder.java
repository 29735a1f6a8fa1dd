/*
 * Serializable consultation order joining user, to_user, a Teacher and a chosen PriceOption, with
 * price and total_price as strings and gender, marital, age and status as int codes.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class ConsultOrder implements Serializable
{

	public String id;
	public String price;
	public int gender;
	public String name;
	public String phone;
	public int marital;
	public int age;
	public String content;
	public int status;
	public String way_type;
	public int zx_num;
	public String pay_status;// 支付状态
	public String total_price;
	public String way_type_string;
	public int rate_status;
	
	public User user;
	public User to_user;
	public Teacher teacher;//咨询师信息
	public PriceOption jiage;
	public String to_user_phone;
	public String created;
}
