/*
 * Shows a full-screen VideoView with a MediaController and starts playing the raw clip as soon as
 * the activity is created.
 */
package com.sdk.sdk2agametest;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/** Plays the clip in res/raw with media controls; Back returns to the game. */
public class MediaControllerTestActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        // The android.resource URI names the clip by its numeric raw id rather than its file name,
        // so the URI ends in "/" followed by the value of R.raw.clip.
        videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.clip));
        videoView.start();
    }
}
