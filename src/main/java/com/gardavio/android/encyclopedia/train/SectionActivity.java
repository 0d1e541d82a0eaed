/*
 * Shows the chapters of one library as a two-level expandable list. The library id and display
 * name arrive through the intent that getIntent builds. Sections are fetched on every resume and
 * on pull-to-refresh. Each server row's children list is attached as its sub-items before the
 * shared list is refilled. Tapping a row that has sub-items toggles it, and tapping any other row
 * opens the question detail screen for that section.
 */
package com.gardavio.android.encyclopedia.train;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gardavio.android.encyclopedia.BaseActivity;
import com.gardavio.android.encyclopedia.Common;
import com.gardavio.android.encyclopedia.MyCallBack;
import com.gardavio.android.encyclopedia.MyDividerItemDecoration;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.question.QuestionDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class SectionActivity extends BaseActivity {
    public static String LIBRARY_ID = "LIBRARY_ID";
    public static String NAME = "NAME";
    public String libraryId;
    public String name;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.swipe)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    public static Intent getIntent(Context context, String libraryId, String name) {
        Intent intent = new Intent(context, SectionActivity.class);
        intent.putExtra(LIBRARY_ID, libraryId);
        intent.putExtra(NAME, name);
        return intent;
    }

    /**
     * One list instance is given to the adapter and, through getData, to the divider decoration.
     * It is therefore cleared and refilled in place rather than reassigned.
     */
    List<Section> sections = new ArrayList<>();
    /**
     * Field initializers run when the activity is constructed, before onCreate, so Utils.retrofit
     * must already be set up by then.
     */
    SectionService sectionService = Utils.retrofit.create(SectionService.class);
    SectionAdapter sectionAdapter = new SectionAdapter(sections);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getStringExtra returns null when the activity was started without these extras, and that
        // null then goes into the request and the detail intent.
        libraryId = getIntent().getStringExtra(LIBRARY_ID);
        name = getIntent().getStringExtra(NAME);

        refreshLayout.setOnRefreshListener(() -> {
            // The spinner is hidden at once, so the reload runs without a visible indicator.
            refreshLayout.setRefreshing(false);
            onLoadData();
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(sectionAdapter);
        recyclerView.addItemDecoration(new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL).list(sectionAdapter.getData()));

        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Positions are counted over the rows currently shown, and expanding inserts the
                // children into the adapter's list, so a child row resolves to its own Section.
                Section section = sectionAdapter.getItem(position);
                if (section.hasSubItem()) {
                    if (section.isExpanded()) {
                        // Passing false expands or collapses without animation.
                        sectionAdapter.collapse(position, false);
                    } else {
                        sectionAdapter.expand(position, false);
                    }
                } else {
                    // 点击子详情
                    Intent intent = QuestionDetailActivity.getIntent(SectionActivity.this, libraryId, section.getId(), name, Common.TYPE_SECTION);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this is the first load. It also refreshes the
        // progress counts after returning from practice.
        onLoadData();
    }

    public void onLoadData() {
        sectionService.listAllSectionById(libraryId).enqueue(new MyCallBack<List<Section>>(this) {
            @Override
            public void success(List<Section> remoteSections) {
                for (Section section : remoteSections) {
                    // The server's nested `children` become the adapter's sub-items, which decides
                    // the expand-or-open choice in the click handler.
                    section.setSubItems(section.getChildren());
                }
                sections.clear();
                sections.addAll(remoteSections);
                sectionAdapter.replaceData(sections);
            }
        });
    }

    @Override
    protected int layout() {
        return R.layout.train_section_activity;
    }

    @Override
    @OnClick(R.id.back)
    public void back() {
        finish();
    }
}
