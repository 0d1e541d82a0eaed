/*
 * Keeps one Path that grows with each touch. A down event starts a new subpath at the finger, and
 * each move event adds a straight segment to it. Every event redraws the whole path in the fixed
 * round-capped stroke. Strokes pile up in the same path until clear() resets it.
 */
package com.gardavio.android.encyclopedia.question;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.gardavio.android.encyclopedia.Utils;

/**
 * Scratch pad: draws the path of the finger; clear() wipes it.
 */
public class PaintView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#2F80ED"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Utils.dp2px(context, 3));
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Up and cancel events add nothing, so a stroke simply ends at its last move point.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            path.moveTo(event.getX(), event.getY());
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            path.lineTo(event.getX(), event.getY());
        }
        invalidate();
        // Returning true claims the gesture, so the view keeps getting the move events that follow
        // the down event.
        return true;
    }

    public void clear() {
        path.reset();
        invalidate();
    }
}
