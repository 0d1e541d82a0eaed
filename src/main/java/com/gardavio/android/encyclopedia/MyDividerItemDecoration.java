package com.gardavio.android.encyclopedia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gardavio.android.encyclopedia.train.Section;

import java.util.List;

/**
 * A thin grey line under each row of a vertical list (every caller passes VERTICAL). Given the
 * sections of an expandable list, a row followed by a child section gets no line, so a section
 * and its children stay together.
 */
public class MyDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height;
    private final int marginLeft;
    private final int marginRight;
    private List<Section> sections;

    public MyDividerItemDecoration(Context context, int orientation) {
        this(context, orientation, 0, 0);
    }

    /**
     * marginLeft and marginRight indent the line, in dp.
     */
    public MyDividerItemDecoration(Context context, int orientation, int marginLeft, int marginRight) {
        paint.setColor(Color.parseColor("#EEEEEE"));
        height = Math.max(1, Utils.dp2px(context, 0.5f));
        this.marginLeft = Utils.dp2px(context, marginLeft);
        this.marginRight = Utils.dp2px(context, marginRight);
    }

    public MyDividerItemDecoration list(List<Section> sections) {
        this.sections = sections;
        return this;
    }

    private boolean hasLine(RecyclerView parent, View child) {
        if (sections == null) return true;
        int next = parent.getChildAdapterPosition(child) + 1;
        return next >= sections.size() || sections.get(next).getLevel() == 0;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, hasLine(parent, view) ? height : 0);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int left = parent.getPaddingLeft() + marginLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - marginRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasLine(parent, child)) continue;
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            c.drawRect(left, top, right, top + height, paint);
        }
    }
}
