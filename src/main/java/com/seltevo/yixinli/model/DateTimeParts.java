/*
 * Holds combined dateTime text and splits it on a space into date and time, caching each part in
 * its public field.
 */
package com.seltevo.yixinli.model;

public class DateTimeParts
{

	public String label;//	标签
	public String code;
	public String dateTime;
	public String remark;//	备注
	public String hint;
	
	public String date;
	public String time;
	
	public String getDate()
	{
		if (dateTime != null) {
			// Only an exact two-part split overwrites date, so "A B" gives "A". Text with no space
			// or more spaces returns whatever date held before.
			String[] parts = dateTime.split(" ");
			if (parts.length == 2) {
				date = parts[0];
			}
		}
		return date;
	}
	
	public String getTime()
	{
		if (dateTime != null) {
			// Takes the second part of the same split, so "A B" gives "B".
			String[] parts = dateTime.split(" ");
			if (parts.length == 2) {
				time = parts[1];
			}
		}
		return time;
	}
}
