/*
 * Shows a tip with an open button and a close icon, forwarding each tap to a PushOneListener.
 * PushOneBuilder collects the listener and tip text, returns null without a listener, and copies
 * its values onto the new dialog. onCreate inflates the layout, and bindViews then looks up the
 * views and wires them.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;

public class PushOneDialog extends Dialog {

    public interface PushOneListener {
        void onOpen(PushOneDialog dialog);

        void onClose(PushOneDialog dialog);
    }

    public static class PushOneBuilder {
        public PushOneListener listener;
        public String title;
        public String tipText;
        public int displayType;

        public PushOneBuilder withListener(PushOneListener listener) {
            this.listener = listener;
            return this;
        }

        public PushOneBuilder withTipText(String tipText) {
            this.tipText = tipText;
            return this;
        }

        /**
         * Returns null when no listener was set.
         */
        public PushOneDialog build(Context context) {
            if (listener == null) {
                return null;
            }

            PushOneDialog dialog = new PushOneDialog(context);
            dialog.listener = listener;
            dialog.title = title;
            dialog.tipText = tipText;
            // displayType is static, so this assignment applies to every PushOneDialog; the most
            // recently built dialog sets the value.
            PushOneDialog.displayType = displayType;
            return dialog;
        }

    }

    public PushOneListener listener;
    public String title;
    public String tipText;
    public TextView openButton;
    public ImageView closeButton;
    public TextView tipTextView;
    /**
     * Static, so one value is shared by all instances.
     */
    public static int displayType;

    public PushOneDialog(Context context) {
        super(context, R.style.RichmanDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_push_one);
        bindViews();
    }

    /**
     * Must run after setContentView, since findViewById searches the inflated layout.
     */
    public void bindViews() {
        openButton = (TextView)findViewById(R.id.btn_open);
        closeButton = (ImageView)findViewById(R.id.close);
        tipTextView = (TextView)findViewById(R.id.tip_text1);

        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click only notifies the listener; the dialog stays open until the listener
                // dismisses it.
                if (listener != null) {
                    listener.onOpen(PushOneDialog.this);
                }
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose(PushOneDialog.this);
                }
            }
        });

        // A null or empty tipText keeps the layout's default text.
        if (!TextUtils.isEmpty(tipText)) {
            tipTextView.setText(tipText);
        }
    }
}
