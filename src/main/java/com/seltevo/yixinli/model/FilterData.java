/*
 * Groups six FilterOption lists, each starting empty: category_main_list, way_list, city_list,
 * city_index_list, sort_list and price_list. Options can nest further lists through their own
 * city_list and tags.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterData implements Serializable
{

	public List<FilterOption> category_main_list = new ArrayList<FilterOption>();
	public List<FilterOption> way_list = new ArrayList<FilterOption>();
	public List<FilterOption> city_list = new ArrayList<FilterOption>();
	public List<FilterOption> city_index_list = new ArrayList<FilterOption>();
	public List<FilterOption> sort_list = new ArrayList<FilterOption>();
	public List<FilterOption> price_list = new ArrayList<FilterOption>();
	
}
