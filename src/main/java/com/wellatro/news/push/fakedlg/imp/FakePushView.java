/*
 * Inflates the desktop fake push layout, fills its image and text from a FakePushCallback and
 * sends a show statistics event. A click opens the push URL through NewsActivity and sends a click
 * event. The fallback Runnable given by the owner runs after every click, and also at once when
 * there is no data to bind.
 */
package com.wellatro.news.push.fakedlg.imp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newsmain.NewsActivity;

import unnamed.FakePushCallback;
import unnamed.StatisticsEvent;

@SuppressLint("ViewConstructor")
public class FakePushView extends RelativeLayout implements View.OnClickListener {
    /**
     * May be null, and each use checks for that.
     */
    public final Runnable fallbackAction;
    public final FakePushCallback pushData;

    public YdNetworkImageView pushImage;
    public TextView pushContent;

    public FakePushView(Context context, FakePushCallback cb, Runnable fb) {
        super(context);
        fallbackAction = fb;
        pushData = cb;
        LayoutInflater.from(context).inflate(R.layout.desktop_fake_push, this);
        bindData();
    }

    /**
     * Runs from the constructor after inflation, so findViewById can find the inflated children.
     * With null data no listener is set and no show event is sent, and only the fallback runs.
     */
    public final void bindData() {
        pushImage = (YdNetworkImageView) findViewById(R.id.push_img);
        pushContent = (TextView) findViewById(R.id.push_content);

        if (pushData != null) {
            String url = pushData.getImageUrl();
            // A null or empty image URL hides the image view, so the text stands alone instead of
            // beside an empty image.
            if (TextUtils.isEmpty(url)) {
                pushImage.setVisibility(View.GONE);
            } else {
                pushImage.setVisibility(View.VISIBLE);
                pushImage.setImageUrl(pushData.getImageUrl(), 0, true);
            }
            pushContent.setText(pushData.getContent());
            // report show
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1905);
            builder.setSource(1029);
            builder.send();
            setOnClickListener(this);
        } else {
            if (fallbackAction != null) {
                fallbackAction.run();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only a non-empty URL launches the activity and counts as a click. The fallback below
        // still runs when the URL is empty.
        if (pushData != null && !TextUtils.isEmpty(pushData.getUrl())) {
            NewsActivity.outSideLaunchActivity(v.getContext(), pushData.getUrl());
            // report click
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1904);
            builder.setSource(1029);
            builder.send();
        }

        if (fallbackAction != null) {
            fallbackAction.run();
        }
    }
}
