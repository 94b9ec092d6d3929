/*
 * Shows a tip with a text button and a close icon, reporting clicks to a PushOpenTipListener.
 * PushOpenTipBuilder gathers the listener, display type, tip text and optional labels, returns
 * null without a listener, and copies everything onto the dialog. onCreate applies a text only
 * when it is non-empty, so the layout defaults remain otherwise, and attaches one callback to each
 * of the two views.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;

public class PushOpenTipDialog extends Dialog {

    public interface PushOpenTipListener {
        void onOpen(Dialog dialog);

        void onClose(Dialog dialog);
    }

    public static class PushOpenTipBuilder {
        public PushOpenTipListener listener;
        public String title;
        public String tipText;
        public String subTitle;
        public int displayType;
        public String buttonText;

        public PushOpenTipBuilder withListener(PushOpenTipListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Fluent setter; title, subTitle and buttonText have no setter and stay null unless those
         * fields are assigned directly.
         */
        public PushOpenTipBuilder withDisplayType(int type) {
            this.displayType = type;
            return this;
        }

        public PushOpenTipBuilder withTipText(String tipText) {
            this.tipText = tipText;
            return this;
        }

        /**
         * Returns null when no listener was set.
         */
        public PushOpenTipDialog build(Context context) {
            if (listener == null) {
                return null;
            }

            PushOpenTipDialog dialog = new PushOpenTipDialog(context);
            dialog.listener = listener;
            dialog.buttonText = buttonText;
            dialog.title = title;
            dialog.tipText = tipText;
            dialog.subTitle = subTitle;
            dialog.displayType = displayType;
            return dialog;
        }

    }

    public PushOpenTipListener listener;
    public String title;
    public String tipText;
    public String buttonText;
    public String subTitle;
    public int displayType;


    public PushOpenTipDialog(Context context) {
        super(context, R.style.SimpleDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_push_open);
        // The tip text and the button label override the layout only when non-empty.
        if (!TextUtils.isEmpty(tipText)) {
            TextView txTipText = (TextView)findViewById(R.id.tip_text1);
            txTipText.setText(tipText);
        }
        TextView txOpen = (TextView)findViewById(R.id.btn_open);
        if (!TextUtils.isEmpty(buttonText)){
            txOpen.setText(buttonText);
        }
        // Each view calls a different listener method and passes the dialog; neither one dismisses
        // it.
        txOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose(PushOpenTipDialog.this);
                }
            }
        });

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOpen(PushOpenTipDialog.this);
                }
            }
        });

        // Outside touches do not close the dialog; closing is left to the listener.
        setCanceledOnTouchOutside(false);
    }

}
