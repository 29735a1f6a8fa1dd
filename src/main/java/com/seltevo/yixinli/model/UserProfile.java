/*
 * Profile fields plus display helpers. Gender maps to 男 or 女, province and city join into a
 * region, and age comes from a yyyy-MM-dd birthday through DateUtils.getAge. The gender and region
 * helpers rewrite null or "null" fields to empty text as they run.
 */
package com.seltevo.yixinli.model;

import com.seltevo.util.DateUtils;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UserProfile implements Serializable
{

	public String id;
	public String user_id;
	public String gender;
	public String brief;
	public String honor;
	public String province;
	public String city;
	public String address;
	public String birthday;
	public int influence;
	public int fans_count;
	public int follows_count;
    
    public String getGenderDisplay()
    {
    	String display;
    	// Null, blank or "null" resets gender to "" and shows it empty. Any value other than male,
    	// in any letter case, shows 女.
    	if (gender == null || "".equals(gender.trim()) || "null".equals(gender)) {
			gender = "";
			display = gender;
		}else{
			display = "male".equalsIgnoreCase(gender) ? "男" : "女";
		}
    	return display;
    }
    
    public String getRegion()
    {
    	if (province == null || "null".equalsIgnoreCase(province)) {
			province = "";
		}
    	if (city == null || "null".equalsIgnoreCase(city)) {
			city = "";
		}
    	
    	// Missing parts become empty, so province null with city "C" gives " C", and both missing
    	// give a single space.
    	return province + " " + city;
    }
    
    public int getAge()
    {
    	// No birthday gives 0, but a failed parse or DateUtils error gives -1, so the two
    	// fallbacks differ.
    	if (birthday == null) {
			return 0;
		}
    	
    	int age = -1;
		try {
			Date birthDate = new SimpleDateFormat("yyyy-MM-dd").parse(birthday);
			age = DateUtils.getAge(birthDate);
		} catch (ParseException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return age;
    }

    /** 男 or 女, as getGenderDisplay gives it. */
    public String getSex()
    {
    	return getGenderDisplay();
    }

    /** The self-introduction, kept in brief. */
    public String getIntroduce()
    {
    	return brief;
    }

    public int getInfluence()
    {
    	return influence;
    }

    public int getFansCount()
    {
    	return fans_count;
    }

    public int getFollowsCount()
    {
    	return follows_count;
    }
}
