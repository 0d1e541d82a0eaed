/*
 * Menu for one library that offers four study modes. It receives the library id through the intent
 * built by getIntent, and each button opens LibraryDetailActivity with that id and a different
 * Common type constant.
 */
package com.gardavio.android.encyclopedia.library;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.gardavio.android.encyclopedia.BaseActivity;
import com.gardavio.android.encyclopedia.Common;
import com.gardavio.android.encyclopedia.R;

public class LibraryUseTypeActivity extends BaseActivity {

    /**
     * Extra key under which the library id travels; it is written by getIntent and read back in
     * onCreate.
     */
    public static String LIBRARY_ID = "LIBRARY_ID";
    public String libraryId;

    /**
     * The static getIntent(Context, String) is an overload that builds the launching intent; it is
     * separate from Activity.getIntent(), which onCreate uses.
     */
    public static Intent getIntent(Context context, String libraryId) {
        Intent intent = new Intent(context, LibraryUseTypeActivity.class);
        intent.putExtra(LIBRARY_ID, libraryId);
        return intent;
    }

    @OnClick(R.id.train)
    public void train() {
        jump(Common.TYPE_SECTION);
    }

    @OnClick(R.id.question)
    public void question() {
        jump(Common.TYPE_EXERCISE);
    }

    @OnClick(R.id.exam)
    public void exam() {
        jump(Common.TYPE_EXAM);
    }

    @OnClick(R.id.wrong)
    public void wrong() {
        jump(Common.TYPE_WRONG);
    }

    @Override
    protected int layout() {
        return R.layout.library_use_type_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves libraryId null, and every mode then receives null.
        libraryId = getIntent().getStringExtra(LIBRARY_ID);
    }

    /**
     * Shared by all four buttons; only the type constant differs between them.
     */
    public void jump(int type) {
        startActivity(LibraryDetailActivity.getIntent(this, type, libraryId));
    }
}
