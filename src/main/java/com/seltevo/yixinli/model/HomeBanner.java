/*
 * Banner entry with cover and image, a type and value, a url and an int flag.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class HomeBanner implements Serializable
{

	public String id;
	public String title;
	public String cover;
	public String image;
	public int flag;
	public String type;
	public String value;
	public String url;
	
}
