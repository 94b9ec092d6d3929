/*
 * Refresh header for the comic home channel. Its inflated layout has a feedback entry made of
 * three views. Tapping any of the three opens the feedback message screen and then clears the
 * pending new-message mark. The height used for exposure is the measured height of one view in
 * that layout.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.home.ui;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.ChannelRefreshHeader;
import com.wellatro.news.ui.settings.FeedbackMessageActivity;

import unnamed.FeedbackMessageManager;

public class ComicHomeFeedbackRefreshHeader extends ChannelRefreshHeader
        implements View.OnClickListener {
    public ComicHomeFeedbackRefreshHeader(Context context) {
        super(context);
    }

    public ComicHomeFeedbackRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ComicHomeFeedbackRefreshHeader(Context context, @Nullable AttributeSet attrs,
                                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Registers this header as the click listener on each view passed. Every view given must be
     * non-null.
     */
    private void setOnClickListenerOfThis(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void initView(Context context) {
        // With attachToRoot true, the layout's views become children of this header, so the
        // findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.comic_feedback_top_item, this, true);
    }

    @Override
    public int getExposeHeight() {
        // This returns the measured height, which is 0 until that view has gone through a measure
        // pass.
        return findViewById(R.id.comic_home_feedback_expose).getMeasuredHeight();
    }

    @Override
    public void initViews() {
        // The base setup runs before the feedback listeners are attached.
        super.initViews();
        setOnClickListenerOfThis(findViewById(R.id.comic_home_feedback),
                findViewById(R.id.comic_home_feedback_icon),
                findViewById(R.id.comic_home_feedback_face));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.comic_home_feedback_face:
        case R.id.comic_home_feedback:
        case R.id.comic_home_feedback_icon: {
            // Launching needs an Activity. From any other context the tap does nothing and the
            // new-message mark stays.
            if (getContext() instanceof Activity) {
                FeedbackMessageActivity.launch((Activity) getContext());
                // The new-message mark is cleared only after the launch call, and only inside the
                // Activity branch.
                FeedbackMessageManager.getInstance().clearNewMessage();
            }
            break;
        }
        default:
            break;
        }
    }
}
