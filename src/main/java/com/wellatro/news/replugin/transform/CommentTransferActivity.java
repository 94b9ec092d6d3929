/*
 * Shows a layout and, once attached to a window, asks the login service to log in through a
 * callback passed to ThreadUtil.execute. On success it sends statistics event 3231 and a comment
 * callback for "zhiboplug", then finishes; on failure it only finishes. Status bar, translucency
 * and swipe-back overrides all return false.
 */
package com.wellatro.news.replugin.transform;

import android.os.Bundle;

import com.oppo.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.guide.NormalLoginPosition;

import unnamed.BindCallback;
import unnamed.ComponentRegistry;
import unnamed.LoginService;
import unnamed.StatisticsEvent;
import unnamed.ThreadUtil;
import unnamed.ZhiboCallbackManager;

public class CommentTransferActivity extends HipuBaseAppCompatActivity {

    /**
     * Static entry point used by the runnable in onAttachedToWindow; it forwards to requestLogin
     * on the given instance.
     */
    public static void startRequestLogin(CommentTransferActivity shareTransferActivity, Bundle bundle) {
        shareTransferActivity.requestLogin(bundle);
    }

    /**
     * The extras are accepted but not read; the result depends only on the login callback.
     */
    public final void requestLogin(final Bundle extras) {
        ComponentRegistry.get(LoginService.class).login(this, NormalLoginPosition.UNKNOW, new BindCallback() {
            @Override
            public void onSuccess() {
                new StatisticsEvent.EventBuilder(3231).send();
                ZhiboCallbackManager.sendComment("zhiboplug");
                // Finishing after the event and callback keeps this activity from staying open
                // once the login flow ends.
                finish();
            }

            @Override
            public void onFailed() {
                // Failure also finishes, so the activity closes whatever the login outcome.
                finish();
            }
        });
    }

    @Override
    public boolean changeStatusBarTextColorBaseOnBaseActivity() {
        return false;
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return false;
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Login starts only after the window is attached, so the layout set in onCreate exists
        // first; getExtras returns null when the intent carries no extras.
        ThreadUtil.execute(new Runnable() {
            @Override
            public void run() {
                startRequestLogin(CommentTransferActivity.this, getIntent().getExtras());
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_transfer);
    }

}
