/*
 * Two-button dialog with a title, whose strings are set on the instance before it is shown and
 * copied into the views once in onCreate. The layout follows the application's nightMode flag, and
 * both buttons share one click listener built with this dialog. The window is then widened to the
 * full screen width, and a window animation is set above API level 9.
 */
package com.wellatro.news.ui.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;

import unnamed.SimpleDialogClickListener;
import unnamed.SimpleDialogListener;

public class SimpleDialog extends Dialog {
    private SimpleDialogListener listener;
    private String negativeText;
    private String positiveText;
    public String title;
    /**
     * Serves both buttons. It is given this dialog, and the private listener can be read through
     * the static getListener.
     */
    private View.OnClickListener clickListener = new SimpleDialogClickListener(this);

    // Static accessors for the private fields.
    public static SimpleDialogListener getListener(SimpleDialog dialog) {
        return dialog.listener;
    }

    /**
     * Each static setter stores its value on the given dialog and returns that same value.
     */
    public static SimpleDialogListener setListener(SimpleDialog dialog, SimpleDialogListener listener) {
        dialog.listener = listener;
        return listener;
    }

    public static String setNegativeText(SimpleDialog dialog, String negativeText) {
        dialog.negativeText = negativeText;
        return negativeText;
    }

    public static String setPositiveText(SimpleDialog dialog, String positiveText) {
        dialog.positiveText = positiveText;
        return positiveText;
    }

    public SimpleDialog(Context context) {
        super(context, 2131362012);
    }

    /**
     * onCreate runs once per dialog, so a title or labels set after the first show do not reach
     * the views.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (HipuApplication.getInstance().nightMode) {
            this.setContentView(2130903596);
        } else {
            this.setContentView(2130903595);
        }
        ((TextView) this.findViewById(2131624550)).setText(this.title);
        TextView positiveView = (TextView) this.findViewById(2131624369);
        positiveView.setText(this.positiveText);
        positiveView.setOnClickListener(this.clickListener);
        TextView negativeView = (TextView) this.findViewById(2131624370);
        negativeView.setText(this.negativeText);
        negativeView.setOnClickListener(this.clickListener);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // -1 is WindowManager.LayoutParams.MATCH_PARENT, so the window spans the full width.
        // setAttributes must follow for the change to apply.
        params.width = -1;
        window.setAttributes(params);
        if (Build.VERSION.SDK_INT > 9) {
            window.setWindowAnimations(2131362237);
        }
    }
}
