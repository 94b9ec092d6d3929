package com.torbedor.iReader.ui.view.widget.dialog;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torbedor.iReader.app.APP;

/**
 * Builds the default body of an alert dialog: an optional heading above a (styled) message.
 */
public class DefaultView {

    public static ViewGroup getDefaultContent(String heading, CharSequence message) {
        LinearLayout layout = new LinearLayout(APP.getAppContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(heading)) {
            TextView head = new TextView(APP.getAppContext());
            head.setText(heading);
            head.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            head.setTextColor(0xFF222222);
            layout.addView(head, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        TextView text = new TextView(APP.getAppContext());
        text.setText(message);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setTextColor(0xFF444444);
        layout.addView(text, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }
}
