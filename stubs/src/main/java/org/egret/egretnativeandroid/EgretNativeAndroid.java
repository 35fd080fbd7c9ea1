// Stand-in for the Egret native runtime, a game engine and renderer that no registry serves; written
// from the app's calls alone, it renders nothing: it logs what is sent to the game.
package org.egret.egretnativeandroid;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.HashMap;
import java.util.Map;

public class EgretNativeAndroid {
    private static final String TAG = "EgretNativeAndroid";
    public final Config config = new Config();
    private final Context context;
    private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
    private FrameLayout rootFrameLayout;
    private String url;

    public static class Config {
        public boolean showFPS;
        public int fpsLogTime;
        public boolean disableNativeRender;
        public boolean clearCache;
        public long loadingTimeout;
        public boolean immersiveMode;
        public boolean useCutout;
    }

    public EgretNativeAndroid(Context context) {
        this.context = context;
    }

    public boolean checkGlEsVersion() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000;
    }

    public boolean initialize(String url) {
        this.url = url;
        Log.d(TAG, "initialize " + url);
        return true;
    }

    /** The game's surface: one plain solid colour. */
    public FrameLayout getRootFrameLayout() {
        if (rootFrameLayout == null) {
            rootFrameLayout = new FrameLayout(context);
            rootFrameLayout.setBackgroundColor(Color.rgb(0x20, 0x60, 0xC0));
        }
        return rootFrameLayout;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface nativeInterface) {
        interfaces.put(name, nativeInterface);
    }

    /** A message to the game. */
    public void callExternalInterface(String name, String message) {
        Log.d(TAG, "callExternalInterface " + name + " " + message + " to " + url);
    }

    /** Stands for the game's JavaScript calling the native interface registered under name. */
    public void callFromGame(String name, String message) {
        interfaces.get(name).callback(message);
    }
}
