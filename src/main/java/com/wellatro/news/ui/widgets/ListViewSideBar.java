/*
 * Draws a vertical strip of the 27 entries in letters, one per equal-height row, and turns touches
 * on the strip into letter selections. dispatchTouchEvent maps the touch's y position to a row,
 * stores it in selectedIndex, reports that entry to the listener and asks for a redraw. onDraw
 * then paints that row in the highlight colour and, while the touching flag is set, tints the
 * whole strip. Lifting the finger clears both, so the highlight lasts only for the gesture.
 */
package com.wellatro.news.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import unnamed.OnTouchingLetterChangedListener;

public class ListViewSideBar extends View {
    public static String[] letters = new String[]{"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Row currently highlighted. The value -1 means none, and no loop index in onDraw matches it.
     */
    int selectedIndex = -1;
    Paint paint = new Paint();
    OnTouchingLetterChangedListener listener;
    private boolean touching = false;

    public ListViewSideBar(Context context) {
        super(context);
    }

    public ListViewSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewSideBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.touching) {
            canvas.drawColor(Color.parseColor("#40000000"));
        }
        int height = getHeight();
        int width = getWidth();
        // Integer division: with a height of 540, singleHeight is 20, and row i's text baseline
        // lands at (i + 1) * 20. So row 0 is drawn at y 20 and row 26 at y 540.
        int singleHeight = height / letters.length;
        for (int i = 0; i < letters.length; i++) {
            this.paint.setColor(-16777216);
            this.paint.setTypeface(Typeface.DEFAULT_BOLD);
            this.paint.setAntiAlias(true);
            this.paint.setTextSize(20.0f);
            if (i == this.selectedIndex) {
                this.paint.setColor(Color.parseColor("#3399ff"));
                this.paint.setFakeBoldText(true);
            }
            canvas.drawText(letters[i], ((float) (width / 2)) - (this.paint.measureText(letters[i]) / 2.0f), (float) (singleHeight + (i * singleHeight)), this.paint);
            // The reset keeps the selected row's highlight colour and fake-bold from carrying into
            // later rows. That is why colour, typeface, antialiasing and size are set again at the
            // top of each pass.
            this.paint.reset();
        }
    }

    /**
     * Overrides dispatch itself and always returns true without calling super. Every event of the
     * gesture is consumed here, and View's own dispatch, which would call onTouchEvent, never runs
     * for this view.
     */
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int oldSelectedIndex = this.selectedIndex;
        OnTouchingLetterChangedListener listener = this.listener;
        // Scales y to a row: with a height of 540, y 100 gives 100 / 540 * 27 = 5.0, so index 5,
        // "E". The cast truncates toward zero, so a y just above the top, such as -5, still gives
        // row 0. Touches well outside the strip give negative values or values of 27 and up.
        int afterSelectedIndex = (int) ((y / ((float) getHeight())) * ((float) letters.length));
        switch (action) {
            // The values 0, 1 and 2 are MotionEvent's ACTION_DOWN, ACTION_UP and ACTION_MOVE.
            case 0:
                this.touching = true;
                // This fires only when the row changes and lies in 0..26, so every letter, "#"
                // included, can be reported and highlighted.
                if (!(oldSelectedIndex == afterSelectedIndex || listener == null || afterSelectedIndex < 0 || afterSelectedIndex >= letters.length)) {
                    listener.onTouchingLetterChanged(letters[afterSelectedIndex]);
                    this.selectedIndex = afterSelectedIndex;
                    invalidate();
                }
                break;
            // Finger up clears the tint and the highlight and makes no listener call.
            case 1:
                this.touching = false;
                this.selectedIndex = -1;
                invalidate();
                break;
            // A move reports each new row the finger enters, using the same checks as a press.
            // Staying in the same row makes no call.
            case 2:
                if (!(oldSelectedIndex == afterSelectedIndex || listener == null || afterSelectedIndex < 0 || afterSelectedIndex >= letters.length)) {
                    listener.onTouchingLetterChanged(letters[afterSelectedIndex]);
                    this.selectedIndex = afterSelectedIndex;
                    invalidate();
                    break;
                }
        }
        return true;
    }

    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }
}
