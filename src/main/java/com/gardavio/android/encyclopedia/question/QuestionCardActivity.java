/*
 * Screen showing an answer card, one numbered cell per question, colored by each question's
 * status. It reports the user's choice back to the caller through a result code: jump to a
 * question, submit, or clear. The status list arrives through a static field rather than the
 * Intent, and it is kept in the saved state across recreation.
 */
package com.gardavio.android.encyclopedia.question;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.gardavio.android.encyclopedia.BaseActivity;
import com.gardavio.android.encyclopedia.Common;
import com.gardavio.android.encyclopedia.R;

import java.util.ArrayList;
import java.util.List;

public class QuestionCardActivity extends BaseActivity {
    public static final String TITLE_TEXT = "TITLE_TEXT";
    public static final String CARDS = "CARDS";
    public static final String INDEX = "INDEX";
    /**
     * The key string differs from the constant's name. It stores the page type int, which decides
     * which buttons are shown.
     */
    public static final String PAGE_TYPE = "IS_EXAM";

    /**
     * The three codes are distinct from RESULT_CANCELED (0) and RESULT_OK (-1), so backing out of
     * the screen is not mistaken for any of them.
     */
    public static final int RESULT_INDEX = 1;
    public static final int RESULT_SUBMIT = 2;
    public static final int RESULT_CLEAR = 3;
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.title_text)
    TextView titleTV;
    @BindView(R.id.submit)
    public Button submitBtn;
    @BindView(R.id.clear)
    public Button clearBtn;
    /**
     * A comma-separated list of integer type codes, one per question, such as "0,1,2".
     */
    public String cards;
    public String title;
    public int pageType;

    /**
     * CARDS 字符串不放入 Intent，而是通过静态变量传递
     */
    public static String cardsStatic = "";
    /**
     * cards goes into a static field instead of the Intent. Launch this Intent before the next
     * call, because each call overwrites the field. pageType is stored under the PAGE_TYPE key.
     */
    public static Intent getIntent(Context context, String cards, String title, int pageType){
        Intent intent = new Intent(context, QuestionCardActivity.class);
        cardsStatic = cards;
        intent.putExtra(QuestionCardActivity.TITLE_TEXT, title);
        intent.putExtra(QuestionCardActivity.PAGE_TYPE, pageType);
        return intent;
    }
    @Override
    protected int layout() {
        return R.layout.question_card_activity;
    }

    /**
     * cards must be saved here because the static field is emptied after the first read, and a
     * recreated screen would otherwise have nothing to show.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(CARDS, cards);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once and reset, so a later launch does not pick up an earlier caller's cards. A
        // recreated screen reads its cards back from its saved state.
        cards= savedInstanceState == null ? cardsStatic : savedInstanceState.getString(CARDS);
        cardsStatic = "";
        title= getIntent().getStringExtra(TITLE_TEXT);
        // Falls back to Common.TYPE_SECTION when the extra is missing, so neither button is shown
        // in that case, assuming TYPE_SECTION differs from TYPE_EXAM and TYPE_WRONG.
        pageType = getIntent().getIntExtra(PAGE_TYPE, Common.TYPE_SECTION);

        submitBtn.setVisibility(pageType== Common.TYPE_EXAM ? View.VISIBLE: View.GONE);
        clearBtn.setVisibility(pageType== Common.TYPE_WRONG ? View.VISIBLE: View.GONE);
        titleTV.setText(title);
        List<QuestionCard> questionCards = new ArrayList<>();

        // Numbering starts at 1 for display. For example, "0,1,2" gives cells 1, 2 and 3 with
        // types 0, 1 and 2. cards must be non-empty, because "" splits to a single empty string
        // and Integer.valueOf then throws NumberFormatException.
        int i =1;
        for (String card : cards.split(",")) {
            questionCards.add(new QuestionCard(i,Integer.valueOf(card)));
            i++;
        }
        recyclerView.setAdapter(new QuestionCardAdapter(questionCards));
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // Returns the 0-based adapter position, one less than the number shown in the
                // cell.
                intent.putExtra(INDEX,position);
                setResult(RESULT_INDEX,intent);
                finish();
            }
        });

    }
    @OnClick(R.id.submit)
    public void submit(){

        // Submit and clear carry no extras; the caller reacts only to the result code.
        setResult(RESULT_SUBMIT,new Intent());
        finish();
    }
    @OnClick(R.id.clear)
    public void clear(){

        setResult(RESULT_CLEAR,new Intent());
        finish();
    }

}
