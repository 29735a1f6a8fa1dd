/*
 * Flattened view of one test, its done entry and its result; the prefixes test_, done_ and result_
 * mark which part each field belongs to.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class TestResult implements Serializable{

	public String test_id;
	public String test_title;
	public String test_brief;
	public String test_cover;
	public String test_type;
	public String test_created;
	public int test_viewnum;
	public int test_commentnum;
	
	public String done_id;
	public String result_id;
	public String result_title;
	public String result_content;
	public String result_cover;
	
	public String done_created;
	public String done_created_since;
	
}
