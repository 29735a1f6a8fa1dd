/*
 * Test listing with title, cover, type, brief, content and counts, plus done_id and
 * done_created_since for a done entry.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class TestSummary implements Serializable
{

	public String id;
	public String title;
	public String cover;
	public String type;
	public String brief;
	public String created;
	public String created_since;
	public int viewnum;
	public int commentnum;
	public String content;
	
	public String done_id;
	public String done_created_since;
}
