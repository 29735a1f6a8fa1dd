/*
 * Category with id, display name, slug and an int sort key.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class Category implements Serializable{

	public String id;
	public String name;
	public String slug;
	public int sort;
	
}
