/*
 * Per-user int counters keyed by user_id: fansnum, zannum, follows, articles, questions, answers
 * and favorites.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class UserCounter implements Serializable
{

	public String id;
	public int fansnum;
	public int zannum;
	public String user_id;

	public int follownum;// 关注数量
	public int articlenum;// 文章数
	public int questionnum;// 问题数量
	public int answernum;// 回答数量
	public int favoritenum;// 收藏数量
	
}
