/*
 * Performs the pay call for orderInfo and hands the raw result string to the router's payHandler
 * as message 888. The handler then processes it on its own looper.
 */
package com.seltevo.yixinli.appointment;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

class PayTaskRunnable implements Runnable {
    final UrlRouter presenter;
    final Activity activity;
    final String orderInfo;

    PayTaskRunnable(UrlRouter presenter, Activity activity, String orderInfo) {
        this.presenter = presenter;
        this.activity = activity;
        this.orderInfo = orderInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(orderInfo);

        // 将支付结果交给主线程处理
        Message msg = presenter.payHandler.obtainMessage();
        // 888 must match the case in PayResultHandler; the handler's switch has no branch for any
        // other value.
        msg.what = 888;
        msg.obj = result;
        presenter.payHandler.sendMessage(msg);
    }
}
