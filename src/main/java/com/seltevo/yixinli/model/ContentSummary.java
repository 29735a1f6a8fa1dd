/*
 * Short content listing with title, cover, creation text, and int view and comment counts.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class ContentSummary implements Serializable
{

	public String id;
	public String created;
	public String title;
	public String cover;
	
	public int viewnum;
	public int commentnum;
}
