/*
 * Search entry screen that shows past searches and hot words as tappable tags. History is kept in
 * MMKV as a JSON string list under "history". Hot words are cached under "hotWords" and refreshed
 * from the server on every create. The search button, the IME send or enter key, and tag taps all
 * go through search(). search() records the text, then returns it to the caller (TYPE_NOMAL) or
 * opens HomeSearchActivity (TYPE_HOME). In TYPE_HOME the screen stays open, so onResume reloads
 * the history.
 */
package com.gardavio.android.encyclopedia.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.gardavio.android.encyclopedia.BaseActivity;
import com.gardavio.android.encyclopedia.MyCallBack;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.Utils;
import com.gardavio.android.encyclopedia.main.HomeSearchActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SearchActivity extends BaseActivity {

    /**
     * The result code passed to setResult, with the search text under SEARCH_TEXT.
     */
    public static final int RESULT_CODE = 1;
    public static final String TYPE = "TYPE";
    public static final String SEARCH_TEXT = "SEARCH_TEXT";

    /**
     * Also the mode onCreate uses when the TYPE extra is absent.
     */
    public static final int TYPE_NOMAL = 0;
    public static final int TYPE_HOME = 1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.hot_flow)
    TagFlowLayout hotFlow;
    @BindView(R.id.history_flow)
    TagFlowLayout historyFlow;

    Gson gson = new Gson();
    MMKV mmkv = MMKV.defaultMMKV();
    /**
     * Replaced by the list parsed from MMKV in onCreate.
     */
    List<String> histories = new ArrayList<>(32);
    public LayoutInflater inflater;
    SearchService searchService = Utils.retrofit.create(SearchService.class);

    public int type;
    public String searchText;
    /**
     * Leaves TYPE unset, so the screen runs as TYPE_NOMAL and finishes with a result.
     */
    public static Intent newInstance(Context context, String searchText) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(SEARCH_TEXT, searchText);
        return intent;
    }

    public static Intent newInstance(Context context, int type, String searchText) {
        Intent intent = newInstance(context,searchText);
        intent.putExtra(TYPE, type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = this.getIntent().getIntExtra(TYPE,TYPE_NOMAL);
        searchText = this.getIntent().getStringExtra(SEARCH_TEXT);
        searchEdit.setText(searchText);

        searchEdit.setFocusable(true);
        searchEdit.setFocusableInTouchMode(true);
        searchEdit.requestFocus();
        // Keeps the keyboard up as soon as the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        //输入法发送键或回车键触发搜索
        searchEdit.setOnEditorActionListener((v, actionId, event)->{
            // IME_ACTION_SEND covers the keyboard's send key. A hardware enter key matches only on
            // ACTION_DOWN, so one press does not search twice. Returning true consumes the event.
            if (actionId == EditorInfo.IME_ACTION_SEND || (event!=null&&event.getKeyCode() == KeyEvent.KEYCODE_ENTER&&event.getAction() == KeyEvent.ACTION_DOWN)) {
                search();
                return true;
            }
            return false;
        });

        inflater = getLayoutInflater();
        String json = mmkv.getString("history","[]");
        // The "[]" default gives an empty list on first run.
        histories = gson.fromJson(json,new TypeToken<List<String>>(){}.getType());
        historyFlow.setAdapter(new MyTagAdapter(histories,inflater));

        json = mmkv.getString("hotWords","[]");
        List<String> hotWords = gson.fromJson(json,new TypeToken<List<String>>(){}.getType());
        hotFlow.setAdapter(new MyTagAdapter(hotWords,inflater));

        // The cached hot words are shown at once. They are replaced, and the cache rewritten, only
        // when this request succeeds.
        searchService.hotWords().enqueue(new MyCallBack<List<HotWord>>(this) {
            @Override
            public void success(List<HotWord> words) {
                List<String> texts = new LinkedList<>();
                for(HotWord hotWord : words){
                    texts.add(hotWord.text);
                }
                mmkv.putString("hotWords",gson.toJson(texts));
                hotFlow.setAdapter(new MyTagAdapter(texts,inflater));
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // In TYPE_HOME the screen sits beneath HomeSearchActivity. On return it reloads history
        // saved in the meantime and brings the keyboard back.
        if(type == TYPE_HOME){
            searchEdit.setFocusable(true);
            searchEdit.setFocusableInTouchMode(true);
            searchEdit.requestFocus();
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

            String json = mmkv.getString("history","[]");
            histories = gson.fromJson(json,new TypeToken<List<String>>(){}.getType());
            historyFlow.setAdapter(new MyTagAdapter(histories,inflater));
        }
    }

    @OnClick(R.id.search_button)
    public void search(){
        String text = searchEdit.getText().toString();
        // Blank text is not stored, but it is still returned or forwarded below.
        if(text.trim().length()>0){
            // Newest entries go at the end. Example: with 20 entries, a new one makes 21 and index
            // 0 is dropped, so at most 20 are kept. A repeated text is moved to the end without
            // changing the size. Matching is exact, so "cat " and "cat" count as different.
            if(!histories.contains(text)){
                histories.add(text);
                if(histories.size()>20){
                    histories.remove(0);
                }
            }else {
                histories.remove(text);
                histories.add(text);
            }
            // The whole list is rewritten on every search.
            mmkv.putString("history",gson.toJson(histories));
        }
        if(type == TYPE_NOMAL){
            Intent intent = new Intent();
            intent.putExtra(SEARCH_TEXT, text);
            setResult(RESULT_CODE,intent);
            finish();
        }else if(type == TYPE_HOME){
            startActivity(HomeSearchActivity.newInstance(this,text));
        }

    }

    @OnClick(R.id.delete)
    public void delete(){
        // Clears the stored copy and the in-memory list. The new adapter then shows no tags.
        mmkv.putString("history","[]");
        histories.clear();
        historyFlow.setAdapter(new MyTagAdapter(histories,inflater));
    }

    @Override
    protected int layout() {
        return R.layout.search_activity;
    }

    /**
     * An inner class so that onSelected can reach searchEdit and search().
     */
    class MyTagAdapter extends TagAdapter<String>{
        LayoutInflater mInflater;
        private MyTagAdapter(List<String> datas, LayoutInflater mInflater){
            super(datas);
            this.mInflater=mInflater;
        }

        @Override
        public View getView(FlowLayout parent, int position, String text){
            TextView textView = (TextView) mInflater.inflate(R.layout.search_tag_item,parent,false);
            textView.setText(text);
            return textView;
        }

        @Override
        public void onSelected(int position, View view){
            // A tapped tag fills the box with the caret at the end and searches at once, so
            // tapping a history tag also moves it to the end.
            searchEdit.setText(getItem(position));
            searchEdit.setSelection(getItem(position).length());
            search();
        }
    }

}
