// Stand-in for the channel SDK (sign-in, billing, role reports, exit UI), which no registry serves;
// written from the app's calls alone, it works locally with a guest account and never takes payment.
package com.huosdk.huounion.sdk.pay;

import android.util.Log;

import com.huosdk.huounion.sdk.HuoUnionHelper;

public class HuoUnionPay {
    private static final String TAG = "HuoUnionPay";
    private static final HuoUnionPay INSTANCE = new HuoUnionPay();

    public static HuoUnionPay getInstance() {
        return INSTANCE;
    }

    /** Logs the order and answers unpaid: no billing service stands behind this. */
    public void pay(Order order) {
        Log.d(TAG, "pay " + order);
        HuoUnionHelper.getInstance().getCallback().onPayFail(-1, "no billing service");
    }
}
