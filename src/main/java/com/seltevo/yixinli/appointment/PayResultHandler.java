/*
 * Receives payment results on the looper passed to the constructor, posted by PayTaskRunnable as
 * message 888 carrying the raw result string. It parses the status and shows a success, pending or
 * failure toast. On success it leaves the current screen: from ConfidePayActivity it opens
 * ConfideDetailsActivity for detailsId, and from any other activity it opens MyOrderListActivity.
 * For every 888 message, it then clears serverUrl and appTag on the application instance.
 */
package com.seltevo.yixinli.appointment;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.seltevo.pay.PayResult;
import com.seltevo.yixinli.MyApplication;
import com.seltevo.yixinli.activity.ConfideDetailsActivity;
import com.seltevo.yixinli.activity.ConfidePayActivity;
import com.seltevo.yixinli.activity.MyOrderListActivity;

/**
 * 支付宝支付结果处理
 */
class PayResultHandler extends Handler {
    final UrlRouter presenter;
    final Activity activity;
    final String detailsId;

    PayResultHandler(UrlRouter presenter, Looper main, Activity activity, String detailsId) {
        super(main);
        this.presenter = presenter;
        this.activity = activity;
        this.detailsId = detailsId;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 支付宝返回的支付结果
            case 888: {
                // msg.obj must be the String that PayTaskRunnable sets, because the cast fails for
                // any other type.
                PayResult payResult = new PayResult((String) msg.obj);

                payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                // Only the exact status 9000 counts as success; TextUtils.equals also accepts a
                // null status, which then falls through to the failure toast.
                if (TextUtils.equals(resultStatus, "9000")) {
                    Toast.makeText(activity, "支付成功", Toast.LENGTH_SHORT).show();
                    if(activity instanceof ConfidePayActivity) {
                        Intent intent = new Intent(activity,
                                ConfideDetailsActivity.class);
                        intent.putExtra("id", detailsId);
                        activity.startActivity(intent);
                        // finish closes the payment screen after the next one starts, so Back does
                        // not return to it.
                        activity.finish();
                    } else {
                        Intent intent = new Intent(activity, MyOrderListActivity.class);
                        activity.startActivity(intent);
                        activity.finish();
                    }
                } else {
                    // “8000”代表支付结果还在等待确认
                    if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(activity, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值判断为支付失败
                        Toast.makeText(activity, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                }

                // Cleared for every 888 result, including pending and failure, not only on
                // success.
                MyApplication.getInstance().serverUrl = null;
                MyApplication.getInstance().appTag = null;
                break;
            }
        }
        super.handleMessage(msg);
    }
}
