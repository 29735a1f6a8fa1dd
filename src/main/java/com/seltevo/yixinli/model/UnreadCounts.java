/*
 * Six unread counters as ints: message, yuyue, comment, notice, system and common.
 */
package com.seltevo.yixinli.model;

import java.io.Serializable;

public class UnreadCounts implements Serializable
{

	public int message_num;
	public int yuyue_num;
	public int comment_num;
	public int notice_num;
	public int system_num;
	public int common_num;
}
