/*
 * Adds two string constants for lesson items to MessageItem, without adding fields or behaviour.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.message.MessageItem;

/**
 * 单个消息元素
 */
public class MessageModel extends MessageItem {

    private static final long serialVersionUID = -4899761594868231009L;

    /**
     * The action name and the object name of a lesson item are kept as separate constants.
     */
    public static final String ACTION_NAME_LESSON = "college.lesson";
    public static final String OBJECT_NAME_LESSON = "lesson";


}
