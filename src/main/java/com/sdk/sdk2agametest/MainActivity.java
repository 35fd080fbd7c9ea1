/*
 * Hosts an HTML5 game inside the Egret engine and connects it to the SDK for init, login, logout,
 * payment, role reporting and exit. onCreate starts SDK init. The first onInitResult starts a
 * login. The first onLoginSuccess reads the config URL from meta-data and calls initEgretGame,
 * which fetches the game URL, starts the engine once that URL arrives and registers the named
 * interfaces the game calls. SDK callbacks and the engine's __login and __logout interfaces share
 * the login state in loginJson, isLogin and userToken, and they answer the game through
 * callExternalInterface. The flags isInit, autoLoginStarted and nativeAndroidInit keep first-time
 * steps from repeating and keep calls away from an engine that has not started.
 */
package com.sdk.sdk2agametest;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.huosdk.huounion.sdk.HuoUnionHelper;
import com.huosdk.huounion.sdk.app.ToastUtils;
import com.huosdk.huounion.sdk.domain.pojo.UserToken;
import com.huosdk.huounion.sdk.pay.HuoUnionPay;
import com.huosdk.huounion.sdk.pay.Order;
import com.huosdk.huounion.sdk.plugin.IHuoUnionSDKCallback;
import com.huosdk.huounion.sdk.user.HuoUnionUser;
import com.huosdk.huounion.sdk.user.HuoUnionUserInfo;
import com.huosdk.huounion.sdk.util.PhoneUtil;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives each SDK result through the IHuoUnionSDKCallback methods below; the
 * View.OnClickListener method has an empty body.
 */
public class MainActivity extends Activity implements IHuoUnionSDKCallback, View.OnClickListener {
    private static final String TAG = "MainActivity";
    /**
     * Read only in __pay, where a parseable number in this field replaces the price sent by the
     * game.
     */
    private EditText etPrice;
    /**
     * Set by onLoginSuccess and cleared on login failure, logout and switch.
     */
    private UserToken userToken;
    /**
     * Rebuilt from scratch by each submitRoleEvent call.
     */
    private HuoUnionUserInfo userInfo;
    /**
     * True between a successful login and the next failure, logout or switch; __logout acts only
     * while it is true.
     */
    private boolean isLogin;
    /**
     * Set from each onInitResult and true only for code 1; login() refuses to run while it is
     * false.
     */
    private boolean sdkIsInitialized;


    /**
     * Only one network dialog is kept; checkNetwork cancels the previous one before it builds a
     * new one.
     */
    private AlertDialog dialog;



