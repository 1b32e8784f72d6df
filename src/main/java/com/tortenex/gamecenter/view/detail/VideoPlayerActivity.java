/*
 * Plays the video at the URL passed in the launching intent, in a VideoView that fills the
 * activity and has the standard media controller for pause and seek.
 */
package com.tortenex.gamecenter.view.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays one game video full screen, with the system playback controls.
 */
public class VideoPlayerActivity extends Activity {

    /**
     * Builds the launch intent. The "video_url" key must match the key onCreate reads.
     */
    public static Intent newIntent(Context context, String videoUrl) {
        return new Intent(context, VideoPlayerActivity.class).putExtra("video_url", videoUrl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("video_url")));
        // VideoView holds this start until the stream is prepared.
        videoView.start();
    }
}
