/*
 * Section entry with an int id, name, cover, sort key and int type.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class Section implements Serializable
{

	public int id;
	public String name;
	public String cover;
	public int sort;
	public int type;
	
}
