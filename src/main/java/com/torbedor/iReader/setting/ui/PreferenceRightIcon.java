package com.torbedor.iReader.setting.ui;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * A settings entry that opens something: title and summary with an arrow on its right (declared
 * in the settings XML, e.g. setting_account_safe). The arrow sits in the entry's widget frame.
 */
public class PreferenceRightIcon extends Preference {

    /** Whether the arrow shows. */
    public boolean arrowVisible = true;

    public PreferenceRightIcon(Context context) {
        super(context);
    }

    public PreferenceRightIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PreferenceRightIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        View frame = view.findViewById(android.R.id.widget_frame);
        if (!(frame instanceof ViewGroup)) {
            return;
        }
        ViewGroup widgetFrame = (ViewGroup) frame;
        widgetFrame.removeAllViews();
        if (arrowVisible) {
            TextView arrow = new TextView(getContext());
            arrow.setText("\u203A");
            arrow.setTextSize(20);
            arrow.setGravity(Gravity.CENTER);
            widgetFrame.addView(arrow);
            widgetFrame.setVisibility(View.VISIBLE);
        } else {
            widgetFrame.setVisibility(View.GONE);
        }
    }
}
