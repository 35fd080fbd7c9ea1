// Stand-in for the channel SDK (sign-in, billing, role reports, exit UI), which no registry serves;
// written from the app's calls alone, it works locally with a guest account and never takes payment.
package com.huosdk.huounion.sdk.plugin;

import com.huosdk.huounion.sdk.domain.pojo.UserToken;

public interface IHuoUnionSDKCallback {
    void onInitResult(int code, String msg);

    void onLoginSuccess(UserToken userToken);

    void onLoginFail(int code, String msg);

    void onLogoutFinished(int code);

    void onPaySuccess();

    void onPayFail(int code, String msg);

    void submitRoleEventResult(int code, String msg);

    void onExitGameResult(int code);
}
