/*
 * Carries twelve pending counters, one int per category, each zero until set.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

public class MyNoticeNumber implements IModel {
    private static final long serialVersionUID = -6258973687374087909L;

    public int message_num;
    public int common_num;
    public int coment_num;
    public int system_num;
    public int ceshi_num;
    public int qingsu_num;
    public int yuyue_num;
    public int notice_num;
    public int information_num;
    public int ceshi_nocomplete_num;
    public int lesson_num;
    public int daren_num;

    /**
     * Prints eight of the twelve counters. ceshi_num, qingsu_num, lesson_num and daren_num are
     * left out of the output, so a value missing from a log line may still be set.
     */
    @Override
    public String toString() {
        return "MyNoticeNumber{" +
                "message_num=" + message_num +
                ", common_num=" + common_num +
                ", coment_num=" + coment_num +
                ", system_num=" + system_num +
                ", yuyue_num=" + yuyue_num +
                ", notice_num=" + notice_num +
                ", information_num=" + information_num +
                ", ceshi_nocomplete_num=" + ceshi_nocomplete_num +
                '}';
    }
}
