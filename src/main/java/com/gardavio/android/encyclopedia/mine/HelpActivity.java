/*
 * Shows a list of help entries that expand on tap. Entries are fetched on create and on pull to
 * refresh; each successful fetch clears helps and refills it with the response. Tapping an entry
 * flips its isChecked flag and redraws the list, so HelpAdapter shows or hides that entry's
 * content.
 */
package com.gardavio.android.encyclopedia.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gardavio.android.encyclopedia.BaseActivity;
import com.gardavio.android.encyclopedia.MyCallBack;
import com.gardavio.android.encyclopedia.MyDividerItemDecoration;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.swipe)
    SwipeRefreshLayout refreshLayout;

    List<Help> helps = new ArrayList<>();
    HelpAdapter helpAdapter = new HelpAdapter(helps);

    @Override
    protected int layout() {
        return R.layout.mine_help_activity;
    }

    MineService mineService = Utils.retrofit.create(MineService.class);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refreshLayout.setOnRefreshListener(() -> {
            // The spinner is stopped at once rather than waiting for the request to finish.
            refreshLayout.setRefreshing(false);
            onLoadData();
        });
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Entries expand independently, so opening one leaves the others as they were.
                helps.get(position).isChecked = !helps.get(position).isChecked;
                adapter.notifyDataSetChanged();
            }
        });
        // The empty layout is shown whenever helps has no entries, including before the first load
        // returns.
        helpAdapter.setEmptyView(R.layout.common_list_empty, refreshLayout);
        recyclerView.setAdapter(helpAdapter);
        recyclerView.addItemDecoration(new MyDividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        onLoadData();
    }

    public void onLoadData() {
        mineService.helpCenterList()
                .enqueue(new MyCallBack<List<Help>>(this) {
                    @Override
                    public void success(List<Help> data) {
                        // Clearing first makes a refresh replace the entries rather than append to
                        // them.
                        helps.clear();
                        helps.addAll(data);
                        helpAdapter.replaceData(helps);
                    }
                });
    }
}
