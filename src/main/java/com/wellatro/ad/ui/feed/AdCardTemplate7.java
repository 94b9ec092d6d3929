/*
 * Video feed ad built on AdCardTemplate3 that adds a play button, a duration label and a progress
 * bar, and formats the duration on bind. After each setItemData it moves the card click onto the
 * title alone. reportVideoState stores the state on the ad, fires the start or finish URL for the
 * matching key and reports the key. An EventFactory event marked stopped makes the thumbnail and
 * duration visible again and unregisters the card from EventDispatcher.
 */
package com.wellatro.ad.ui.feed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.ui.newslist.NewsListView;

import unnamed.AdReportUtil;
import unnamed.AdUrlUtil;
import unnamed.CardItem;
import unnamed.EventDispatcher;
import unnamed.EventFactory;
import unnamed.PlayClickListener;

public class AdCardTemplate7 extends AdCardTemplate3 {

    TextView durationView;
    public ProgressBar progressBar;
    ImageView playButton;

    public AdCardTemplate7(Context context) {
        this(context, null);
    }

    public AdCardTemplate7(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AdCardTemplate7(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void addMaskView() {
        // Clears the card-wide listener that the base setItemData sets, so only a tap on the title
        // reaches onClick.
        setOnClickListener(null);
        if (titleView != null) {
            titleView.setOnClickListener(this);
        }
    }

    public void removeCardFromList() {
        imageView2.setVisibility(View.VISIBLE);
        durationView.setVisibility(View.VISIBLE);
        // Registration is checked first, so a card already unregistered on detach is not
        // unregistered again.
        if (EventDispatcher.getInstance().isRegistered(this)) {
            EventDispatcher.getInstance().unregister(this);
        }
    }

    /**
     * Created as a field initializer, so it exists before initViews attaches it to the play
     * button.
     */
    private View.OnClickListener playClickListener = new PlayClickListener(this);

    @Override
    protected void initViews() {
        if (!initialized) {
            super.initViews();
            playButton = (ImageView) findViewById(2131625019);
            durationView = (TextView) findViewById(2131625021);
            playButton.setOnClickListener(playClickListener);
            progressBar = (ProgressBar) findViewById(2131625020);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void bindData() {
        super.bindData();
        if (adData != null) {
            // A zero or negative duration hides the label.
            if (adData.videoDuration <= 0) {
                durationView.setVisibility(View.GONE);
            } else {
                durationView.setVisibility(View.VISIBLE);
                // 125 seconds gives min 2 and sec 5, shown as 02:05; 3600 gives 60:00, since
                // minutes are not carried into hours.
                int sec = adData.videoDuration % 60;
                int min = adData.videoDuration / 60;
                durationView.setText((String.format("%02d:%02d", min, sec)));
            }
        }
    }

    /**
     * Static entry point through which other classes reach the private reportVideoState.
     */
    public static void dispatchVideoState(AdCardTemplate7 template, int status, String key) {
        template.reportVideoState(status, key);
    }

    private void reportVideoState(int status, String key) {
        adData.videoState = status;
        // Keys other than these two fire no URL, but they still set videoState and are still
        // reported.
        if ("video_start".equals(key)) {
            AdUrlUtil.handleUrl(adData.videoStartUrl, false);
        } else if ("video_finish".equals(key)) {
            AdUrlUtil.handleUrl(adData.videoFinishUrl, false);
        }
        AdReportUtil.report(adData, key);
    }

    public void onEventMainThread(EventFactory event) {
        if (event != null && event.stopped) {
            removeCardFromList();
        }
    }

    @Override
    public void setItemData(NewsListView pListView, int index, CardItem item, boolean dayOrNight, boolean flag) {
        super.setItemData(pListView, index, item, dayOrNight, flag);
        // Must follow super.setItemData, which sets the card-wide listener that addMaskView then
        // removes.
        addMaskView();
    }
}
