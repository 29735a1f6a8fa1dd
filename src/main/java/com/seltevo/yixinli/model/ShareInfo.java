package com.seltevo.yixinli.model;

/**
 * What the share dialog shares. type 1 is an article, 2 a page link, 3 a test and 4 a test result;
 * for 1, 3 and 4 data holds that object (Article, TestSummary, TestRecord).
 */
public class ShareInfo {

	public String title;
	public String content;
	public String url;
	public String imageUrl;
	public int type;
	public Object data;
}
