/*
 * Plain data holder for one user's question on a topic: public string fields for the record, plus
 * the asker's avatar and nickname.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

public class UserQuestionModel implements IModel
{

	/**
	 * 提问状态：已解答
	 */
	public static final String STATE_ANSWERED = "已解答";

	/**
	 * 提问状态：待回答
	 */
	public static final String STATE_WAIT_ANSWER = "待回答";

	private static final long serialVersionUID = -8326056673197306679L;

	public String id;
	public String user_id;
	public String topic_id;
	public String content;
	/**
	 * The reply flag is kept as text, not a boolean.
	 */
	public String is_reply;
	public String created;

	public String avatar;
	public String nickname;

}
