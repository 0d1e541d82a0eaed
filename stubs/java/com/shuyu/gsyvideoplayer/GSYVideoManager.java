// Stand-in for GSYVideoPlayer's GSYVideoManager (com.shuyu.gsyvideoplayer), a native video renderer
// not served here: keeps a player's play clock (no decoding) and knows the player shown fullscreen.
package com.shuyu.gsyvideoplayer;

import android.content.Context;
import android.os.SystemClock;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoManager {

    private static StandardGSYVideoPlayer fullscreenPlayer;
    private static Context fullscreenContext;

    private long position;
    private long playingSince = -1;

    /** Leaves window fullscreen if a player of this context is in it; true when it was. */
    public static boolean backFromWindowFull(Context context) {
        if (fullscreenPlayer == null || fullscreenContext != context) {
            return false;
        }
        fullscreenPlayer.backFromFull();
        return true;
    }

    public static void setFullscreenPlayer(StandardGSYVideoPlayer player, Context context) {
        fullscreenPlayer = player;
        fullscreenContext = context;
    }

    public void play(long from) {
        position = from;
        playingSince = SystemClock.uptimeMillis();
    }

    public void pause() {
        position = getCurrentPosition();
        playingSince = -1;
    }

    public void resume() {
        if (playingSince < 0) {
            playingSince = SystemClock.uptimeMillis();
        }
    }

    public void stop() {
        position = 0;
        playingSince = -1;
    }

    /** Milliseconds: the start position plus the time spent playing. */
    public long getCurrentPosition() {
        return playingSince < 0 ? position : position + SystemClock.uptimeMillis() - playingSince;
    }
}
