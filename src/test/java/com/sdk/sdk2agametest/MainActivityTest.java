/*
 * Robolectric tests for MainActivity. Before each test, a config JSON is served from an HttpServer
 * on loopback, and the activity's config_gameUrl meta-data is pointed at it. Each test then builds
 * the activity and checks what reaches the HuoUnion and Egret classes through Log output, toasts,
 * dialogs, started intents and process kills. waitUntil alternates real sleeps with idling the
 * paused main looper, so the background HTTP thread can finish and its posted callback can run.
 * Game-side calls enter through MainActivity.NativeAndroid.callFromGame, in place of the game's
 * JavaScript.
 */
package com.sdk.sdk2agametest;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs MainActivity as Robolectric starts it, with the game's config served on loopback. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The three frames of the loading text, with one to three trailing dots; the test expects the
     * shown frame to advance one step per second and wrap.
     */
    private static final List<String> DOTS = Arrays.asList("游戏启动中，请稍等.", "游戏启动中，请稍等..", "游戏启动中，请稍等...");
    /**
     * Role fields without braces, so a test can wrap them alone in {} or append more fields such
     * as billNo; userId becomes the role id r9 and name the role name Hero in the logged
     * submissions.
     */
    private static final String ROLE = "\"serverId\":\"s1\",\"serverName\":\"S One\",\"name\":\"Hero\",\"level\":12,"
            + "\"userId\":\"r9\",\"vip\":3";

    private final Context app = RuntimeEnvironment.getApplication();
    private HttpServer server;
    /**
     * The handler reads this field on every request, so a test may replace it before start() to
     * serve a different config.
     */
    private String configBody;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        ShadowLog.stream = System.out;
        configBody = new String(Files.readAllBytes(Paths.get("stubs/game-config.json")), UTF_8);
        // Port 0 lets the system pick a free port, read back below for the URL; a backlog of 0
        // takes the system default.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = configBody.getBytes(UTF_8);
            // The length is the UTF-8 byte count, not the character count, because the config may
            // hold Chinese text at three bytes per character.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // 0x20000 encodes GL ES 2.0 (major version in the upper 16 bits), the lowest value
        // EgretNativeAndroid.checkGlEsVersion accepts.
        setGlEsVersion(0x20000);
        PackageManager packageManager = app.getPackageManager();
        // This assumes the manifest already gives MainActivity a meta-data bundle; otherwise
        // putString below would throw a NullPointerException.
        ActivityInfo info = packageManager.getActivityInfo(
                new ComponentName(app, MainActivity.class), PackageManager.GET_META_DATA);
        info.metaData.putString("config_gameUrl", "http://" + InetAddress.getLoopbackAddress().getHostAddress()
                + ":" + server.getAddress().getPort() + "/game-config.json");
        // Re-registering the edited info is what makes Util.getMetaDataFromActivity see the
        // loopback URL.
        shadowOf(packageManager).addOrUpdateActivity(info);
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void setGlEsVersion(int version) {
        ConfigurationInfo gl = new ConfigurationInfo();
        gl.reqGlEsVersion = version;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
    }

    private void start() {
        // setup() drives create, start, postCreate, resume and visible in order, which starts SDK
        // init and the config fetch.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    private void startGame() throws InterruptedException {
        start();
        // The flag only turns true after the config has been fetched on a background thread and
        // the game initialized, so this blocks on the loopback server.
        waitUntil(() -> activity.nativeAndroidInit);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds, about 5 s of real time: the sleep lets the HTTP thread run, and idling
        // 100 ms of looper time runs whatever it posted, including the one-second loading timers.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(100);
        }
        // Asserting after the loop fails the test if the condition never became true within the
        // rounds.
        assertTrue(done.getAsBoolean());
    }

    private static String logs(String tag) {
        StringBuilder text = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            text.append(item.msg).append('\n');
        }
        return text.toString();
    }

    private static int count(String tag, String message) {
        // With limit -1 the trailing empty pieces are kept, so pieces minus one counts
        // occurrences: "login\nlogin\n" splits into "", "\n", "\n", giving 2; quote() makes dots
        // and slashes in message literal.
        return logs(tag).split(java.util.regex.Pattern.quote(message), -1).length - 1;
    }

    private static void game(String name, String message) {
        MainActivity.NativeAndroid.callFromGame(name, message);
    }

    private static void click(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idling runs work the click posted, such as the dialog's dismissal and any callback it
        // triggers.
        idle(0);
    }

    @Test
    public void startShowsLoadingAndInitsSdk() {
        start();
        assertNotNull(activity.findViewById(R.id.textView3));
        assertNotNull(activity.findViewById(R.id.bt));
        // Code 1 is the value HuoUnionHelper.init reports; with the default connected network no
        // dialog is expected.
        assertTrue(logs("MainActivity").contains("onInitResult code is 1"));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void noNetworkAsksToRetryOrExit() {
        // A null active network makes PhoneUtil.isNetworkAvailable false, which the activity
        // answers with the retry-or-exit dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        start();
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("网络未连接,请设置网络", shadowOf(first).getMessage().toString());
        click(DialogInterface.BUTTON_POSITIVE);
        // Two init logs, the first from start and one from the retry, and a new dialog because the
        // network is still down.
        assertEquals(2, count("MainActivity", "onInitResult code is 1"));
        assertNotEquals(first, ShadowAlertDialog.getLatestAlertDialog());
        click(DialogInterface.BUTTON_NEGATIVE);
        // The negative button both finishes the activity and kills the process.
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void loginFetchesConfigAndStartsGame() throws Exception {
        startGame();
        // "guest" is the cp_mem_id that HuoUnionUser.login hands back, copied into the login JSON.
        assertEquals("guest", activity.loginJson.getJSONObject("token").getString("userId"));
        assertEquals(0, activity.loginJson.getInt("code"));
        String gameUrl = new JSONObject(configBody).getJSONObject("data").getString("game_url");
        // The game URL from the served config reaches initialize with "?v=111" appended.
        assertTrue(logs("EgretNativeAndroid").contains("initialize " + gameUrl + "?v=111"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(MainActivity.NativeAndroid.getRootFrameLayout(), content.getChildAt(0));
        // The game surface is the first child of the content view, and the loading view lies over
        // it as the second.
        assertEquals(activity.viewLoading, content.getChildAt(1));
        assertEquals(View.VISIBLE, activity.viewLoading.getVisibility());
        TextView text = activity.findViewById(R.id.textView3);
        // The first idle lets the animation start; whichever frame shows then is the base, and
        // each further second must move one frame on, so for first = 2 the expected frames are
        // DOTS[0], DOTS[1], DOTS[2].
        idle(1000);
        int first = DOTS.indexOf(text.getText().toString());
        for (int i = 1; i <= 3; i++) {
            idle(1000);
            assertEquals(DOTS.get((first + i) % 3), text.getText().toString());
        }
    }

    @Test
    public void configWithoutGameUrlKeepsLoadingScreen() throws InterruptedException {
        configBody = "{\"data\":{}}";
        start();
        // The fetch log is awaited instead of nativeAndroidInit, which never becomes true without
        // data.game_url.
        waitUntil(() -> logs("MainActivity").contains("==>> get:"));
        idle(1000);
        assertFalse(activity.nativeAndroidInit);
        assertFalse(logs("EgretNativeAndroid").contains("initialize"));
        assertNotNull(activity.findViewById(R.id.bt));
    }

    @Test
    public void deviceWithoutGlEs2StartsNoGame() {
        // 0x10000 encodes GL ES 1.0, below the 2.0 threshold, so the game must not start and a
        // toast explains why.
        setGlEsVersion(0x10000);
        start();
        idle(1000);
        assertEquals("This device does not support OpenGL ES 2.0.", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.nativeAndroidInit);
    }

    @Test
    public void loginFailureToastsAndButtonRetriesOncePerFailure() {
        start();
        activity.onLoginFail(-1, "登录失败");
        assertEquals("登录失败", ShadowToast.getTextOfLatestToast());
        View button = activity.findViewById(R.id.bt);
        button.performClick();
        button.performClick();
        // One login comes from start and one from the first click; the second click after the same
        // failure adds none.
        assertEquals(2, count("HuoUnionUser", "login"));

        activity.onInitResult(0, "init failed");
        activity.onLoginFail(1, "cancelled");
        // After init has reported failure (code 0), this second login failure shows no further
        // toast, and the button calls no login but logs the message telling not to log in before
        // init succeeds.
        assertEquals(1, ShadowToast.shownToastCount());
        button.performClick();
        assertEquals(2, count("HuoUnionUser", "login"));
        assertTrue(logs("MainActivity").contains("初始化未成功，请勿调用登录"));
    }

    @Test
    public void gameLoginHidesLoadingAndGetsToken() throws Exception {
        startGame();
        String token = activity.loginJson.toString();
        game("__login", "");
        // __login hides the loading view (INVISIBLE, not GONE), and the unchanged text after 3 s
        // shows the dot animation stopped.
        assertEquals(View.INVISIBLE, activity.viewLoading.getVisibility());
        TextView text = activity.findViewById(R.id.textView3);
        String shown = text.getText().toString();
        idle(3000);
        assertEquals(shown, text.getText().toString());
        assertTrue(logs("EgretNativeAndroid").contains("callExternalInterface __login " + token));

        game("__logout", "");
        game("__login", "");
        // After a logout, __login runs a fresh SDK login; its new random token makes the login
        // JSON differ from the first.
        assertEquals(2, count("HuoUnionUser", "login"));
        assertNotEquals(token, activity.loginJson.toString());
        assertTrue(logs("EgretNativeAndroid").contains("callExternalInterface __login " + activity.loginJson));
    }

    @Test
    public void logoutClearsTokenAndTellsGame() throws Exception {
        startGame();
        game("__logout", "");
        assertNull(activity.loginJson);
        assertEquals(1, count("EgretNativeAndroid", "callExternalInterface __logout onLogoutFinished"));
        game("__logout", "");
        // A second __logout while already logged out must not notify the game again.
        assertEquals(1, count("EgretNativeAndroid", "callExternalInterface __logout onLogoutFinished"));

        game("__login", "");
        assertNotNull(activity.loginJson);
        activity.onLogoutFinished(1);
        // A logout finished on the SDK side clears the token and tells the game, just as a
        // game-side logout does.
        assertNull(activity.loginJson);
        assertEquals(2, count("EgretNativeAndroid", "callExternalInterface __logout onLogoutFinished"));
    }

    @Test
    public void payBuildsOrderAndToastsAnswer() throws Exception {
        startGame();
        game("__pay", "{" + ROLE + ",\"billNo\":\"B100\",\"pay\":\"6\",\"itemId\":\"gem6\"}");
        String pay = logs("HuoUnionPay");
        // billNo becomes both cpOrderId and ext, itemId the product id, the role name the product
        // name, and the string "6" the float price 6.0 in CNY; HuoUnionPay then answers
        // onPayFail(-1), shown as the pay-failed toast.
        assertTrue(pay, pay.contains("cpOrderId=B100 product=gem6/Hero/0 price=6.0 CNY cnt=1 standard=1 ext=B100"));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        game("__pay", "{" + ROLE + ",\"billNo\":\"B101\",\"pay\":\"6\"}");
        // Without itemId no order reaches HuoUnionPay, so "pay " is still logged only once.
        assertEquals(1, count("HuoUnionPay", "pay "));

        activity.onPayFail(0, "cancel");
        // Code 0 is shown as a cancelled payment, distinct from the -1 failure toast above.
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        activity.onPaySuccess();
        assertEquals("订单成功生成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void roleEventsSubmitWithTheirType() throws Exception {
        startGame();
        game("__onLogin", "{" + ROLE + "}");
        game("__onRegister", "{" + ROLE + "}");
        game("__onUpdate", "{" + ROLE + "}");
        for (String event : new String[] {"1", "2", "3"}) {
            // The three role events together submit events 1, 2 and 3, once each, with every ROLE
            // field carried over.
            assertEquals(1, count("HuoUnionUser", "event=" + event + " server=s1/S One role=r9/Hero level=12 vip=3"));
        }
        game("__onLogin", "{\"serverId\":\"s1\"}");
        // A role with only serverId is not submitted, so the total stays at three.
        assertEquals(3, count("HuoUnionUser", "submitRoleEvent"));
    }

    @Test
    public void playVideoOpensPlayer() throws Exception {
        startGame();
        game("__playVideo", "");
        // Robolectric records the started intent instead of launching it, so the player is built
        // separately from that intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaControllerTestActivity.class.getName(), intent.getComponent().getClassName());
        MediaControllerTestActivity player = Robolectric.buildActivity(MediaControllerTestActivity.class, intent)
                .setup().get();
        VideoView video = (VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/" + R.raw.clip));
        // START shows the video was started in onCreate without user input.
        assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
    }

    @Test
    public void clipboardTakesMessage() throws Exception {
        startGame();
        game("__clipboard", "INVITE-42");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("INVITE-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void exitFromGameOrBack() throws Exception {
        // This activity is only constructed, never set up, yet an exit result of 1 must still
        // finish it and kill the process.
        MainActivity beforeLogin = Robolectric.buildActivity(MainActivity.class).get();
        beforeLogin.onExitGameResult(1);
        assertTrue(beforeLogin.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        // Killed pids are kept until cleared, so the later kill checks would pass even with no new
        // kill.
        ShadowProcess.clearKilledProcesses();

        startGame();
        activity.onBackPressed();
        // Back opens HuoUnionHelper's exit dialog; its negative button reports 0, which must leave
        // the game running.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        activity.onBackPressed();
        click(DialogInterface.BUTTON_POSITIVE);
        // Confirming exit tells the game through __onExit before the activity finishes and the
        // process is killed.
        assertTrue(logs("EgretNativeAndroid").contains("callExternalInterface __onExit onExitGameResult"));
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        ShadowProcess.clearKilledProcesses();
        game("__onExit", "");
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void lifecycleGoesToSdk() {
        start();
        // Pause, stop, restart, resume and newIntent each reach the SDK helper; the two resumes,
        // one from setup and one here, must each show the float button once.
        controller.pause().stop().restart().resume().newIntent(new Intent());
        activity.onRequestPermissionsResult(7, new String[0], new int[0]);
        activity.onActivityResult(8, 9, null);
        String sdk = logs("HuoUnionHelper");
        for (String call : new String[] {"showFloatButton", "hideFloatButton", "onRestart", "onNewIntent",
                "onRequestPermissionsResult 7", "onActivityResult 8 9"}) {
            assertTrue(call, sdk.contains(call));
        }
        assertEquals(2, count("HuoUnionHelper", "showFloatButton"));
    }
}
