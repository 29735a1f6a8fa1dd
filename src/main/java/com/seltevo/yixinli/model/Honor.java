/*
 * Named honor with an id and an int sort key.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class Honor implements Serializable
{

	public String id;
	public String name;
	public int sort;
}
