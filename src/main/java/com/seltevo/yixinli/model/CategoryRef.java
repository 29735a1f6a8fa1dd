/*
 * Minimal category reference with only id and name, the form Question holds.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class CategoryRef implements Serializable
{

	public String id;
	public String name;
}
