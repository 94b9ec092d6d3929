/*
 * Shows a two-button prompt and forwards the user's choice to an optional ShortcutActionListener.
 * The layout depends on whether mode equals the shared static defaultMode, and the two title texts
 * are scaled through FontSizeManager. Yes reports onConfirm, while No and the back key both report
 * onCancel, and each of these paths then dismisses the dialog. Set mode, defaultMode and listener
 * before the dialog is first shown, because onCreate reads them when the view is built.
 */
package com.wellatro.news.ui.widgets.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;

import unnamed.FontSizeManager;
import unnamed.NightModePrefs;

public class CreateShortcutPromptDialog extends Dialog {
    /**
     * Shared by every instance; each dialog compares its own mode against it in onCreate to choose
     * between the two layouts.
     */
    public static int defaultMode;
    public ShortcutActionListener listener;
    public int mode;

    public interface ShortcutActionListener {
        void onConfirm();

        void onCancel();
    }

    protected CreateShortcutPromptDialog() {
        super(null);
    }

    @Override
    public void onBackPressed() {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
        // onCancel is reported and dismiss is called before the superclass back handling runs.
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (NightModePrefs.getInstance().isNightMode()) {
            setContentView(mode == defaultMode ? R.layout.create_shortcut_hint : R.layout.create_shortcut_hint_when_visit_app);
        } else {
            setContentView(mode == defaultMode ? R.layout.create_shortcut_hint : R.layout.create_shortcut_hint_when_visit_app);
        }
        ((TextView) findViewById(R.id.title1)).setTextSize(FontSizeManager.getScaledSize(17.0f));
        ((TextView) findViewById(R.id.title2)).setTextSize(FontSizeManager.getScaledSize(13.0f));
        ((TextView) findViewById(R.id.btnYes)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onConfirm();
                }
                dismiss();
            }
        });

        ((TextView) findViewById(R.id.btnNo)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancel();
                }
                dismiss();
            }
        });
    }
}