    /**
     * Runs after each init result and shows a dialog only when no network is available. Confirm
     * re-runs sdkInit, which leads to another onInitResult and so to another check. Exit ends the
     * process. When a network is available, the only effect is cancelling any earlier dialog.
     */
    private void checkNetwork() {
        if (dialog != null) {
            dialog.cancel();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        if (!PhoneUtil.isNetworkAvailable()) {
            builder.setMessage("网络未连接,请设置网络");
            builder.setPositiveButton("已打开", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    sdkInit();
                }
            });
            builder.setNegativeButton("退出", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    exitGame();
                }
            });
            dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * finish alone would leave the process alive, so killProcess on this process's own pid ends it
     * right after; any exception is only printed.
     */
    private void exitGame() {
        try {
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * egret 相关
     */
    // 用来加载egret 引擎
    private EgretNativeAndroid nativeAndroid;
    // HTML游戏入口
    private String gameUrl = "";
    /**
     * Index into the three loading texts; the runnable wraps it back to 0 once it passes 2.
     */
    private int loadingTextIndex = 0;
    /**
     * Overlay inflated from the loading layout. It is added over the engine's root view when the
     * game starts and hidden when the game calls __login.
     */
    View viewLoading;
    /**
     * Called from the first successful login. It starts the animated loading text, then creates
     * and configures the engine. Next it starts an HTTP request for the game URL, plus a poll that
     * starts the engine once that URL is set. Last, it registers the interfaces the game calls by
     * name.
     */
    private void initEgretGame() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewLoading = inflater.inflate(R.layout.loading, null);
        final TextView loadingText = viewLoading.findViewById(R.id.textView3);
        // Three frames of the same text with one, two and three dots.
        final String[] loadingTexts = {"游戏启动中，请稍等."
                ,"游戏启动中，请稍等.."
                ,"游戏启动中，请稍等..."};
        final Handler loadingTextHandler = new Handler(Looper.getMainLooper());
        final Runnable loadingTextRunnable = new Runnable() {
            @Override
            public void run() {
                // Example: after frames 0, 1 and 2 the index is 3, so it resets to 0 and the
                // one-dot text shows again, giving a three-second cycle.
                if(loadingTextIndex > 2){
                    loadingTextIndex = 0;
                }
                loadingText.setText(loadingTexts[loadingTextIndex]);
                loadingTextIndex++;
                loadingTextHandler.postDelayed(this,1000);
            }
        };
        // The runnable reposts itself every 1000 ms until the __login callback, or a start that
        // fails, removes it.
        loadingTextHandler.postDelayed(loadingTextRunnable,1000);
        // 初始化 NativeAndroid 并将其设置为全局对象(必要步骤)
        nativeAndroid = new EgretNativeAndroid(this);
        // The same engine is also published through the static field NativeAndroid, so it can be
        // reached without an instance of this activity.
        NativeAndroid = nativeAndroid;

        // 检测是否支持OpenGL ES 2.0
        if (!nativeAndroid.checkGlEsVersion()) {
            // Without GL ES 2.0 no URL is fetched and no interface is registered, and the loading
            // layout set in onCreate stays on screen.
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            loadingTextHandler.removeCallbacks(loadingTextRunnable);
            return;
        }

        /**
         * 是否显示FPS
         */
        nativeAndroid.config.showFPS = false;
        nativeAndroid.config.fpsLogTime = 30;

        /**
         * 是否禁用原生渲染
         */
        nativeAndroid.config.disableNativeRender = false;

        /**
         * 设置是否清理缓存，以保证更新内容
         */
        nativeAndroid.config.clearCache = false;

        /**
         * 设置游戏数据加载超时时间
         */
        nativeAndroid.config.loadingTimeout = 0;

        /**
         * 设置开启沉浸式模式
         */
        nativeAndroid.config.immersiveMode = true;

        /**
         * 开启刘海屏幕模式
         */
        nativeAndroid.config.useCutout = true;

        // 等待游戏地址获取完成后再启动游戏
        final Handler handler = new Handler(Looper.getMainLooper());
        // Polls every 100 ms until the httpGet callback sets gameUrl. If the response has no
        // data.game_url, gameUrl stays empty and the callback stops the polling.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // gameUrl starts as an empty string, and only the HTTP callback assigns it.
                if(gameUrl == ""){
                    handler.postDelayed(this, 100);
                } else {
                    Log.e(TAG, "==>> 通知 run Game");
                    handler.removeCallbacks(this);
                    // The fixed query string is appended to whatever URL the server returned.
                    nativeAndroid.initialize(gameUrl + "?v=111");
                    // The engine's root layout replaces the loading layout from onCreate. The
                    // overlay is then added above it, so the loading text stays visible while the
                    // game loads.
                    setContentView(nativeAndroid.getRootFrameLayout());
                    FrameLayout.LayoutParams paramsLoading = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    paramsLoading.gravity = Gravity.CENTER;
                    addContentView(viewLoading, paramsLoading);
                    viewLoading.setVisibility(View.VISIBLE);
                    // From here on, SDK callbacks may call into the game; onExitGameResult and
                    // onLogoutFinished check this flag first.
                    nativeAndroidInit = true;
                }
            }
        }, 100);
        // config_gameUrl was read from the activity's meta-data in onLoginSuccess just before this
        // call. The response must be a JSON object whose data member holds a game_url string.
        Util.httpGet(config_gameUrl, new Util.CallBack() {
            @Override
            public void onResponse(String response) {
                Log.e(TAG, "==>> get:" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    JSONObject data = jsonObject.getJSONObject("data");
                    gameUrl = data.getString("game_url");
                    Log.e(TAG, "==>> gameUrl:" + gameUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed response stops both the poll and the loading animation, so the
                    // app stays on the loading screen with no retry.
                    handler.removeCallbacksAndMessages(null);
                    loadingTextHandler.removeCallbacks(loadingTextRunnable);
                }
            }
        });

        /**
         * 外部接口, 供Egret游戏层调用原生功能
         */
        nativeAndroid.setExternalInterface("__playVideo", new INativePlayer.INativeInterface() {
            // Opens the video test activity over the game; the game's message is ignored.
            @Override
            public void callback(String s) {
                Log.d(TAG, "==> 播放视频");
                Intent intent = new Intent(MainActivity.this, MediaControllerTestActivity.class);
                startActivity(intent);
            }
        });
        nativeAndroid.setExternalInterface("__login", new INativePlayer.INativeInterface() {
            public void callback(String message) {
                Log.e(TAG, "==>> 游戏加载完成，调用登录接口");
                if(viewLoading != null){
                    viewLoading.setVisibility(View.INVISIBLE);
                    loadingTextHandler.removeCallbacks(loadingTextRunnable);
                }
                // The game calls __login once it has loaded. If a login already succeeded, the
                // stored token JSON is sent back. If not, or after a logout or switch cleared
                // loginJson, a new SDK login is started.
                if (loginJson == null) {
                    Log.e(TAG, "==>> __login调起登录接口");
                    login();
                } else {
                    nativeAndroid.callExternalInterface("__login", loginJson.toString());
                }
            }
        });
        nativeAndroid.setExternalInterface("__logout", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                Log.e(TAG, "==>> 调起登出接口");
                // Only a logged-in session is logged out. This reuses onLogoutFinished, which
                // clears the stored login and sends __logout back to the game; code 1 only appears
                // in its log.
                if (isLogin) {
                    onLogoutFinished(1);
                }
            }
        });

        /**
         * 支付
         */
        nativeAndroid.setExternalInterface("__pay", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // Any JSONException, from invalid JSON or a missing field, skips the payment and
                // prints a stack trace; the game gets no reply.
                try {
                    JSONObject object = new JSONObject(message);
                    // 角色字段必须齐全，缺失时抛出JSONException
                    object.getString("serverId");
                    object.getString("serverName");
                    object.getString("name");
                    object.getInt("level");
                    object.getString("userId");
                    // vip等级
                    object.getInt("vip");
                    // 订单号，必须传
                    String orderNo = object.getString("billNo");
                    // 价格
                    String price = object.getString("pay");
                    // 商品名称
                    String productName = object.getString("name");
                    // 商品ID
                    String productId = object.getString("itemId");
                    Order order = new Order();
                    order.setCpOrderId(orderNo);
                    order.setCurrency("CNY");
                    float productPrice = Float.parseFloat(price);
                    // If etPrice holds a parseable number, it overrides the game's price. For
                    // example, pay "6" with "0.01" in the field charges 0.01. Any failure to read
                    // or parse the field keeps the game's price.
                    try {
                         productPrice = Float.parseFloat(etPrice.getText().toString().trim());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    order.setProductPrice(productPrice);
                    order.setProductName(productName);
                    // The game's bill number is sent both as the CP order id and as the ext field.
                    order.setExt(orderNo);
                    order.setProductCnt(1);
                    order.setIsStandard(1);
                    order.setProductDesc("0");
                    order.setProductId(productId);
                    // The outcome comes back through onPaySuccess or onPayFail.
                    HuoUnionPay.getInstance().pay(order);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        /**
         * 登录事件上报
         */
        nativeAndroid.setExternalInterface("__onLogin", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // Event code 1 marks role login; the two interfaces below send 3 for level-up and
                // 2 for role creation.
                submitRoleEvent(message, "1");
            }
        });

        /**
         * 升级事件上报
         */
        nativeAndroid.setExternalInterface("__onUpdate", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                submitRoleEvent(message, "3");
            }
        });

        /**
         * 创建角色事件上报
         */
        nativeAndroid.setExternalInterface("__onRegister", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                submitRoleEvent(message, "2");
            }
        });

        /**
         * 退出游戏
         */
        nativeAndroid.setExternalInterface("__onExit", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // Ends the process at once, without the SDK exit dialog that the back key brings
                // up.
                exitGame();
            }
        });
        /**
         * 复制到剪切版
         */
        nativeAndroid.setExternalInterface("__clipboard", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                // Replaces the clipboard's primary clip with the game's message as plain text.
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", message);
                clipboard.setPrimaryClip(clip);
            }
        });
        /**
         * Firebase事件，不做处理
         */
        nativeAndroid.setExternalInterface("__onFirebase", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {

            }
        });
        /**
         * Adjust事件，不做处理
         */
        nativeAndroid.setExternalInterface("__onAdjust", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {

            }
        });
    }

    /**
     * A login is requested only after init reported code 1; otherwise this only logs. The result
     * arrives in onLoginSuccess or onLoginFail.
     */
    private void login() {
        if (!sdkIsInitialized) {
            Log.e(TAG, "初始化未成功，请勿调用登录");
            return;
        }
        HuoUnionUser.getInstance().login();
    }

    /**
     * Shared by the three role event interfaces, with type set to the event code each one passes.
     * The message must carry serverId, serverName, name, level, userId and vip, or the report is
     * dropped with a stack trace. The SDK answers in submitRoleEventResult.
     */
    private void submitRoleEvent(String message, String type) {
        try {
            JSONObject object = new JSONObject(message);
            String serverId = object.getString("serverId");
            String serverName = object.getString("serverName");
            String roleName = object.getString("name");
            int roleLevel = object.getInt("level");
            String roleId = object.getString("userId");
            // vip等级
            int roleVip = object.getInt("vip");
            userInfo = new HuoUnionUserInfo();
            userInfo.setEvent(type);
            userInfo.setServerId(serverId);
            userInfo.setServerName(serverName);
            // Whole seconds since the epoch: 5,500 ms becomes 5 after integer division.
            userInfo.setOnlineTime(System.currentTimeMillis() / 1000);
            userInfo.setRoleId(roleId);
            userInfo.setRoleName(roleName);
            userInfo.setRoleLevel(roleLevel);//角色等级
            //角色VIP
            userInfo.setRoleVip(roleVip);
            HuoUnionUser.getInstance().submitRoleEvent(userInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Resets the first-time flags, shows the loading layout and starts SDK init; every later step
     * follows from SDK callbacks.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isInit = false;
        autoLoginStarted = false;
        nativeAndroidInit = false;
        setContentView(R.layout.loading);
        sdkInit();
        Log.e(TAG, "==>> version: 1.0.6");
        // The retry button acts only after a login failure. loginFail is cleared first, so further
        // taps do nothing until another failure sets it again.
        Button button =  findViewById(R.id.bt);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "===>>>onClick");
                if(loginFail){
                    loginFail = false;
                    login();
                }
            }
        });
    }

    private void sdkInit() {
        // This activity is passed both as the context and as the callback receiver, so
        // onInitResult and the other SDK results arrive here.
        HuoUnionHelper.getInstance().init(this, this,false);
    }

    /**
     * The token and loginJson are cleared before the game is told to log out, so the game's next
     * __login starts a fresh SDK login. This needs the engine to exist, which means a first login
     * has succeeded.
     */
    private void switchLogin() {
        Log.d(TAG, "==>>switchLogin");
        userToken = null;
        loginJson = null;
        isLogin = false;
        nativeAndroid.callExternalInterface("__logout", "switchLogin");
        // The SDK's own switch runs after the game has been told to log out, and its result comes
        // back through the login callbacks.
        HuoUnionUser.getInstance().switchLogin();
    }


    @Override
    public void onClick(View v) {
    }

    /**
     * The back key never closes the activity directly; it asks the SDK to exit, and the answer
     * comes back in onExitGameResult.
     */
    @Override
    public void onBackPressed() {
        HuoUnionHelper.getInstance().exitGame();
    }

    @Override
    public void onPaySuccess() {
        Log.d(TAG, "onPaySuccess");
        ToastUtils.show("订单成功生成");
    }

    @Override
    public void onPayFail(int payCode, String msg) {
        Log.d(TAG, "onPayResult code is " + payCode + " msg is " + msg);
        // Code -1 shows a failure toast, and any other code is reported as a cancel.
        if (payCode == -1) {
            ToastUtils.show("支付失败");
        } else {
            ToastUtils.show("支付取消");
        }
    }

    /**
     * Builds loginJson as {"code":0,"token":{"token":…,"userId":…}} from the SDK token. The first
     * success starts the engine, which receives this JSON later when the game calls __login. Later
     * successes, after a logout, switch or retry, push it to the running game at once.
     */
    @Override
    public void onLoginSuccess(UserToken userToken) {
        isLogin = true;
        this.userToken = userToken;
        Log.d(TAG, "===>>>userToken:" + userToken.cp_mem_id);
        StringBuilder result = new StringBuilder();
        result.append("\n实名认证信息：");
        if (userToken.authInfo != null && userToken.authInfo.isAuthentication) {
            result.append(" 已认证 \n");
            result.append("  姓名：").append(userToken.authInfo.realname).append("  身份证号：").append(userToken.authInfo.idNumber);
        } else {
            result.append(" 未认证 \n");
        }
        try {
            JSONObject data = new JSONObject();
            data.put("token", userToken.cp_user_token);
            data.put("userId", userToken.cp_mem_id);
            loginJson = new JSONObject();
            loginJson.put("code", 0);
            loginJson.put("token", data);
            if(!isInit){
                isInit = true;
                // The config URL is read from meta-data only now, on the first login, just before
                // initEgretGame requests it.
                config_gameUrl = Util.getMetaDataFromActivity(this, "config_gameUrl");
                Log.e(TAG, "==>> config_gameUrl: " + config_gameUrl);
                initEgretGame();
            } else {
                Log.e(TAG, "==>> login");
                // isInit being true means initEgretGame has already run and assigned
                // nativeAndroid.
                nativeAndroid.callExternalInterface("__login", loginJson.toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoginFail(int code, String msg) {
        Log.d(TAG, "onLoginResult code is " + code + " msg is " + msg);
        isLogin = false;
        // Sets loginFail so the retry button wired in onCreate can start a new login; only code -1
        // shows the SDK's message.
        loginFail = true;
        userToken = null;
        if (code == -1) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onExitGameResult(int code) {
        Log.d(TAG, "onExistResult is " + code);
        // Any code other than 0, 1 and -1 falls through the switch and does nothing.
        switch (code) {
            case 0://取消退出
                break;
            case 1://确定退出
                // The game, once the engine runs it, is notified before the SDK kills the process,
                // because nothing runs after killGame.
                if(nativeAndroidInit){
                    nativeAndroid.callExternalInterface("__onExit", "onExitGameResult");
                }
                HuoUnionHelper.getInstance().killGame(this);
                break;
            case -1://没有退出接口
                HuoUnionHelper.getInstance().showDefaultExitUI();
                break;
        }
    }

    /**
     * Clears the stored login, so the game's next __login starts a new SDK login. The game is told
     * only once the engine is running, and isLogin is cleared last, so the log line still shows
     * the state before logout.
     */
    @Override
    public void onLogoutFinished(int code) {
        Log.d(TAG, "onLogoutFinished" + ":" + code);
        userToken = null;
        loginJson = null;
        if(nativeAndroidInit){
            nativeAndroid.callExternalInterface("__logout", "onLogoutFinished");
            Log.d(TAG, "==>>" + "onLogoutFinished" + ":" + code + isLogin);
        }
        isLogin = false;
    }

    @Override
    public void onInitResult(int code, String msg) {
        Log.d(TAG, "onInitResult code is " + code + " msg is " + msg);
        if (code == -1) {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
        }
        // Any code other than 1 keeps login() disabled, and only -1 shows the message.
        sdkIsInitialized = code == 1;
        // The network check runs after every init result, whether init succeeded or not.
        checkNetwork();
        // onInitResult can arrive more than once, because the network dialog's confirm button
        // calls sdkInit again. autoLoginStarted makes only the first result start a login
        // automatically.
        if(autoLoginStarted){
            return;
        }
        autoLoginStarted = true;
        Log.d(TAG,"==>>调起登陆");
        login();
    }


    @Override
    public void submitRoleEventResult(int code, String msg) {
        Log.d(TAG, "submitRoleEventResult code=" + code + "  msg=" + msg);
    }

    @Override
    protected void onRestart() {
        // Forwarded to the SDK before the framework's own handling.
        HuoUnionHelper.getInstance().onRestart();
        super.onRestart();
    }

    /**
     * The SDK gets permission results after the framework has handled them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        HuoUnionHelper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The SDK sees each new intent before the framework call.
        HuoUnionHelper.getInstance().onNewIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The SDK sees each activity result before the framework call.
        HuoUnionHelper.getInstance().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The SDK float button is shown each time the activity resumes and hidden again in onStop.
        HuoUnionHelper.getInstance().showFloatButton();
    }

    @Override
    public void onStop() {
        super.onStop();
        HuoUnionHelper.getInstance().hideFloatButton();
    }

    /**
     * egret start
     */
    public static EgretNativeAndroid NativeAndroid;
    /**
     * Token JSON from the last successful login. It is null before any login and after a logout or
     * switch, and __login either sends it or starts a login.
     */
    JSONObject loginJson;
    /**
     * Reset to false in each onCreate and set by the first onInitResult that follows.
     */
    boolean autoLoginStarted;
    /**
     * Set by onLoginFail and cleared by the retry button before it calls login().
     */
    boolean loginFail;
    /**
     * True once the engine has been initialized with the game URL; it guards the callbacks that
     * call into the game.
     */
    boolean nativeAndroidInit;
    /**
     * True once the first successful login has started initEgretGame; later logins skip straight
     * to the __login call.
     */
    boolean isInit;
    /**
     * Read from meta-data on the first login and empty until then.
     */
    private String config_gameUrl = "";
}
