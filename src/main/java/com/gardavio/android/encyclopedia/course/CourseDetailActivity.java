/*
 * Shows one course: it loads the course by id, fills a header and a flattened section list, picks
 * a section to play, and drives the embedded video player. onCreate wires the player, the list and
 * its header and footer, then calls loadData; its callback stores the course and rebuilds the
 * list. It also sets the footer's buy button from refreshButton's buttonEvent (0, 1 or 2) and
 * calls play to select and start a section. currentSection and the player's position feed
 * savePosition, which sends the watched second to the server on back navigation; loadData later
 * restores it. collection and share only act once course has loaded.
 */
package com.gardavio.android.encyclopedia.course;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gardavio.android.encyclopedia.BaseActivity;
import com.gardavio.android.encyclopedia.MyCallBack;
import com.gardavio.android.encyclopedia.MySimpleCallBack;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.pay.PayActivity;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

public class CourseDetailActivity extends BaseActivity {

    /**
     * Intent extra key shared by getInstance, which writes the id, and onCreate, which reads it.
     */
    public static String COURSE_ID = "COURSE_ID";

    public static Intent getInstance(Context context, String id) {
        Intent intent = new Intent(context, CourseDetailActivity.class);
        intent.putExtra(COURSE_ID, id);
        return intent;
    }

    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.detail_player)
    StandardGSYVideoPlayer detailPlayer;
    @BindView(R.id.play_count)
    TextView playCount;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.collection_star)
    public ImageView collectionStar;

    @Override
    protected int layout() {
        return R.layout.course_detail_activity;
    }

    /**
     * Created in onCreate and enabled only after a video is prepared, so rotation does not follow
     * the device before playback.
     */
    OrientationUtils orientationUtils;

    String courseId;
    /**
     * Index in courseSections of the section last passed to play; the list click handler compares
     * against it so tapping the current row does not restart it.
     */
    private int position;
    /**
     * Set once the player reports onPrepared; onDestroy only releases the player and
     * onConfigurationChanged only forwards changes when this is true.
     */
    boolean isPlay;
    /**
     * Tracks the activity's own pause state so configuration changes are ignored while paused.
     */
    boolean isPause;
    View header;
    View footer;

    /**
     * Flat list of group rows followed by their child rows; the adapter renders it and play
     * indexes into it, so both must see the same order.
     */
    List<SectionEntity<CourseSection>> courseSections = new ArrayList<>();
    CourseDetailAdapter courseDetailAdapter = new CourseDetailAdapter(courseSections);
    CourseService courseService = Utils.retrofit.create(CourseService.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        courseId = intent.getStringExtra(COURSE_ID);

        // The activity handles back itself in onBackPressed and back, so the player's own back
        // button is hidden.
        detailPlayer.getBackButton().setVisibility(View.GONE);
        orientationUtils = new OrientationUtils(this, detailPlayer);
        orientationUtils.setEnable(false);
        detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switch orientation first, then open the full-screen window; the two booleans
                // keep the action bar and status bar in the full-screen view.
                orientationUtils.resolveByClick();
                detailPlayer.startWindowFullscreen(CourseDetailActivity.this, true, true);
            }
        });

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows whose section has a video, and that are not already playing, start
                // playback from offset zero.
                if(courseSections.get(position).t.haveVideo() && CourseDetailActivity.this.position != position)
                    play(position);
            }
        });

        header = getLayoutInflater().inflate(R.layout.course_detail_header, null, false);
        courseDetailAdapter.setHeaderView(header);
        footer = getLayoutInflater().inflate(R.layout.course_detail_bottom, null, false);
        courseDetailAdapter.setFooterView(footer);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(courseDetailAdapter);

        // Runs after the list and header exist, because the success callback writes into the
        // header and footer views.
        loadData();
    }

    private void loadData() {
        courseService.detail(courseId).enqueue(new MyCallBack<Course>(this) {
            @Override
            public void success(Course course) {
                // Stored so refreshButton, collection, share and the buy listener can read it
                // after this callback returns.
                CourseDetailActivity.this.course = course;
                refreshCollection(course);
                // The list is rebuilt from scratch on every load, including the reload after
                // returning from payment, so old rows never stay.
                courseSections.clear();
                titleTV.setText(course.name);

                playCount.setText(Utils.wrapper("%s 人正在学习", course.learnStuCount, "0"));
                ((TextView) header.findViewById(R.id.title)).setText(course.getName());
                ((TextView) header.findViewById(R.id.teacher)).setText(course.getTeacher());
                ((TextView) header.findViewById(R.id.price)).setText(course.getPrice());
                ((TextView) header.findViewById(R.id.tag)).setText(course.getType_dictText());
                // Empty type text hides the tag view instead of showing a blank chip.
                header.findViewById(R.id.tag).setVisibility(TextUtils.isEmpty(course.getType_dictText()) ? View.GONE : View.VISIBLE);
                ((TextView) header.findViewById(R.id.desc)).setText(course.getCourseDesc());

                // Each section becomes one group row (flag true) followed by each of its children
                // (flag false). For example, sections A{a1,a2} and B{b1} give the order A, a1, a2,
                // B, b1.
                for(CourseSection section: course.getSections()) {
                    courseSections.add(new MySectionEntity<>(section, true));
                    for(CourseSection item: section.getChildren()) {
                        courseSections.add(new MySectionEntity<>(item, false));
                    }
                }

                refreshButton();
                // Set on every load, replacing the earlier listener; it reads buttonEvent when
                // clicked, so it follows the state that refreshButton last set.
                footer.findViewById(R.id.pay).setOnClickListener(v-> {
                    if(buttonEvent == 1) {
                        // Event 1: the course is acquired through buy without payment; on success
                        // the status is set to 1 locally, so the button turns to its disabled
                        // state without a reload.
                        courseService.buy(new CourseCollection(course.id)).enqueue(new MySimpleCallBack<Object>(CourseDetailActivity.this) {
                            @Override
                            public void success(Object o) {
                                course.status = 1;
                                refreshButton();
                            }
                        });
                    }else if(buttonEvent == 2) {
                        // Event 2 opens payment with request code 1; onActivityResult reloads the
                        // course when it returns, whatever the result code.
                        Intent intent = PayActivity.getIntent(CourseDetailActivity.this, PayActivity.TYPE_COURSE, courseId);
                        startActivityForResult(intent, 1);
                    }
                });

                courseDetailAdapter.replaceData(courseSections);

                // first playable section, or the section saved as the current progress
                int selectPosition = -1;
                int second = 0;

                // Finds the first row with a video. When the course has a saved position, the loop
                // keeps scanning for the row whose id matches the saved section. Example: rows
                // [A(no video), a1(video), a2(video, saved id)] give 1 at a1, then 2 at a2 with
                // the saved second. Without a saved position the loop stops at a1.
                for(int i=0; i<courseSections.size(); i++) {
                    CourseSection section = courseSections.get(i).t;
                    if(selectPosition < 0 && section.haveVideo()) {
                        selectPosition = i;
                        if(!course.havePosition()) {
                            break;
                        }
                    }
                    if(course.havePosition() && course.getCurrentSectionId().equals(section.getId())) {
                        selectPosition = i;
                        second = course.getCurrentVideoProgress();
                        break;
                    }
                }

                // With no playable and no matching row the index falls back to 0; play still runs,
                // and on an empty list it returns at once.
                selectPosition = selectPosition >= 0 ? selectPosition : 0;

                play(selectPosition, second);
            }
        });
    }

    /**
     * 0 means already bought (button disabled), 1 means free (buy call), 2 means paid (open
     * payment); written only by refreshButton.
     */
    int buttonEvent = 0;

    final void refreshButton() {
        String buyCaption = "购买";
        // The null check comes before the comparison because status is unboxed; a null status
        // falls through to the free or paid cases.
        if(course.status != null && course.status == 1) {
            buyCaption = "已购买";
            buttonEvent = 0;
        } else if("1".equals(course.isFree)) {
            buyCaption = "限时免费";
            buttonEvent = 1;
        } else
            buttonEvent = 2;

        Button button = footer.findViewById(R.id.pay);
        if(buttonEvent == 0) {
            button.setBackground(getResources().getDrawable(R.drawable.button_corner_background_gray));
            button.setTextColor(Color.parseColor("#333333"));
            button.setEnabled(false);
        } else {
            button.setBackground(getResources().getDrawable(R.drawable.button_corner_background_gradient));
            button.setTextColor(Color.parseColor("#ffffff"));
            button.setEnabled(true);
        }
        button.setText(buyCaption);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the payment request uses code 1, so any return from payment reloads price, status
        // and progress.
        if(requestCode == 1)
            loadData();
    }

    private void play(int position) {
        play(position, 0);
    }

    private CourseSection currentSection;

    final void play(int position, int second) {
        play(position, second, true);
    }

    private void play(int position, int second, boolean playState) {
        // Guards indexes past the end, including any index on an empty list, before the adapter
        // and list are touched.
        if(courseSections.size() <= position)
            return;
        // Highlights the row first, so the list shows the selection even if the video fails to
        // load.
        courseDetailAdapter.setSelected(position);
        CourseSection section = courseSections.get(position).t;
        this.position = position;
        currentSection = section;
        // Rebuilds the player's options on each call with the new section's URL and title, so
        // switching rows reuses the same player view.
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(true)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setUrl(section.getVideoUrl())
                .setCacheWithPlay(true)
                .setVideoTitle(section.getName())
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Orientation changes are allowed only once the video is ready to play.
                        orientationUtils.setEnable(true);
                        isPlay = true;
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);
                        Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);
                        if (orientationUtils != null) {
                            orientationUtils.backToProtVideo();
                        }
                    }
                })
                .setLockClickListener((view, lock) -> {
                    if (orientationUtils != null) {
                        orientationUtils.setEnable(!lock);
                    }
                })
                .build(detailPlayer);
        if(playState) {
            // second is stored in whole seconds (see savePosition) and the player seeks in
            // milliseconds, so 95 becomes 95000.
            detailPlayer.setSeekOnStart(second * 1000L);
            detailPlayer.startPlayLogic();
        }
    }

    Course course;

    @OnClick(R.id.collection_layout)
    public void collection() {
        // Nothing to toggle before loadData has succeeded.
        if (course == null)
            return;
        // Sends the opposite of the current state, "0" to remove and "1" to add; the local flag
        // flips only after the server accepts.
        String isCollection = course.isCollection() ? "0": "1";
        courseService.collection(new CourseCollection(courseId, isCollection)).enqueue(new MySimpleCallBack<Object>(this) {
            @Override
            public void success(Object o) {
                course.setIsCollection(course.isCollection() ? 0 : 1);
                refreshCollection(course);
            }
        });
    }

    public void refreshCollection(Course course) {
        collectionStar.setImageResource(course.isCollection() ? R.mipmap.star_on : R.mipmap.star_off);
    }

    @OnClick(R.id.share_layout)
    public void share() {
        if(course == null)
            return;
        // The shared link is the service base URL plus the course page path and id; only the two
        // WEIXIN targets are offered.
        UMWeb umWeb = new UMWeb(Utils.retrofit.baseUrl() + "h5/course?courseId=" + course.getId());
        umWeb.setTitle(course.name);
        umWeb.setDescription(course.courseDesc);

        ShareAction shareAction = new ShareAction(this)
                .withMedia(umWeb)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE);
        shareAction.open();
    }


    @Override
    public void onBackPressed() {
        if(orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // If this call returns true, the back press is used up (for example leaving the
        // full-screen window), and neither progress saving nor finishing happens.
        if(GSYVideoManager.backFromWindowFull(this))
            return;
        savePosition();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // The video pauses before the activity's own pause handling runs, and resumes before
        // onResume returns.
        detailPlayer.getCurrentPlayer().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        detailPlayer.getCurrentPlayer().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A player that never reached onPrepared is not released here.
        if(isPlay) {
            detailPlayer.getCurrentPlayer().release();
        }
        if(orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if(isPlay && !isPause) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true,true);
        }
    }

    @OnClick(R.id.clear_buy_status)
    public void clearBuyStatus() {
        // The response is not used to change any state on this screen.
        courseService.clearBuy(new CourseCollection(courseId)).enqueue(new MySimpleCallBack<Object>(this));
    }

    /**
     * Sends the current section, its parent and the playback position, cut from milliseconds to
     * whole seconds (e.g. 95400 ms becomes 95). Success and failure are both ignored, so leaving
     * the screen is not held up.
     */
    private void savePosition() {
        if(currentSection == null)
            return;
        String id = currentSection.getId();
        String parentId = currentSection.getParentId();
        long position = detailPlayer.getGSYVideoManager().getCurrentPosition() / 1000;
        CourseProgress progress = new CourseProgress(courseId, id, parentId, (int) position);
        courseService.saveProgress(progress).enqueue(new MyCallBack<Object>(this) {
            @Override
            public void success(Object o) {

            }

            @Override
            public void fail(String e) {

            }
        });
    }

    @Override
    public void back() {
        savePosition();
        super.back();
    }
}
