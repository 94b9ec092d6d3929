/*
 * Shows a two-message dialog with left and right buttons. Their texts, the left text colour, the
 * left button's visibility and the callback are copied in from LocationSwitchBuilder. A button
 * click sets clicked, reports the matching side to LocationSwitchCallback and dismisses. A
 * dismissal by any other means reports the side chosen by dismissToRight through the dismiss
 * listener. The clicked flag stops a button press from being reported a second time by the dismiss
 * listener. All fields are read in onCreate, so they must be set before the dialog is first shown.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;

import unnamed.NightModePrefs;

public class LocationSwitchSimpleDialog extends Dialog {
    public String message1;
    public String message2;

    public String leftText;
    public String rightText;
    /**
     * -1 is the sentinel for keeping the layout's own colour, so the int -1 (opaque white in ARGB)
     * cannot be requested through this field.
     */
    public int leftTextColor = -1;
    /**
     * Set by clickListener before the callback runs; the dismiss listener checks it so that a
     * choice already made by a button is not reported again. Nothing here resets it to false.
     */
    public boolean clicked;
    public LocationSwitchCallback callback;
    /**
     * Selects which side the dismiss listener reports when the dialog closes without a button
     * click; the default, false, reports the left side.
     */
    public boolean dismissToRight;
    public boolean showLeftButton = true;

    public interface LocationSwitchCallback {
        void onLeftClick(Dialog dialog);
        void onRightClick(Dialog dialog);
    }

    public LocationSwitchSimpleDialog(Context context) {
        super(context, R.style.SimpleDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (NightModePrefs.getInstance().isNightMode()) {
            setContentView(R.layout.location_switch_simple_dialog_nt);
        } else {
            setContentView(R.layout.location_switch_simple_dialog);
        }
        ((TextView) findViewById(R.id.txv_message1)).setText(message1);
        ((TextView) findViewById(R.id.txv_message2)).setText(message2);
        TextView txv_left = (TextView) findViewById(R.id.txv_left_btn);
        txv_left.setText(leftText);
        // Hiding the left button also hides the separator, so the right button stands alone.
        if (!showLeftButton) {
            txv_left.setVisibility(View.GONE);
            findViewById(R.id.seperator).setVisibility(View.GONE);
        }
        txv_left.setOnClickListener(clickListener);
        if (leftTextColor != -1) {
            txv_left.setTextColor(leftTextColor);
        }

        TextView txv_right = (TextView) findViewById(R.id.txv_right_btn);
        txv_right.setText(rightText);
        txv_right.setOnClickListener(clickListener);
        // setOnDismissListener holds a single listener, so this replaces any dismiss listener that
        // a caller set before onCreate.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dismissed without a button click: report the configured default choice
                if (!clicked && callback != null) {
                    if (dismissToRight) {
                        callback.onRightClick(LocationSwitchSimpleDialog.this);
                    } else {
                        callback.onLeftClick(LocationSwitchSimpleDialog.this);
                    }
                }
            }
        });
    }

    public final View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            clicked = true;
            // With no callback, clicked is still set but the dialog stays open, and a later
            // dismiss then reports nothing.
            if (v.getId() == R.id.txv_left_btn) {
                if (callback != null) {
                    callback.onLeftClick(LocationSwitchSimpleDialog.this);
                    // dismiss runs after the callback, so the callback sees the dialog still
                    // showing; the dismiss listener then finds clicked true and reports nothing.
                    dismiss();
                }
            } else if (v.getId() == R.id.txv_right_btn) {
                if (callback != null) {
                    callback.onRightClick(LocationSwitchSimpleDialog.this);
                    dismiss();
                }
            }
        }
    };

    /**
     * Collects settings and copies them into a new dialog in build. dismissToRight and
     * leftTextColor have no setters here, so they stay false and -1 unless they are assigned
     * directly.
     */
    public static class LocationSwitchBuilder {
        public String message1;
        public String message2;

        public String leftText;
        public String rightText;
        public int leftTextColor = -1;
        public LocationSwitchCallback callback;
        public boolean dismissToRight;
        public boolean showLeftButton = true;

        public LocationSwitchBuilder setMessages(String message1, String message2) {
            this.message1 = message1;
            this.message2 = message2;
            return this;
        }

        public LocationSwitchBuilder setRightText(String text) {
            this.rightText = text;
            return this;
        }

        public LocationSwitchBuilder setLeftText(String text) {
            this.leftText = text;
            return this;
        }

        public LocationSwitchBuilder setCallback(LocationSwitchCallback callback) {
            this.callback = callback;
            return this;
        }

        public LocationSwitchBuilder setShowLeftButton(boolean showLeftButton) {
            this.showLeftButton = showLeftButton;
            return this;
        }

        /**
         * Each call creates a fresh dialog from the current values, so one builder can produce
         * several dialogs.
         */
        public LocationSwitchSimpleDialog build(Context context) {
            LocationSwitchSimpleDialog dialog = new LocationSwitchSimpleDialog(context);
            dialog.message1 = message1;
            dialog.message2 = message2;
            dialog.leftText = leftText;
            dialog.rightText = rightText;
            dialog.leftTextColor = leftTextColor;
            dialog.callback = callback;
            dialog.dismissToRight = this.dismissToRight;
            dialog.showLeftButton = showLeftButton;
            return dialog;
        }
    }
}
