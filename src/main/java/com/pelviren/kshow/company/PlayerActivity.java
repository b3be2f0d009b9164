/*
 * Plays one video with media controls and closes the screen when playback ends.
 */
package com.pelviren.kshow.company;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import com.pelviren.kshow.BaseActivity;
import com.pelviren.kshow2.R;

import java.io.File;

/**
 * 播放企业视频：已下载的本地文件（extra "video"）优先，否则在线播放 "netFileUrl"。
 */
public class PlayerActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_player_video);
		String path = getIntent().getStringExtra("video");
		// Falls back to the online URL when the local path is empty or the file no longer exists,
		// e.g. it was deleted after download.
		if (TextUtils.isEmpty(path) || !new File(path).exists()) {
			path = getIntent().getStringExtra("netFileUrl");
		}
		// With neither source available, a toast explains and the screen closes before the video
		// view is touched.
		if (TextUtils.isEmpty(path)) {
			Toast.makeText(this, R.string.player_no_video, Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		VideoView videoView = (VideoView) findViewById(R.id.vv_player);
		videoView.setMediaController(new MediaController(this));
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				finish();
			}
		});
		// setVideoPath takes both a file path and a network URL, so one call serves either source.
		videoView.setVideoPath(path);
		videoView.start();
	}

}
