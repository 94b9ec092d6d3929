package com.torbedor.iReader.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.extension.view.BallProgressBar;

/**
 * The placeholder a list shows while it has no rows (the chapter notes list): state 0 loading
 * (the ball animation), 1 failed (the message and a retry text; a tap on the retry text shows
 * the loading animation again and asks the OnRetryListener), 2 empty (only the message).
 */
public class EmptyViewGroup extends LinearLayout {

    /** Asked to load again after a failure. */
    public interface OnRetryListener {
        void onRetry();
    }

    public static final int STATE_LOADING = 0;
    public static final int STATE_ERROR = 1;
    public static final int STATE_EMPTY = 2;

    public BallProgressBar loadingView;
    public TextView errorView;
    public TextView retryView;
    public int state = STATE_LOADING;
    public OnRetryListener onRetryListener;

    public EmptyViewGroup(Context context) {
        super(context);
        init(context);
    }

    public EmptyViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int padding = Util.dipToPixel2(context, 20);
        setPadding(padding, padding, padding, padding);

        loadingView = new BallProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        errorView = new TextView(context);
        errorView.setGravity(Gravity.CENTER);
        addView(errorView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        retryView = new TextView(context);
        retryView.setGravity(Gravity.CENTER);
        retryView.setText(R.string.click_retry_tip);
        retryView.setPadding(padding, padding / 2, padding, padding / 2);
        retryView.setOnClickListener(new EmptyRetryClickListener(this));
        addView(retryView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setStatus(STATE_LOADING, "");
    }

    public static int getState(EmptyViewGroup group) {
        return group.state;
    }

    public static OnRetryListener getOnRetryListener(EmptyViewGroup group) {
        return group.onRetryListener;
    }

    /** Shows the given state; text is the message of a failure or of an empty list. */
    public void setStatus(int state, String text) {
        this.state = state;
        errorView.setText(TextUtils.isEmpty(text) ? "" : text);
        if (state == STATE_LOADING) {
            loadingView.setVisibility(View.VISIBLE);
            loadingView.startBallAnimation();
            errorView.setVisibility(View.GONE);
            retryView.setVisibility(View.GONE);
        } else {
            loadingView.stopBallAnimation();
            loadingView.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            retryView.setVisibility(state == STATE_ERROR ? View.VISIBLE : View.GONE);
        }
    }
}
