/*
 * Shows one composite question: its type label, a "(n/total)" index, rich-text content, an
 * optional video or audio player, and a nested ViewPager2 of the question's children. It also
 * serves as the holder for those child pages. Paging calls are answered from the inner pager first
 * and passed to the outer holder at its end. Other settings, such as ids, day mode and text size,
 * come straight from the holder given by getHolder(). The outer holder's adapter must already hold
 * this question at the stored position when the view is created. A drag handle resizes the content
 * panel, and the lifecycle callbacks pause, reset and release the players.
 */
package com.gardavio.android.encyclopedia.question;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.question.audio.AudioView;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.zzhoujay.richtext.RichText;

import java.util.Locale;

public class DataInfoFragment extends IQuestionFragment implements IQuestionHolder {
    /**
     * Argument key under which newInstance stores the page index.
     */
    private static final String POSITION = "POSITION";

    @BindView(R.id.constraint_layout)
    ConstraintLayout constraintLayout;
    @BindView(R.id.view_pager)
    ViewPager2 viewPager;
    @BindView(R.id.drag)
    View drag;
    @BindView(R.id.type_layout)
    View typeLayout;
    @BindView(R.id.type_text)
    TextView typeTV;
    @BindView(R.id.index_text)
    TextView indexTV;
    @BindView(R.id.content)
    TextView contentTV;
    @BindView(R.id.data_info_scroll)
    View dataInfoScroll;
    @BindView(R.id.content_player)
    StandardGSYVideoPlayer contentPlayer;
    @BindView(R.id.audio_player)
    AudioView audioPlayer;

    /**
     * Index into the outer holder adapter's questions list; stays 0 when no arguments were set.
     */
    private int position;
    /**
     * Adapter of the nested pager; it is filled with this question's children and returned by
     * getAdapter().
     */
    FragmentAdapter fragmentAdapter;
    Question question;

    /**
     * The index goes into the arguments bundle, which Android restores when it recreates the
     * fragment, so onCreate can read it back.
     */
    public static DataInfoFragment newInstance(int position) {
        DataInfoFragment fragment = new DataInfoFragment();
        Bundle args = new Bundle();
        args.putInt(POSITION, position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt(POSITION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.question_data_info_fragment, container, false);
        ButterKnife.bind(this, v);
        // Looks the question up by index in the outer adapter; an index past the list end throws
        // IndexOutOfBoundsException.
        question = getHolder().getAdapter().questions.get(position);
        // For example, position 0 in a list of 5 gives "(1/5)"; Locale.US keeps the digits ASCII.
        String index = String.format(Locale.US, "(%d/%d)", position + 1, getHolder().getAdapter().questions.size());
        typeTV.setText(question.getTypeText());
        indexTV.setText(index);
        RichText.from(question.getContent())
                .into(contentTV);
        // Video content hides the player's back and fullscreen buttons and streams from the
        // content URL with caching while playing.
        if (question.isContentVideo()) {
            contentPlayer.setVisibility(View.VISIBLE);
            contentPlayer.getBackButton().setVisibility(View.GONE);
            contentPlayer.getFullscreenButton().setVisibility(View.GONE);
            GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
            gsyVideoOption.setIsTouchWiget(true)
                    //禁止根据设备旋转方向改变全屏状态
                    .setRotateViewAuto(false)
                    .setLockLand(false)
                    .setAutoFullWithSize(true)
                    //禁用动画
                    .setShowFullAnimation(false)
                    //是否需要全屏锁定屏幕功能
                    .setNeedLockFull(true)
                    .setUrl(question.getContentUrl())
                    .setCacheWithPlay(true)
                    .setVideoAllCallBack(new GSYSampleCallBack() {
                        @Override
                        public void onPrepared(String url, Object... objects) {
                            super.onPrepared(url, objects);
                        }

                        @Override
                        public void onQuitFullscreen(String url, Object... objects) {
                            super.onQuitFullscreen(url, objects);
                            Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);
                            Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);
                        }
                    }).setLockClickListener((view, lock) -> {
            }).build(contentPlayer);
        } else {
            contentPlayer.setVisibility(View.GONE);
        }
        // Audio content reuses the same content URL; only the matching player is made visible.
        if (question.isContentAudio()) {
            audioPlayer.setVisibility(View.VISIBLE);
            audioPlayer.init(question.getContentUrl());
        } else {
            audioPlayer.setVisibility(View.GONE);
        }

