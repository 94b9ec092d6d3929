/*
 * A full-width dialog pinned to the top of the screen shows a title and a content line, then
 * closes itself five seconds after show. The constructor inflates the layout and fills both text
 * views. onCreate sizes and positions the window. show starts a Timer whose task switches to the
 * owner activity's UI thread to dismiss. dismiss cancels that timer, so closing by hand also stops
 * the pending callback.
 */
package com.wellatro.news.common;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.wellatro.nightmode.widget.YdTextView;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 权限前置弹框，弹窗在5秒后消失
 */

public class PermissionTipDialog extends Dialog {

    public YdTextView titleView, contentView;
    public Activity activity; // 拥有者的活动
    public Timer timer;  // 自动关闭计时器


    public PermissionTipDialog(@NonNull Activity context, int themeResId, String title, String content) {
        super(context, themeResId);
        initViews(context, title, content);
    }

    public final void initViews(Activity context, String title, String content) {
        activity = context;
        // Taps outside the dialog do not close it, leaving the timer or a dismiss call to end it.
        setCanceledOnTouchOutside(false);

        setContentView(R.layout.dialog_permission_tip);
        setOwnerActivity(context);

        titleView = findViewById(R.id.tv_permissionTitle);
        contentView = findViewById(R.id.tv_permissionContent);
        titleView.setText(title);
        contentView.setText(content);
    }

    @Override
    public void dismiss() {
        // The isShowing guard turns a repeated dismiss, such as the timer firing after a manual
        // close, into a no-op.
        if (isShowing()) {
            if (timer != null) {
                timer.cancel();
            }
            super.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // With MATCH_PARENT width and TOP gravity, the window shows as a strip across the top of
        // the screen.
        wl.gravity = Gravity.TOP;
        window.setAttributes(wl);
    }

    @Override
    public void show() {
        super.show();

        // Each show creates a fresh Timer, because a cancelled Timer cannot schedule again.
        timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's own thread, so the dismissal is posted to the UI
                // thread, where dialog calls belong.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        // This cancel also ends the timer thread when dismiss skipped its own
                        // cancel because the dialog was no longer showing.
                        timer.cancel();
                    }
                });
            }
        };
        // The task is one-shot and fires after 5000 ms.
        timer.schedule(task, 5000);
    }

}
