/*
 * A BaseActivity that shows the question_wrong_empty_activity layout and has one click action,
 * wired up by its generated binding, which raises a shared static flag on LibraryDetailActivity
 * and then closes this screen.
 */
package com.gardavio.android.encyclopedia.question;

import android.os.Bundle;

import butterknife.OnClick;

import com.gardavio.android.encyclopedia.BaseActivity;
import com.gardavio.android.encyclopedia.R;
import com.gardavio.android.encyclopedia.library.LibraryDetailActivity;

public class WrongEmptyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int layout() {
        return R.layout.question_wrong_empty_activity;
    }

    @OnClick(R.id.text_jump)
    public void onTextJumpClick() {
        // needBack is a static field, so setting it before finish() leaves it true for any code
        // that reads it after this activity closes.
        LibraryDetailActivity.needBack = true;
        finish();
    }

}
