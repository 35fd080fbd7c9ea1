// Stand-in for the channel SDK (sign-in, billing, role reports, exit UI), which no registry serves;
// written from the app's calls alone, it works locally with a guest account and never takes payment.
package com.huosdk.huounion.sdk.user;

import android.util.Log;

import com.huosdk.huounion.sdk.HuoUnionHelper;
import com.huosdk.huounion.sdk.domain.pojo.UserToken;

import java.util.UUID;

public class HuoUnionUser {
    private static final String TAG = "HuoUnionUser";
    private static final HuoUnionUser INSTANCE = new HuoUnionUser();

    public static HuoUnionUser getInstance() {
        return INSTANCE;
    }

    /** Logs in the local guest account, with a fresh token each time. */
    public void login() {
        Log.d(TAG, "login");
        UserToken token = new UserToken();
        token.cp_mem_id = "guest";
        token.cp_user_token = UUID.randomUUID().toString();
        HuoUnionHelper.getInstance().getCallback().onLoginSuccess(token);
    }

    public void switchLogin() {
        login();
    }

    public void submitRoleEvent(HuoUnionUserInfo userInfo) {
        Log.d(TAG, "submitRoleEvent " + userInfo);
        HuoUnionHelper.getInstance().getCallback().submitRoleEventResult(1, "submitted");
    }
}
