/*
 * Draws a vertical wheel of text items that wraps around at both ends, where the user drags to
 * change the centred selection. setItems resets the selection and the drag offset. Touch events
 * shift offset and step selected each time the drag passes half a row. onDraw paints the rows
 * around selected, moved by offset. On release the offset snaps back to zero and the listener, if
 * one is set, receives selected.
 */
package com.torremex.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 循环滚轮：上下拖动选择，中间一行为选中项，松手时回调 OnItemSelectedListener。
 * 初始选中第 (size+1)/2 项，与调用方预先记下的默认值一致。
 */
public class LoopView extends View {
    private static final int VISIBLE_ITEMS = 7;
    private List<String> items = new ArrayList<String>();
    private OnItemSelectedListener listener;
    /**
     * Index in items of the centred row, kept within 0 to size-1 by wrap.
     */
    private int selected;
    /**
     * Pixel drag not yet turned into a selection step; during a drag it stays within half an
     * itemHeight either way.
     */
    private float offset;
    private float lastY;
    private final float itemHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().scaledDensity;
        paint.setTextSize(16 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        itemHeight = 36 * density;
    }

    public void setItems(List<String> items) {
        this.items = items;
        // With 5 items, (5+1)/2 % 5 = 3; with one item, (1+1)/2 % 1 = 0, so the modulo keeps a
        // single item in range.
        selected = items.isEmpty() ? 0 : (items.size() + 1) / 2 % items.size();
        offset = 0;
        invalidate();
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int wrap(int index) {
        // Java's % keeps the sign of the dividend, so adding size before the second % maps
        // negatives into range: with 5 items, wrap(-1) = (-1 + 5) % 5 = 4. items must not be
        // empty.
        return (index % items.size() + items.size()) % items.size();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) {
            return;
        }
        float centerY = getHeight() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        // Gives k from -4 to 4 for seven visible rows, one extra row past each edge, so rows
        // sliding in with offset are already painted.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int k = -half; k <= half; k++) {
            float y = centerY + k * itemHeight + offset;
            paint.setColor(k == 0 ? Color.BLACK : Color.GRAY);
            // Subtracting half of ascent plus descent centres the glyphs vertically on y.
            canvas.drawText(items.get(wrap(selected + k)), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (items.isEmpty()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Stops a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // Loops so that a fast move covering several rows steps several times; dragging
                // down brings earlier items to the centre, so selected decreases.
                while (offset > itemHeight / 2) {
                    selected = wrap(selected - 1);
                    offset -= itemHeight;
                }
                while (offset < -itemHeight / 2) {
                    selected = wrap(selected + 1);
                    offset += itemHeight;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the current row without animation before reporting it.
                offset = 0;
                if (listener != null) {
                    listener.onItemSelected(selected);
                }
                break;
        }
        invalidate();
        return true;
    }
}
