/*
 * Draws the index letters, # and A to Z, in equal vertical slots and reports the letter under the
 * finger as it is pressed or dragged. It highlights that letter and shades the bar while touched.
 * dispatchTouchEvent maps the touch y to a slot, notifies the listener only when the slot changes,
 * and consumes every event. Lifting the finger clears the highlight and the shading, and onDraw
 * renders from the same selectedIndex and touching fields.
 */
package com.wellatro.news.ui.widgets.listview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ListViewSideBar extends View {
    public OnTouchingLetterChangedListener listener;
    public static String[] letters = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z"};
    public int selectedIndex = -1;
    public boolean touching;
    public Paint paint = new Paint();

    public ListViewSideBar(Context context) {
        super(context);
    }

    public ListViewSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        final int oldItem = selectedIndex;
        final OnTouchingLetterChangedListener listener = this.listener;
        // With height 540 and y 100, 100/540*27 gives 5, which is E. A touch slightly above the
        // top truncates toward zero to slot 0, and slots outside 0 to 26 are filtered below.
        final int index = (int) (y / getHeight() * letters.length);

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // selectedIndex changes only when a listener is set, so without one no letter is
                // highlighted.
                if (oldItem != index && listener != null && index >= 0 && index < letters.length) {
                    listener.onTouchingLetterChanged(letters[index]);
                    selectedIndex = index;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (oldItem != index && listener != null && index >= 0 && index < letters.length) {
                    listener.onTouchingLetterChanged(letters[index]);
                    selectedIndex = index;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                touching = false;
                // Resetting to -1 lets the next press report its letter even when it is the same
                // letter as before.
                selectedIndex = -1;
                invalidate();
                break;
        }
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (touching) {
            canvas.drawColor(Color.parseColor("#40000000"));
        }
        int height = getHeight();
        int width = getWidth();
        // Integer slot height, with each baseline at the bottom of its slot: for height 540,
        // letter i sits at 20*(i+1).
        int singleHeight = height / letters.length;

        for (int i = 0; i < letters.length; i++) {
            paint.setColor(Color.BLACK);
            paint.setTypeface(Typeface.DEFAULT_BOLD);
            paint.setAntiAlias(true);
            paint.setTextSize(20);
            // 选中的状态
            if (i == selectedIndex) {
                paint.setColor(Color.parseColor("#3399ff"));
                paint.setFakeBoldText(true);
            }
            // x坐标等于中间-字符串宽度的一半.
            float xPos = width / 2 - paint.measureText(letters[i]) / 2;
            float yPos = singleHeight * i + singleHeight;
            canvas.drawText(letters[i], xPos, yPos, paint);
            // Resetting drops the highlight color and fake bold, so they apply only to the
            // selected letter. The base style is set again at the top of each pass.
            paint.reset();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }
}
