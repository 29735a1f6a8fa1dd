// Stand-in for the Alipay SDK's PayTask: there is no payment service, so every order comes back unpaid (resultStatus 4000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers in the "key={value};..." form the app's PayResult reads. */
    public String pay(String orderInfo) {
        return "resultStatus={4000};memo={unpaid: no payment service};result={}";
    }
}