        // This fragment is passed in as the holder, so the child pages page and read settings
        // through it.
        fragmentAdapter = new FragmentAdapter(this, position);
        fragmentAdapter.isDataInfo = true;
        viewPager.setTag("DataInfo");
        // The list is cleared before the children are added, and null children leave the inner
        // pager empty.
        fragmentAdapter.questions.clear();
        if (question.children != null) {
            fragmentAdapter.questions.addAll(question.children);
        }
        viewPager.setAdapter(fragmentAdapter);

        // Dragging the handle resizes the data info panel between a minimum and maximum height
        drag.setOnTouchListener(new View.OnTouchListener() {
            // Captured on ACTION_DOWN and kept across the following ACTION_MOVE events of the same
            // gesture.
            float startHeight, startY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startY = event.getRawY();
                    startHeight = dataInfoScroll.getHeight();
                    // Stops ancestors, such as the outer pager, from intercepting the rest of the
                    // drag.
                    drag.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (MotionEvent.ACTION_MOVE == event.getAction()) {
                    float endY = event.getRawY();
                    // The height follows the finger: dragging down by 40px from a 300px panel asks
                    // for 340px.
                    int currentHeight = (int) (startHeight + (endY - startY));
                    int barHeight = Utils.dp2px(getContext(), 0.5f) + typeLayout.getHeight();
                    int fullHeight = constraintLayout.getHeight();
                    int minHeight = Utils.dp2px(getContext(), 50);
                    // Example at density 2 with a 60px type bar in a 1000px layout: min is 100,
                    // bar is 1 + 60 = 61, and max is 1000 - (100 + 61 + 30) = 809.
                    int maxHeight = fullHeight - (minHeight + barHeight + barHeight / 2);
                    // Clamps to [min, max]. If max falls below min, the max wins.
                    currentHeight = Math.min(Math.max(minHeight, currentHeight), maxHeight);
                    Log.i("data.height", currentHeight + "/" + fullHeight + ", " + minHeight);
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) dataInfoScroll.getLayoutParams();
                    layoutParams.height = currentHeight;
                    dataInfoScroll.setLayoutParams(layoutParams);
                }
                // Consumes every event on the handle, ACTION_UP included.
                return true;
            }
        });
        // Applies the current colours and text size before the view is returned.
        refresh();
        return v;
    }

    @Override
    public void onPause() {
        // Video is paused only while it is playing; audio is paused unconditionally.
        if (contentPlayer != null && contentPlayer.isInPlayingState()) {
            contentPlayer.onVideoPause();
        }
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        // On stop a playing video is reset rather than paused, so it starts over when shown again.
        if (contentPlayer != null && contentPlayer.isInPlayingState()) {
            contentPlayer.onVideoReset();
        }
        if (audioPlayer != null) {
            audioPlayer.pause();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (contentPlayer != null && contentPlayer.isInPlayingState()) {
            contentPlayer.release();
        }
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void refresh() {
        // Returns quietly when no holder is attached.
        if (getHolder() == null) return;
        // Day mode uses dark grey text and night mode a lighter blue-grey.
        String titleColor = isDay() ? "#333333" : "#8693A3";
        contentTV.setTextColor(Color.parseColor(titleColor));
        contentTV.setTextSize(getHolder().getTextSize());
        // Passes the refresh to each child page the adapter has created; each one must be an
        // IQuestionFragment for the cast.
        for (int i = 0; i < fragmentAdapter.getFragments().size(); i++) {
            ((IQuestionFragment) fragmentAdapter.getFragments().valueAt(i)).refresh();
        }
    }

    @Override
    public FragmentAdapter getAdapter() {
        return fragmentAdapter;
    }

    @Override
    public float getTextSize() {
        return getHolder().getTextSize();
    }

    @Override
    public void next() {
        // Moves to the next child without animation. At the last child, or with no children (size
        // - 1 is -1), it hands over to the outer holder.
        if (viewPager.getCurrentItem() < fragmentAdapter.questions.size() - 1) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, false);
        } else {
            getHolder().next();
        }
    }

    @Override
    public boolean haveNext() {
        // Mirrors next(): true while children remain, otherwise the outer holder's answer.
        if (viewPager.getCurrentItem() < fragmentAdapter.questions.size() - 1) {
            return true;
        }
        return getHolder().haveNext();
    }

    @Override
    public String getLibraryId() {
        return getHolder().getLibraryId();
    }

    @Override
    public String getExamId() {
        return getHolder().getExamId();
    }

    @Override
    public int getModel() {
        return getHolder().getModel();
    }

    @Override
    public int getPageType() {
        return getHolder().getPageType();
    }

    @Override
    public void goBack() {
        // Going back is not offered here; it only shows a toast.
        Utils.toast("DataInfoFragment 不支持此功能");
    }

    @Override
    public boolean isDay() {
        return getHolder().isDay();
    }
}
