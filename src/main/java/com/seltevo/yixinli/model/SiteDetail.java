/*
 * Bundles a Site with its User, its Teacher and a member User list that starts empty.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SiteDetail implements Serializable
{

	public Site site;
	public User user;
	public Teacher teacher;
	public List<User> site_member_list = new ArrayList<User>();
	
}
