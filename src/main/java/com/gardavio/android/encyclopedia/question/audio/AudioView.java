/*
 * A self-contained audio player widget: a play/pause image, a seek bar, and labels for elapsed and
 * total time, all driven by one MediaPlayer. The constructor inflates the layout and binds the
 * views. It then makes seek-bar releases seek the player and starts a loop that posts a refresh
 * message to the handler every 100 ms. init(path) prepares the player on a background thread and
 * fills in the duration. onPlay, play and pause drive the player and the icon. release() frees the
 * player and sets it to null, which ends the refresh loop. start() only works once prepare() in
 * init has finished.
 */
package com.gardavio.android.encyclopedia.question.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardavio.android.encyclopedia.R;

import java.util.Locale;

public class AudioView extends FrameLayout {

    @BindView(R.id.time)
    TextView timeTV;
    @BindView(R.id.play_image_view)
    ImageView playIV;
    @BindView(R.id.seekbar)
    SeekBar seekbar;
    @BindView(R.id.total_time)
    TextView totalTimeTV;

    /**
     * Shared by the UI thread, the refresh thread and the prepare thread. release() sets it to
     * null, and both the refresh loop and the posted duration update check for that.
     */
    public MediaPlayer mediaPlayer = new MediaPlayer();

    /**
     * The no-argument Handler uses the looper of the thread that builds the view, so the refresh
     * thread only sends empty messages and every view update runs here.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int time = 0;
            try {
                // The position is in milliseconds, and Math.max turns a negative report into 0.
                // The catch also absorbs the NullPointerException after release(), so the labels
                // fall back to 0.
                time = Math.max(0,mediaPlayer.getCurrentPosition());
            }catch (Exception e){
                Log.d("AudioView","设置进度出错");
            }
            seekbar.setProgress(time);
            // Example: 125000 ms gives 125 s, shown as "02:05". Minutes are not capped at 59, so
            // 6000000 ms shows "100:00".
            timeTV.setText(String.format(Locale.US,"%02d:%02d", time/1000/60,time/1000%60));
        }
    };

    /**
     * Flipped by onPlay and set outright by play and pause; it records the requested state, not a
     * reading from the player.
     */
    public boolean isPlaying = false;

    Context context;

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.question_audio_view,this);
        ButterKnife.bind(this,this);

        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser){

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar){

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar){
                // The seek happens only when the thumb is released, so dragging does not seek on
                // every step. Progress is in milliseconds because init sets the maximum to the
                // duration.
                int progress = seekBar.getProgress();
                mediaPlayer.seekTo(progress);
            }

        });

        //每100毫秒刷新一次进度，播放器释放后停止
        new Thread(()->{
            // The loop stops only when it finds mediaPlayer null after a sleep, so release() is
            // what ends it. An interrupt is printed and the loop keeps going.
            boolean isRunning = true;
            while (isRunning) {
                try {
                    handler.sendEmptyMessage(0);
                    Thread.sleep(100);
                    if(mediaPlayer==null){
                        isRunning=false;
                        handler = null;
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }

    /**
     * setDataSource and the blocking prepare run off the UI thread. The duration is posted back to
     * the view. Errors inside the thread are printed and disable the play button; the outer catch
     * sees only thread start failures.
     */
    public void init(String path){
        try{
            new Thread(()->{
                try {

                    mediaPlayer.setDataSource(path);
                    mediaPlayer.prepare();
                    seekbar.post(()->{
                        // Nothing is left to show once release() has run.
                        if(mediaPlayer==null) return;
                        // getDuration is in milliseconds and can be negative when it is unknown.
                        // Math.max keeps both the seek-bar maximum and the label at 0 in that
                        // case.
                        int duration = Math.max(0,mediaPlayer.getDuration());
                        seekbar.setMax(duration);
                        totalTimeTV.setText(String.format(Locale.US,"%02d:%02d", duration/1000/60,duration/1000%60));
                    });

                }catch (Exception e){
                    e.printStackTrace();
                    // An audio that cannot be prepared cannot be played.
                    playIV.post(()->playIV.setEnabled(false));
                }

            }).start();

        }catch (Exception e){
            Log.d("AudioView","设置资源，准备阶段出错");
            e.printStackTrace();
        }
    }

    @OnClick(R.id.play_image_view)
    public void onPlay(){
        // play and pause set the flag again to the same value, so they can also be called directly
        // from outside to force a state.
        isPlaying = !isPlaying;
        if(isPlaying){
            play();
        }else {
            pause();
        }
    }

    public void play() {
        isPlaying = true;
        playIV.setImageResource(R.mipmap.question_audio_play);
        // start() begins playback after prepare, or resumes from the paused position. The check
        // skips the call while already playing.
        if(!mediaPlayer.isPlaying()){
            mediaPlayer.start();
        }
    }

    public void pause() {
        isPlaying = false;
        playIV.setImageResource(R.mipmap.question_audio_pause);
        if(mediaPlayer.isPlaying()){
            mediaPlayer.pause();
        }
    }

    public void release(){
        if(mediaPlayer!=null){
            // Setting the field to null after release is the signal the refresh loop and the
            // duration callback test for.
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer=null;
        }
    }

}
