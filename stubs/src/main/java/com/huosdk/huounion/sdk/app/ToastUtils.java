// Stand-in for the channel SDK (sign-in, billing, role reports, exit UI), which no registry serves;
// written from the app's calls alone, it works locally with a guest account and never takes payment.
package com.huosdk.huounion.sdk.app;

import android.widget.Toast;

import com.huosdk.huounion.sdk.HuoUnionHelper;

public class ToastUtils {
    public static void show(String msg) {
        Toast.makeText(HuoUnionHelper.getInstance().getActivity(), msg, Toast.LENGTH_SHORT).show();
    }
}
