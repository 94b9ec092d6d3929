/*
 * Shows a full-width dialog pinned to the bottom of the screen, with an optional message, two text
 * buttons and an agree check box. onCreate reads message, leftText, rightText and clickListener,
 * so these must be in place before the dialog is first shown. A WarningDismissListener is attached
 * there too. A back press notifies the WarningListener before the dialog closes.
 */
package com.wellatro.news.ui.guide;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import color.support.v7.widget.AppCompatCheckBox;

import unnamed.WarningDismissListener;
import unnamed.WarningListener;

public class NewUserWarningDialog extends Dialog {
  private WarningListener listener;

  /**
   * Gives code outside the class read access to the private listener.
   */
  public static WarningListener getListener(NewUserWarningDialog dialog){
    return dialog.listener;
  }

    private String message;
    private String leftText;
    private String rightText;
    private View.OnClickListener clickListener;
    private AppCompatCheckBox agreeCheckBox;
    public boolean agreed;

    protected NewUserWarningDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903433);
        // An empty or null message leaves whatever text the layout already holds.
        if (!TextUtils.isEmpty(message)) {
            TextView messageView = (TextView) findViewById(2131624550);
            messageView.setText(message);
        }
        // Both buttons share clickListener, so any difference between them has to come from the
        // View passed to it.
        TextView leftButton = (TextView) findViewById(2131624369);
        leftButton.setText(leftText);
        leftButton.setOnClickListener(clickListener);
        TextView rightButton = (TextView) findViewById(2131624370);
        rightButton.setText(rightText);
        rightButton.setOnClickListener(clickListener);

        agreeCheckBox=(AppCompatCheckBox)findViewById(2131624736);

        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Widens the window to full width first, then pins it to the bottom and applies that
        // through onWindowAttributesChanged.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);

        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        params.gravity = Gravity.BOTTOM;
        onWindowAttributesChanged(params);
        if (Build.VERSION.SDK_INT > 9) {
            dialogWindow.setWindowAnimations(2131362237);
        }

        setOnDismissListener(new WarningDismissListener(this));
    }

    @Override
    public void onBackPressed() {
        // The listener hears about the cancel before the normal back handling closes the dialog; a
        // null listener is skipped.
        if (listener != null) {
            listener.onCancel(this);
        }
        super.onBackPressed();
    }
}
