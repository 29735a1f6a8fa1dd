/*
 * Tag with title, name, display_name and a selection flag.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class Tag implements Serializable
{

	public String title;
	public String name;
	public String display_name;
	public boolean isSelected;
}
