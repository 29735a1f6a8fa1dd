/*
 * Compact appointment entry with price as a float, an int state plus its text, and the booking
 * User.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class AppointmentSummary implements Serializable
{

	public String id;
	public String user_phone;
	public float price;//支付费用
	public String yuyuehao;//预约号
	public String avatar_img;
	public int state;//状态
	public String state_string;//状态文字描述
	public String time_hints;//时间提示
	public String submit_time;//提交时间
	public User user;//预约用户信息
	
}
