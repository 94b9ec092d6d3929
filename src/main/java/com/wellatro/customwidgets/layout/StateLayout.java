package com.wellatro.customwidgets.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.wellatro.refreshcomponent.R;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.refreshcomponent.base.SimpleLoadingView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConnectivityUtil;

/**
 * Frame that shows one of four states over its content: loading (a spinner), error (a tip that
 * retries on tap), empty (a view the screen sets) or the content itself (the children declared
 * in the layout or added later). showError shows the network-disconnected tip while there is no
 * network; a tap then goes to the offline listener, else to the error listener.
 */
public class StateLayout extends FrameLayout {

    private final List<View> contentViews = new ArrayList<>();
    private View loadingView;
    private EmptyRefreshView errorView;
    private View emptyView;
    private OnClickListener errorClickListener;
    private OnClickListener offlineClickListener;
    private boolean offline;

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child != loadingView && child != errorView && child != emptyView) {
            contentViews.add(child);
        }
    }

    @Override
    public void removeView(View view) {
        super.removeView(view);
        contentViews.remove(view);
    }

    public void setErrorClickListener(OnClickListener listener) {
        errorClickListener = listener;
    }

    public void setOfflineClickListener(OnClickListener listener) {
        offlineClickListener = listener;
    }

    /** The view shown by showEmpty; replaces an earlier one. */
    public void setEmptyView(View view) {
        if (emptyView != null) {
            super.removeView(emptyView);
        }
        emptyView = view;
        if (view != null) {
            view.setVisibility(GONE);
            addStateView(view);
        }
    }

    public void showLoading() {
        if (loadingView == null) {
            loadingView = new SimpleLoadingView(getContext());
            addStateView(loadingView);
        }
        show(loadingView);
    }

    public void showError() {
        if (errorView == null) {
            errorView = new EmptyRefreshView(getContext());
            errorView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    OnClickListener listener = offline && offlineClickListener != null
                            ? offlineClickListener : errorClickListener;
                    if (listener == null) {
                        listener = offlineClickListener;
                    }
                    if (listener != null) {
                        listener.onClick(StateLayout.this);
                    }
                }
            });
            addStateView(errorView);
        }
        offline = !ConnectivityUtil.isNetworkAvailable();
        errorView.setErrorStr(getResources().getString(
                offline ? R.string.network_disconnected : R.string.network_error_retry));
        show(errorView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            showContent();
            return;
        }
        show(emptyView);
    }

    public void showContent() {
        show(null);
    }

    private void addStateView(View view) {
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER);
        super.addView(view, -1, params);
    }

    /** Shows the given state view (null: the content) and hides the others. */
    private void show(View stateView) {
        for (View content : contentViews) {
            content.setVisibility(stateView == null ? VISIBLE : GONE);
        }
        for (View view : new View[]{loadingView, errorView, emptyView}) {
            if (view != null) {
                view.setVisibility(view == stateView ? VISIBLE : GONE);
            }
        }
    }
}
