/*
 * Named cover entry with an int flag and an int sort key.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class CoverEntry implements Serializable{

	public String id;
	public String name;
	public String cover;
	public int flag;
	public int sort;
	
}
