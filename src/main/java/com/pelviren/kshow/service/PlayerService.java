package com.pelviren.kshow.service;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.text.TextUtils;

import com.pelviren.kshow.message.PlayEvent;
import com.pelviren.kshow.util.SharedPreferencesTool;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

/**
 * 背景音乐：循环播放登录时保存的 music_url，PlayEvent 控制暂停/继续，停止服务即释放。
 */
public class PlayerService extends Service {

    private MediaPlayer mediaPlayer;
    private boolean prepared;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = new SharedPreferencesTool(this).getString("music_url", "");
        if (mediaPlayer == null && !TextUtils.isEmpty(url)) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    prepared = true;
                    mp.start();
                }
            });
            try {
                mediaPlayer.setDataSource(url);
                mediaPlayer.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
                release();
            }
        } else if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
        return START_NOT_STICKY;
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEventMainThread(PlayEvent event) {
        if (!prepared) {
            return;
        }
        if (event.getAction() == PlayEvent.Action.STOP && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else if (event.getAction() == PlayEvent.Action.PLAY && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        release();
        super.onDestroy();
    }
}
