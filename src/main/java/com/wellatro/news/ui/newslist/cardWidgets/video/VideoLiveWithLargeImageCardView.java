/*
 * Live video card with a large cover image, built by overriding hooks of VideoLiveBaseCardView:
 * the layout id, the setup of views and the data binding. setupListeners finds the
 * VideoInfoPartViewFlow and hands it the cover image. bindViewData passes it the card, the action
 * helper, this view and the report source. onBeforePlay hides the info part's expand controls. It
 * runs before playback and again on a rebind while this card's video is the current source.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.video.VideoInfoPartViewFlow;
import com.wellatro.video.VideoManager;

import unnamed.ChannelLauncher;
import unnamed.ListLayoutHelper;
import unnamed.LogReporter;
import unnamed.PageEnumProvider;

public class VideoLiveWithLargeImageCardView extends VideoLiveBaseCardView implements ListLayoutHelper.LayoutInflatedListener {

    /**
     * Stays null until setupListeners assigns it, so getInfoPart, onBeforePlay and bindViewData
     * depend on that call having run.
     */
    public VideoInfoPartViewFlow infoPart;

    public VideoLiveWithLargeImageCardView(Context context) {
        super(context);
    }

    public VideoLiveWithLargeImageCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoLiveWithLargeImageCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onBeforePlay() {
        infoPart.hideExpandControls();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_video_live_large;
    }

    public VideoInfoPartViewFlow getInfoPart() {
        return this.infoPart;
    }

    /** Inflates getLayoutResId() into this view; onInflated does nothing. */
    @Override
    public void inflateLayout() {
        // Only registers this view with ListLayoutHelper; the onInflated callback that
        // registration enables is empty.
        ListLayoutHelper.getInstance().addInflatedListener(this);
    }

    /** Runs after the base class's findViews, so coverImage is bound. */
    @Override
    public void setupListeners() {
        this.infoPart = (VideoInfoPartViewFlow) findViewById(R.id.video_info);
        this.infoPart.setVideoThumbnail(coverImage);
    }

    @Override
    public void bindViewData() {
        this.infoPart.setCard(card);
        this.infoPart.setVideoLiveCardViewActionHelper(actionHelper);
        this.infoPart.setVideoCardView(this);
        this.infoPart.setReportInfo(sourceName);
        String url = card.videoUrl;
        //重新显示时，如果该Video正在播放，则reset
        if (VideoManager.getInstance().isSourceCurrent(url, true)) {
            onBeforePlay();
        }
        this.coverImage.setImageWidth(0);
        this.coverImage.setImageHeight(0);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    // a tag click handler is built for every instance but never attached
    {
        new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v instanceof TextView) {
                    TextView titleView = (TextView) v;
                    Channel channel = new Channel();
                    channel.name = titleView.getText().toString();
                    Context context = getContext();
                    String hip = (String) v.getTag();
                    // When the tag is "keyword", the text itself becomes the keyword; any other
                    // tag value is used as it is.
                    if ("keyword".equals(hip)) {
                        hip = titleView.getText().toString();
                    }
                    if (context instanceof Activity) {
                        Activity act = (Activity) getContext();
                        // The event is logged only from a HipuBaseAppCompatActivity, which is then
                        // cast to PageEnumProvider for its page id. The keyword page opens from
                        // any Activity.
                        if (act instanceof HipuBaseAppCompatActivity) {
                            LogReporter.logTagEvent(hip, ((PageEnumProvider) act).getPageEnumId(), 49);
                        }
                        ChannelLauncher.openKeywordPage((Activity) act, hip, channel, card.cType, "", "tag");
                    }
                }
            }
        };
    }

    @Override
    public void onInflated() {
    }
}
