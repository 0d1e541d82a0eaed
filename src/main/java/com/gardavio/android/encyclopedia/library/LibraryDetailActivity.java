/*
 * Shows one question library's detail and routes its start button by purchase status and by the
 * use type passed in the intent. onCreate reads the id and type and wires pull-to-refresh to
 * loadData, and every onResume calls loadData again. loadData fills the header views and, in exam
 * mode only, chains into loadHistory, which pages exam records into a list whose rows delete
 * themselves through onClick. The library last loaded is kept in a field that start() and share()
 * read, so neither acts until the first detail request has succeeded. A purchase started from
 * start() returns through onActivityResult, which reloads the detail.
 */
package com.gardavio.android.encyclopedia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardavio.android.encyclopedia.BaseActivity;
import com.gardavio.android.encyclopedia.Common;
import com.gardavio.android.encyclopedia.MyCallBack;
import com.gardavio.android.encyclopedia.MySimpleCallBack;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.pay.PayActivity;
import com.gardavio.android.encyclopedia.question.ExamPrepareActivity;
import com.gardavio.android.encyclopedia.question.QuestionDetailActivity;
import com.gardavio.android.encyclopedia.train.SectionActivity;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class LibraryDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the library id; getIntent writes it and onCreate reads it back.
     */
    public static String LIBRARY_ID = "LIBRARY_ID";

    @BindView(R.id.pic)
    SimpleDraweeView pic;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.question_total_count)
    TextView questionTotalCount;
    @BindView(R.id.progress)
    TextView progress;
    @BindView(R.id.library_desc)
    TextView libraryDesc;
    @BindView(R.id.start)
    Button start;
    @BindView(R.id.last_learn_time)
    TextView lastLearnTime;
    @BindView(R.id.exam_history)
    LinearLayout examHistory;

    @BindView(R.id.refresh)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Static, so every instance shares it; a true value seen in onResume closes the screen, and it
     * is reset to false both in onCreate and right after that close.
     */
    public static boolean needBack;
    public String libraryId;
    /**
     * Use type from the intent, compared with the Common.TYPE_ constants; an intent without the
     * extra gives 0.
     */
    public int type = 0;

    /**
     * Builds the intent this screen expects, carrying the use type under Common.TYPE and the id
     * under LIBRARY_ID.
     */
    public static Intent getIntent(Context context, int type, String libraryId) {
        Intent intent = new Intent(context, LibraryDetailActivity.class);
        intent.putExtra(Common.TYPE, type);
        intent.putExtra(LIBRARY_ID, libraryId);
        return intent;
    }

    @Override
    protected int layout() {
        return R.layout.library_detail_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        libraryId = getIntent().getStringExtra(LIBRARY_ID);
        type = getIntent().getIntExtra(Common.TYPE, 0);
        // Exam mode hides the whole progress block for the screen's lifetime, though loadData
        // still sets the progress text.
        if (type == Common.TYPE_EXAM) {
            findViewById(R.id.progress_layout).setVisibility(View.GONE);
        }
        examHistory.removeAllViews();
        // Load more only ever fetches further exam records, while a pull refresh reloads the
        // detail, which in exam mode restarts the history at page 1. Load more stays off until
        // loadHistory learns whether more pages exist, so non-exam modes never page.
        smartRefreshLayout.setOnLoadMoreListener(smartRefreshLayout -> loadHistory(true));
        smartRefreshLayout.setOnRefreshListener(smartRefreshLayout -> loadData());
        smartRefreshLayout.setEnableLoadMore(false);
        needBack = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needBack) {
            finish();
            needBack = false;
        }
        // The detail is reloaded on every resume, which refreshes status and counts after coming
        // back from a question or pay screen.
        loadData();
    }

    /**
     * Created with the instance, before onCreate runs, from the shared Retrofit instance.
     */
    LibraryService libraryService = Utils.retrofit.create(LibraryService.class);

    /**
     * Null until the first detail request succeeds; start() and share() check for that.
     */
    Library library;

    public void loadData() {
        libraryService.detail(libraryId).enqueue(new MyCallBack<Library>(this) {
            @Override
            public void success(Library library) {
                // Stored before the views are filled so later taps on start or share see this
                // response.
                LibraryDetailActivity.this.library = library;
                pic.setImageURI(Utils.image(library.picUrl));
                name.setText(library.name);
                // In wrong-question mode the count shown is the library's error count, otherwise
                // its total question count.
                questionTotalCount.setText(Utils.wrapper("共%s道题", type == Common.TYPE_WRONG ? library.errorCount : library.questionTotalCount, "0"));
                progress.setText(library.getProgress());
                libraryDesc.setText(library.getLibraryDesc());
                // Status 0 and 2 each get their own label, and start() sends both to the pay
                // screen; status 1 gets one label per use type; null, other status values and
                // unknown types share the fallback label.
                String startString = "未知状态";
                if (library.status == null) {
                    startString = "未知状态";
                } else if (library.status == 0) {
                    startString = "购买";
                } else if (library.status == 1) {
                    if (LibraryDetailActivity.this.type == Common.TYPE_SECTION) {
                        startString = "开始答题";
                    } else if (LibraryDetailActivity.this.type == Common.TYPE_EXERCISE) {
                        startString = "开始刷题";
                    } else if (LibraryDetailActivity.this.type == Common.TYPE_EXAM) {
                        startString = "开始模考";
                    } else if (LibraryDetailActivity.this.type == Common.TYPE_WRONG) {
                        startString = "开始复习";
                    } else {
                        startString = "未知状态";
                    }
                } else if (library.status == 2) {
                    startString = "续费";
                } else {
                    startString = "未知状态";
                }
                start.setText(startString);
                lastLearnTime.setText(Utils.wrapper("上次练习时间:%s", library.lastLearnTime, "无"));
                // In exam mode the refresh spinner is closed by loadHistory when the first history
                // page arrives, not here.
                if (type == Common.TYPE_EXAM) {
                    loadHistory(false);
                } else {
                    smartRefreshLayout.finishRefresh(true);
                }
            }

            @Override
            public void fail(String toast) {
                super.fail(toast);
                smartRefreshLayout.finishRefresh(false);
            }
        });
    }

    /**
     * Next exam history page to request; loadHistory resets it to 1 on a fresh load and adds one
     * after each successful page.
     */
    int pageNo = 1;

    /**
     * With loadMore false the rows are cleared and page 1 is fetched; with true the next page is
     * appended. Example: a fresh load gets page 1 and leaves pageNo at 2, so the next load more
     * asks for page 2. A failed request leaves pageNo unchanged, so the same page is asked for
     * again.
     */
    public void loadHistory(boolean loadMore) {
        if (!loadMore) {
            pageNo = 1;
            examHistory.removeAllViews();
        }
        libraryService.records(libraryId, pageNo).enqueue(new MyCallBack<ListWrapper<ExamHistory>>(this) {
            @Override
            public void success(ListWrapper<ExamHistory> result) {
                // The loop variable hides the examHistory field, which is why the container is
                // reached through LibraryDetailActivity.this.
                for (ExamHistory examHistory : result.records) {
                    View view = getLayoutInflater().inflate(R.layout.library_detail_exam_history_item, LibraryDetailActivity.this.examHistory, false);
                    ((TextView) view.findViewById(R.id.history_time)).setText(examHistory.getStartTime());
                    ((TextView) view.findViewById(R.id.history_record)).setText(examHistory.getHistoryString());
                    View del = view.findViewById(R.id.del);
                    // Each delete button carries its record as its tag, which onClick reads back;
                    // the activity is the one listener for all of them.
                    del.setOnClickListener(LibraryDetailActivity.this);
                    del.setTag(examHistory);
                    LibraryDetailActivity.this.examHistory.addView(view);
                }
                // The history section is shown only while it has at least one row.
                findViewById(R.id.exma_history_layout).setVisibility(examHistory.getChildCount() > 0 ? View.VISIBLE : View.GONE);
                if (loadMore) {
                    smartRefreshLayout.finishLoadMore(true);
                } else {
                    smartRefreshLayout.finishRefresh(true);
                }
                // Load more is enabled only while the server reports further pages.
                smartRefreshLayout.setEnableLoadMore(!result.isEnd());
                pageNo++;
            }

            @Override
            public void fail(String toast) {
                super.fail(toast);
                if (loadMore) {
                    smartRefreshLayout.finishLoadMore(false);
                } else {
                    smartRefreshLayout.finishRefresh(false);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The tag set in loadHistory holds the record to delete.
        ExamHistory examHistory = (ExamHistory) v.getTag();
        libraryService.deleteRecord(examHistory.getId()).enqueue(new MySimpleCallBack<Object>(this) {
            @Override
            public void success(Object result) {
                // The row removed is the delete button's parent, which is the inflated row only
                // while del sits directly in the row's root layout; if the request fails the row
                // stays on screen.
                LibraryDetailActivity.this.examHistory.removeView((View) v.getParent());
                findViewById(R.id.exma_history_layout).setVisibility(LibraryDetailActivity.this.examHistory.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick(R.id.clear_buy_status)
    public void clearBuyStatus() {
        // The result goes only to the simple callback; the screen is not reloaded afterwards.
        libraryService.clearBuy(new LibraryIdEntity(libraryId)).enqueue(new MySimpleCallBack<>(this));
    }

    @OnClick(R.id.start)
    public void start() {
        // A loaded library with a known status is required before anything opens.
        if (library == null || library.status == null) {
            Utils.toast("题库状态异常，请联系管理员");
            return;
        }
        if (library.status == 1) {
            Intent intent = null;
            if (type == Common.TYPE_SECTION) {
                // Section mode opens only when the library reports sections with the value "1".
                if (!"1".equals(library.getHasSection())) {
                    Utils.toast("此题库暂无章节");
                    return;
                }
                intent = SectionActivity.getIntent(this, libraryId, library.name);
            } else if (type == Common.TYPE_EXERCISE || type == Common.TYPE_WRONG) {
                // Exercise and wrong-question modes share one screen, told apart by the type
                // passed along.
                intent = QuestionDetailActivity.getIntent(this, libraryId, null, library.name, type);
            } else if (type == Common.TYPE_EXAM) {
                intent = ExamPrepareActivity.getIntent(this, libraryId);
            } else {
                // An unknown type leaves intent null, so nothing is started.
                Utils.toast("未知类别");
            }
            if (intent != null) {
                startActivity(intent);
            }
        } else if (library.status == 0 || library.status == 2) {
            // Request code 1 ties this launch to onActivityResult; status values other than 0, 1
            // and 2 do nothing at all.
            startActivityForResult(PayActivity.getIntent(this, PayActivity.TYPE_LIBRARY, libraryId), 1);
        }
    }

    @AfterPermissionGranted(2)
    @OnClick(R.id.share)
    public void share() {
        if (library==null){
            return;
        }
        // The shared link is the API base URL plus the h5 library path and this library's id.
        UMWeb web = new UMWeb(Utils.retrofit.baseUrl()+"h5/library?libraryId="+library.getId());
        web.setTitle(library.name);//标题
        web.setDescription(library.libraryDesc);//描述
        // The share panel offers only the two WeChat targets.
        new ShareAction(this).withMedia(web).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).open();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload runs for request code 1 whatever the result code, so a cancelled payment
        // still refreshes the status label.
        if (requestCode == 1) {
            loadData();
        }
    }
}
