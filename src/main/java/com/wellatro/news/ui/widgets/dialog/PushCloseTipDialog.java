/*
 * Shows a three-button tip whose clicks are reported to a PushCloseTipListener rather than handled
 * by the dialog. The builder refuses to build without a listener. onCreate shows a night-mode mask
 * and routes every button through one click listener that dispatches by view id. The dialog never
 * dismisses itself, so the listener decides when to close it.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.oppo.news.R;

import unnamed.NightModePrefs;

public class PushCloseTipDialog extends Dialog {

    public interface PushCloseTipListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);

        void onClose(Dialog dialog);
    }

    public static class PushCloseTipBuilder {
        public PushCloseTipListener listener;

        public PushCloseTipBuilder withListener(PushCloseTipListener listener) {
            this.listener = listener;
            return this;
        }

        public PushCloseTipDialog build(Context context, String content) {
            // Returns null when no listener was given, so callers must check the result.
            if (listener == null) {
                return null;
            }

            PushCloseTipDialog dialog = new PushCloseTipDialog(context, content);
            dialog.listener = listener;
            return dialog;
        }

    }

    public PushCloseTipListener listener;

    public PushCloseTipDialog(Context context, String content) {
        super(context, R.style.SimpleDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.push_close_tip_dialog);
        // Evaluated once in onCreate: the mask covers the dialog in night mode and is GONE
        // otherwise, and a later mode switch is not reflected.
        if (NightModePrefs.getInstance().isNightMode()) {
            findViewById(R.id.mask).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.mask).setVisibility(View.GONE);
        }
        findViewById(R.id.btnOK).setOnClickListener(buttonClickListener);
        findViewById(R.id.btnCancel).setOnClickListener(buttonClickListener);
        findViewById(R.id.close).setOnClickListener(buttonClickListener);

        // Outside touches do not close it; closing is left to the listener callbacks.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Maps OK, Cancel and the close icon to onConfirm, onCancel and onClose, each receiving the
     * dialog so the listener can dismiss it.
     */
    public final View.OnClickListener buttonClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btnCancel) {
                if (listener != null) {
                    listener.onCancel(PushCloseTipDialog.this);
                }
            } else if (v.getId() == R.id.btnOK) {
                if (listener != null) {
                    listener.onConfirm(PushCloseTipDialog.this);
                }
            } else if (v.getId() == R.id.close) {
                if (listener != null) {
                    listener.onClose(PushCloseTipDialog.this);
                }
            }
        }
    };

}
