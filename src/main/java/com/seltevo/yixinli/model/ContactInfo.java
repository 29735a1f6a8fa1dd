/*
 * Label, code and remark tied to a User; unlike Comment, it is not Serializable.
 */
package com.seltevo.yixinli.model;

public class ContactInfo 
{

	public String label;
	public String code;
	public String remark;//	编号
	
	public User user;
	
}
