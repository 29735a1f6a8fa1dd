/*
 * Holds a single result_call string.
 */
package com.seltevo.yixinli.app.model.test;

import com.seltevo.yixinli.app.model.IModel;

public class OrderStatusModel implements IModel{

    public String result_call;
    
}
