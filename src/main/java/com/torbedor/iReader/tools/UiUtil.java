package com.torbedor.iReader.tools;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard and text drawing helpers of the reader's views.
 */
public class UiUtil {

    public static void hideVirtualKeyboard(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void requestVirtualKeyboard(Activity activity, View view) {
        if (activity == null || view == null) {
            return;
        }
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Draws one line of text in the rectangle, placed by the gravity (horizontal and vertical
     * parts), moved down by yOffset.
     */
    public static void drawTextLine(Canvas canvas, String text, RectF rect, int gravity, Paint paint, float yOffset) {
        if (text == null) {
            return;
        }
        float width = paint.measureText(text);
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        float x;
        switch (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                x = rect.left;
                break;
            case Gravity.RIGHT:
                x = rect.right - width;
                break;
            default:
                x = rect.left + (rect.width() - width) / 2f;
                break;
        }
        float top;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.TOP:
                top = rect.top;
                break;
            case Gravity.BOTTOM:
                top = rect.bottom - textHeight;
                break;
            default:
                top = rect.top + (rect.height() - textHeight) / 2f;
                break;
        }
        canvas.drawText(text, x, top - fm.ascent + yOffset, paint);
    }
}
