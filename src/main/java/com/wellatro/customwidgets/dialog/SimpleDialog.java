/*
 * Shows a modal message with an optional title and up to two text buttons, choosing a night or day
 * layout from NightModePrefs when the dialog is created. Builder collects texts, colours, gravity,
 * line limit and listener, and build copies them into the dialog's public fields. onCreate reads
 * those fields only once, so changes made after the dialog is first shown are not applied. Both
 * buttons share buttonClickListener, which tells them apart by view id and forwards to
 * ButtonClickListener.
 */
package com.wellatro.customwidgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.wellatro.customwidgets.R;

import unnamed.NightModePrefs;
import unnamed.ResourceUtil;

public class SimpleDialog extends Dialog {

    /**
     * Dialogs built directly start at 2 lines; Builder's default replaces this with no limit.
     */
    public int maxLines = 2;

    public interface ButtonClickListener {
        void onLeftClick(Dialog dialog);
        void onRightClick(Dialog dialog);
    }

    public CharSequence titleText;
    public CharSequence messageText;
    public CharSequence leftText;
    public CharSequence rightText;
    public int messageGravity;
    /**
     * Colour resource ids, resolved through ResourceUtil.getColor in onCreate.
     */
    public int leftColor;
    public int rightColor;
    public ButtonClickListener listener;


    public SimpleDialog(Context context) {
        super(context, R.style.widget_SimpleDialog);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Night mode is checked only here, so a dialog already created keeps its layout when the
        // mode changes.
        if (NightModePrefs.getInstance().isNightMode()) {
            setContentView(R.layout.widget_simple_dialog_night);
        } else {
            setContentView(R.layout.widget_simple_dialog);
        }
        TextView txv_title = (TextView) findViewById(R.id.title);
        // A null or empty title hides the title view entirely.
        if (TextUtils.isEmpty(titleText)) {
            txv_title.setVisibility(View.GONE);
        } else {
            txv_title.setVisibility(View.VISIBLE);
            txv_title.setText(titleText);
        }

        TextView txv_message = (TextView) findViewById(R.id.txv_message);
        txv_message.setText(messageText);
        txv_message.setGravity(messageGravity);
        txv_message.setMaxLines(maxLines);

        TextView txv_left = (TextView) findViewById(R.id.txv_left_btn);
        txv_left.setText(leftText);
        txv_left.setTextColor(ResourceUtil.getColor(leftColor));
        txv_left.setOnClickListener(getClickListener());
        // A button with null or empty text is hidden; the divider below shows only when both
        // buttons show.
        txv_left.setVisibility(TextUtils.isEmpty(leftText) ? View.GONE : View.VISIBLE);
        TextView txv_right = (TextView) findViewById(R.id.txv_right_btn);
        txv_right.setText(rightText);
        txv_right.setTextColor(ResourceUtil.getColor(rightColor));
        txv_right.setOnClickListener(getClickListener());
        txv_right.setVisibility(TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);

        View middle_divider = findViewById(R.id.middleDivider);
        middle_divider.setVisibility(TextUtils.isEmpty(leftText) || TextUtils.isEmpty(rightText) ? View.GONE : View.VISIBLE);
    }

    public View.OnClickListener getClickListener() {
        return buttonClickListener;
    }

    /**
     * The click handler does not dismiss the dialog itself; that is left to the listener.
     */
    public final View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.txv_left_btn) {
                if (listener != null) {
                    listener.onLeftClick(SimpleDialog.this);
                }
            } else if (v.getId() ==  R.id.txv_right_btn) {
                if (listener != null) {
                    listener.onRightClick(SimpleDialog.this);
                }
            }
        }
    };

    public static class Builder {
        public CharSequence messageText;
        public CharSequence titleText;
        public CharSequence leftText;
        public CharSequence rightText;
        /**
         * Title, gravity, colours and maxLines have no setter and are changed through these public
         * fields.
         */
        public int messageGravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        public int leftColor = R.color.widget_color_999999;
        public int rightColor = R.color.widget_color_0f82fe;
        public ButtonClickListener listener;
        public int maxLines = Integer.MAX_VALUE;

        public Builder setLeftText(CharSequence leftText) {
            this.leftText = leftText;
            return this;
        }

        public Builder setRightText(CharSequence rightText) {
            this.rightText = rightText;
            return this;
        }

        public Builder setMessageText(CharSequence messageText) {
            this.messageText = messageText;
            return this;
        }

        public Builder setListener(ButtonClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Factory used by build; a Builder subclass can override it to return a subclass of the
         * dialog.
         */
        public SimpleDialog newDialog(Context context) {
            return new SimpleDialog(context);
        }

        @Nullable
        public SimpleDialog build(Context context) {
            // Without a message no dialog is made and callers get null; an empty message still
            // passes.
            if (messageText == null) {
                return null;
            }
            SimpleDialog dialog = newDialog(context);
            dialog.messageText = messageText;
            dialog.leftText = leftText;
            dialog.rightText = rightText;
            dialog.listener = listener;
            dialog.messageGravity = messageGravity;
            dialog.maxLines = maxLines;
            dialog.leftColor = leftColor;
            dialog.rightColor = rightColor;
            dialog.titleText = titleText;
            return dialog;
        }

    }
}
