/*
 * Title, content, url and cover text used to share one item.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class ShareLink implements Serializable
{

	public String title;
	public String content;
	public String url;
	public String cover;
}
