// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer), a native video
// renderer not served here: a black frame with back and fullscreen buttons that keeps the url and title,
// the playing / paused state, the position and the fullscreen state. It decodes nothing. A tap on the
// frame starts, pauses or resumes.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public class StandardGSYVideoPlayer extends FrameLayout {

    private final ImageView backButton;
    private final ImageView fullscreenButton;
    private final GSYVideoManager videoManager = new GSYVideoManager();
    private String url;
    private String title;
    private VideoAllCallBack videoAllCallBack;
    private long seekOnStart;
    private boolean inPlayingState;
    private boolean playing;
    private boolean fullscreen;

    public StandardGSYVideoPlayer(Context context) {
        this(context, null);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        backButton = new ImageView(context);
        backButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(backButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));
        fullscreenButton = new ImageView(context);
        fullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(fullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        // GSYVideoPlayer's frame tap only shows or hides the controls; here the tap drives
        // playback.
        setOnClickListener(v -> {
            if (!inPlayingState) {
                startPlayLogic();
            } else if (playing) {
                onVideoPause();
            } else {
                onVideoResume(false);
            }
        });
    }

    public void setUp(String url, String title, VideoAllCallBack videoAllCallBack) {
        onVideoReset();
        this.url = url;
        this.title = title;
        this.videoAllCallBack = videoAllCallBack;
    }

    public ImageView getBackButton() {
        return backButton;
    }

    public ImageView getFullscreenButton() {
        return fullscreenButton;
    }

    public StandardGSYVideoPlayer getCurrentPlayer() {
        return this;
    }

    public GSYVideoManager getGSYVideoManager() {
        return videoManager;
    }

    /** Milliseconds to start the next startPlayLogic() at. */
    public void setSeekOnStart(long seekOnStart) {
        this.seekOnStart = seekOnStart;
    }

    public void startPlayLogic() {
        videoManager.play(seekOnStart);
        inPlayingState = true;
        playing = true;
        if (videoAllCallBack != null) {
            // Fires at once, before anything loads; the library calls onPrepared only once the url
            // has been prepared.
            videoAllCallBack.onPrepared(url, title, this);
        }
    }

    /** True once started and until reset or released, paused or not. */
    public boolean isInPlayingState() {
        return inPlayingState;
    }

    public void onVideoPause() {
        if (playing) {
            videoManager.pause();
            playing = false;
        }
    }

    /**
     * seek is ignored here; the library seeks back to the saved position when it is true.
     */
    public void onVideoResume(boolean seek) {
        if (inPlayingState && !playing) {
            videoManager.resume();
            playing = true;
        }
    }

    public void onVideoReset() {
        videoManager.stop();
        inPlayingState = false;
        playing = false;
    }

    public void release() {
        onVideoReset();
    }

    /**
     * Returns this and ignores both bar flags; the library opens a new player in a fullscreen
     * window, hides the bars as asked and returns that new player.
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        fullscreen = true;
        GSYVideoManager.setFullscreenPlayer(this, context);
        return this;
    }

    /** Leaves window fullscreen and reports it to the VideoAllCallBack. */
    public void backFromFull() {
        fullscreen = false;
        GSYVideoManager.setFullscreenPlayer(null, null);
        if (videoAllCallBack != null) {
            videoAllCallBack.onQuitFullscreen(url, title, this);
        }
    }

    /** Landscape enters window fullscreen, portrait leaves it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils, boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && !fullscreen) {
            startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && fullscreen) {
            backFromFull();
        }
    }
}
