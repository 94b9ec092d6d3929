/*
 * Number picker that restyles each EditText child at the moment it is added, using a fixed 16sp
 * text size and a text color chosen by the current night mode setting. It can also recolor its
 * selection divider through reflection. All three addView overrides call the base method first and
 * then styleEditText, so styling follows whichever overload the view hierarchy uses.
 */
package com.wellatro.news.extensions.ximalaya;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.oppo.news.R;

import java.lang.reflect.Field;

import unnamed.NightModePrefs;

public class CustomizedTimerNumberPicker extends NumberPicker {
    public CustomizedTimerNumberPicker(Context context) {
        super(context);
    }

    public CustomizedTimerNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomizedTimerNumberPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Children that are not EditText are left untouched. The night mode flag is read on each call,
     * so a child added after the mode changes gets the new color.
     */
    public final void styleEditText(View view) {
        if (view instanceof EditText) {
            EditText et = (EditText) view;
            et.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
            if (NightModePrefs.getInstance().isNightMode()) {
                et.setTextColor(getResources().getColor(R.color.title_text_nt)); return;
            }
            et.setTextColor(getResources().getColor(R.color.title_text));

        }
    }
    @Override
    public void addView(View child) {
        super.addView(child);
        styleEditText(child);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        styleEditText(child);
    }

    @Override
    public void addView(View child, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, params);
        styleEditText(child);
    }

    // Reflection
    public void setNumberPickerDividerColor(int color) {
        // Writes the private divider drawable and divider height fields declared on the platform
        // NumberPicker. Access failures while setting are printed and ignored. The height is set
        // to 1 pixel whatever color is passed, and the loop stops at the height field.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(this, new ColorDrawable(color));
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }

            if (pf.getName().equals("mSelectionDividerHeight")) {
                pf.setAccessible(true);
                try {
                    pf.set(this, 1); // 1pixel
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

}
