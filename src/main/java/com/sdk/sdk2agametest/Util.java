/*
 * Holds two static helpers that share no state. httpGet reads a URL's whole body on a new thread
 * and posts it, decoded as UTF-8, to the main looper. getMetaDataFromActivity reads one string
 * from the calling activity's manifest meta-data.
 */
package com.sdk.sdk2agametest;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Util {
    private static final String TAG = "Util";

    public interface CallBack {
        void onResponse(String response);
    }

    /**
     * GETs url on a background thread and hands the body to callBack on the main thread. On an
     * error it only logs, so the caller gets no call back.
     */
    public static void httpGet(final String url, final CallBack callBack) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // openConnection only prepares the request; getInputStream sends it, and for
                    // an HTTP status of 400 or above it throws an IOException, which lands in the
                    // catch below.
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    // The try-with-resources closes the stream, and the finally disconnects even
                    // when reading throws partway.
                    try (InputStream in = connection.getInputStream()) {
                        byte[] buffer = new byte[4096];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            body.write(buffer, 0, n);
                        }
                    } finally {
                        connection.disconnect();
                    }
                    // Decoding once, after every chunk is collected, keeps a multi-byte UTF-8
                    // character that straddles two 4096-byte reads intact.
                    final String response = new String(body.toByteArray(), StandardCharsets.UTF_8);
                    // Posting to the main looper lets the callback touch views; in Robolectric it
                    // runs only when the test idles the main looper.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onResponse(response);
                        }
                    });
                } catch (IOException e) {
                    Log.e(TAG, "==>> httpGet " + url + " failed", e);
                }
            }
        }).start();
    }

    /** The string under key in the activity's own manifest meta-data, or null. */
    public static String getMetaDataFromActivity(Activity activity, String key) {
        try {
            ActivityInfo info = activity.getPackageManager().getActivityInfo(
                    activity.getComponentName(), PackageManager.GET_META_DATA);
            // metaData is null when the activity declares no meta-data at all, and
            // Bundle.getString also gives null for a missing key or a non-string value.
            return info.metaData == null ? null : info.metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "==>> no activity info", e);
            return null;
        }
    }
}
