/*
 * Daily quote with a title, content lines that start empty, and an int question word limit.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DayQuote implements Serializable
{

	public String day_quote_title;
	public List<String> day_quote_content = new ArrayList<String>();
	public int question_word_limit;
	
}
