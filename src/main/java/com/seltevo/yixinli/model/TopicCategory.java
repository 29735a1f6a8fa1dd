/*
 * Category with an int id, a name and a Tag list that starts empty.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TopicCategory implements Serializable
{
	
	public int id;
	public String name;
	
	public List<Tag> tags = new ArrayList<Tag>();
}
