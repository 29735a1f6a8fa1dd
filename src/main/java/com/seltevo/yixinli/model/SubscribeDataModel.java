/*
 * Holds one page of subscription items with its page number and page size. data stays null until
 * set.
 */
package com.seltevo.yixinli.model;

import com.seltevo.yixinli.app.model.IModel;

import java.util.List;

/**
 *  订阅信息可以是文章、演讲安排、测试、fm等
 */
public class SubscribeDataModel implements IModel {
    private static final long serialVersionUID = 4833454570664136156L;

    public int page;
    public int pageSize;
    public List<SubscribeItemModel> data;
}
