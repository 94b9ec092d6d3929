/*
 * A privacy tip that starts hidden. show() makes it visible and posts a runnable that hides it
 * again after DISMISS_DELAY milliseconds. hide() hides it at once and cancels any pending
 * auto-hide.
 */
package com.wellatro.news.ui.guide.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.wellatro.account.R;
import com.wellatro.nightmode.widget.YdLinearLayout;

public class UserLoginPrivacyTipView extends YdLinearLayout {
    public Context context;
    /**
     * The value is 3000 ms. It is static and not final, so changing it affects every instance's
     * later show() calls.
     */
    public static long DISMISS_DELAY = 3000;
    public Handler handler = new Handler();

    public UserLoginPrivacyTipView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public UserLoginPrivacyTipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public UserLoginPrivacyTipView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater.from(context).inflate(R.layout.accout_privacy_tip_layout, this);
        // The tip stays hidden after inflation until show() is called.
        setVisibility(GONE);
    }

    public void show() {
        setVisibility(VISIBLE);
        // Each call posts its own runnable. If show() is called again 2 s after a first call, the
        // view still hides 1 s later, when the first runnable fires.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        }, DISMISS_DELAY);
    }

    public void hide() {
        setVisibility(GONE);
        // Clearing every pending callback on this handler stops an earlier show() from hiding the
        // view later.
        handler.removeCallbacksAndMessages(null);
    }
}
