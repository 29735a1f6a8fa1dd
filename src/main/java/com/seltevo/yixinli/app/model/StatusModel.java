package com.seltevo.yixinli.app.model;

/**
 * 说明：是否收藏状态
 */
public class StatusModel implements IModel{


    /**
     * 是否收藏
     * */
    public int is_store;
}
