/*
 * Selectable filter value with a name; nested city_list and tags stay null unless they are
 * assigned.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;
import java.util.List;

public class FilterOption implements Serializable
{
	
	public boolean isSelected;
	public String value;
	public String name;

	public List<FilterOption> city_list = null;
	public List<FilterOption> tags = null;
	
}
