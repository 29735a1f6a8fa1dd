/*
 * Named group of city strings whose list starts empty rather than null.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CityGroup implements Serializable
{
	
	public String name;
	public List<String> citys = new ArrayList<String>();
	
}
