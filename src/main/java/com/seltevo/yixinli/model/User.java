/*
 * User record with int flags plus nested UserCounter, UserProfile and Teacher parts; toString
 * renders the whole object as JSON through fastjson.
 */
package com.seltevo.yixinli.model;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

public class User implements Serializable
{

	public String id;
	public String avatar;
	public String original_image;
    public String nickname;
    public int is_favorite;
    public int is_support;
   
    public int is_follow;//是否已关注
    public int is_site;//是否在小站内 
    public int is_teacher;//老师
    public int is_intend;//预约
    public int is_active;
    public UserCounter counter;//计数器
    public UserProfile base;//用户基础信息
    public Teacher teacher;//老师的用户信息

    @Override
   	public String toString() {
   		// Public fields are serialized, so the nested counter, base and teacher objects appear
   		// inside the text.
   		return JSON.toJSONString(this);
   	}
}
