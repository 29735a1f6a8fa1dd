/*
 * Booking request for one to_user_id, carrying token and validcode beside personal details and
 * contact fields.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class BookingForm implements Serializable
{

	public String to_user_id;
	public String token;
	public int gender;
	public String name;
	public String phone;
	public String marital;
	public String age;
	public String content;
	public int zx_num;
	public String way_type;
	public String validcode;
	
}
