/*
 * Image with id and title, paired with a target url.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class ImageLink implements Serializable
{

	public String id;
	public String title;
	public String image;
	public String url;
}
