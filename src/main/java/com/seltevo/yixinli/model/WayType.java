/*
 * Way option with name, slug, value and an int sort key.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class WayType implements Serializable
{

	public String name;
	public String slug;
	public int sort;
	public String value;
	
}
