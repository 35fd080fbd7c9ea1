// Stand-in for the channel SDK (sign-in, billing, role reports, exit UI), which no registry serves;
// written from the app's calls alone, it works locally with a guest account and never takes payment.
package com.huosdk.huounion.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import com.huosdk.huounion.sdk.plugin.IHuoUnionSDKCallback;

public class HuoUnionHelper {
    private static final String TAG = "HuoUnionHelper";
    private static final HuoUnionHelper INSTANCE = new HuoUnionHelper();
    private Activity activity;
    private IHuoUnionSDKCallback callback;

    public static HuoUnionHelper getInstance() {
        return INSTANCE;
    }

    public Activity getActivity() {
        return activity;
    }

    public IHuoUnionSDKCallback getCallback() {
        return callback;
    }

    public void init(Activity activity, IHuoUnionSDKCallback callback, boolean debug) {
        Log.d(TAG, "init debug=" + debug);
        this.activity = activity;
        this.callback = callback;
        callback.onInitResult(1, "init success");
    }

    /** This channel has no exit UI of its own. */
    public void exitGame() {
        callback.onExitGameResult(-1);
    }

    public void showDefaultExitUI() {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitGameResult(1);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onExitGameResult(0);
                    }
                })
                .show();
    }

    public void killGame(Activity activity) {
        activity.finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void showFloatButton() {
        Log.d(TAG, "showFloatButton");
    }

    public void hideFloatButton() {
        Log.d(TAG, "hideFloatButton");
    }

    public void onRestart() {
        Log.d(TAG, "onRestart");
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult " + requestCode);
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent " + intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode);
    }
}
