/*
 * Controls background music for an Activity by starting and stopping PlayerService and showing the
 * state on a toggle icon, with a PlayEvent posted on the default EventBus for each tap. isMusicOn
 * tracks what this instance last requested, not what the service reports, so it is only accurate
 * while nothing else starts or stops the service.
 */
package com.pelviren.kshow.business;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.pelviren.custom.R;
import com.pelviren.kshow.message.PlayEvent;
import com.pelviren.kshow.service.PlayerService;

import de.greenrobot.event.EventBus;

/**
 * 音乐业务类
 */
public class MusicBusiness {
    private static final boolean hasMusic = true;
    private Activity context;
    private boolean isMusicOn;//音乐播放状态，true-开启,false-关闭

    public MusicBusiness(Activity context) {
        this.context = context;
    }

    /**
     * 设置音乐,true-启动,false-停止
     * @param isPlay true-启动,false-停止
     */
    public void startMusicService(boolean isPlay) {
        // The same explicit intent is used for both start and stop; stopService ends the service
        // however many times it was started.
        Intent intent = new Intent(context, PlayerService.class);
        if(isPlay) {
            context.startService(intent);
            isMusicOn = true;
        }else {
            context.stopService(intent);
            isMusicOn = false;
        }
    }

    /**
     * Always starts playback and shows the "on" icon, so the first tap stops the music.
     */
    public void initMusic() {
        startMusicService(true);
        final ImageView ivMusicState = (ImageView) context.findViewById(R.id.iv_music_state);
        ivMusicState.setImageResource(com.pelviren.kshow2.R.drawable.music_on);
        ivMusicState.setVisibility(View.VISIBLE);

        ivMusicState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayEvent playEvent = new PlayEvent();
                // Each tap flips the flag, and the event action, the icon and the service call all
                // follow it. The event is posted after the service call.
                if (isMusicOn) {
                    playEvent.setAction(PlayEvent.Action.STOP);
                    ivMusicState.setImageResource(com.pelviren.kshow2.R.drawable.music_off);
                    isMusicOn = false;

                    startMusicService(false);
                } else {
                    playEvent.setAction(PlayEvent.Action.PLAY);
                    ivMusicState.setImageResource(com.pelviren.kshow2.R.drawable.music_on);
                    isMusicOn = true;

                    startMusicService(true);
                }
                EventBus.getDefault().post(playEvent);
            }
        });
    }

    //openDoorBell没有显示图标的启动方法
    public void initODBMusic(){
        // Starts playback without the icon or the click listener, so this instance has no way to
        // toggle the music afterwards.
        startMusicService(true);
    }
}
