package com.lorvimex.obnero;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video at the address passed as the extra "video" in a VideoView that fills the
 * screen, with the standard playback controls.
 */
public class VideoViewClass extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		VideoView video = new VideoView(this);
		video.setMediaController(new MediaController(this));
		setContentView(video);
		video.setVideoURI(Uri.parse(getIntent().getStringExtra("video")));
		video.start();
	}
}
