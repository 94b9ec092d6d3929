/*
 * A quick-news list row with an inline video. It binds summary text, a clock time cut from the
 * date string, a bottom bar of labels, comment and share, and a cover image, and starts playback
 * when the row is tapped. The constructor registers the holder with NightModeObservable, and a
 * mode change rebinds so the default text color switches. releaseVideo prepares the card (cover,
 * doc id from actionParams, first video source) before handing it to actionHelper for playback.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.chameleon.parser.view.DashLineView;
import com.wellatro.news.data.VideoSource;
import com.wellatro.news.ui.newslist.cardWidgets.kuaixun.widgets.NewsItemBottom;
import com.wellatro.news.ui.newslist.cardWidgets.kuaixun.widgets.QuickNewsTextViewGroup;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveBaseViewHolder;
import com.wellatro.news.ui.newslist.data.QuickNewsCard;
import com.wellatro.news.util.nightmodereceiver.NightModeObservable;
import com.wellatro.video.VideoManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ImageEnhanceUtil;
import unnamed.ListLayoutHelper;
import unnamed.NightModeListener2;
import unnamed.NightModePrefs;
import unnamed.QuickNewsShare;
import unnamed.CardClickReporter;
import unnamed.VideoLivePresenter;
import unnamed.ScreenUtil;

public class QuickNewsVideoCardViewHolder extends VideoLiveBaseViewHolder<QuickNewsCard> implements ListLayoutHelper.LayoutInflatedListener, NightModeListener2 {

    public DashLineView timeLineView;
    public QuickNewsTextViewGroup newsTextGroup;
    public TextView timeView;
    public NewsItemBottom bottomView;
    public View quickItemView;

    public QuickNewsVideoCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_quick_news_video_live, VideoLivePresenter.create());

        new QuickNewsShare();
        coverImage.setBorderWidth(0);
        coverImage.setRoundCornerRadius(0);
        quickItemView = findView(R.id.quick_item);
        timeLineView = (DashLineView) findView(R.id.time_line);
        newsTextGroup = (QuickNewsTextViewGroup) findView(R.id.quick_news_text);
        timeView = (TextView) findView(R.id.time_view);
        bottomView = (NewsItemBottom) findView(R.id.news_item_bottom);
        // A tap anywhere on the row reaches onClick's quick_item branch, which starts playback.
        quickItemView.setOnClickListener(this);
        timeLineView.setAlpha(0.7f);
        // Because the holder is registered here, onNightModeChange calls bindViewSpecifics
        // whenever the mode flips.
        NightModeObservable.getInstance().addListener(this);
    }


    @Override
    public void releaseVideo() {
        if (!TextUtils.isEmpty(card.image)) {
            coverImage.setVisibility(View.VISIBLE);
            // The cover is requested at 960x540, matching the 16:9 video frame.
            coverImage.setCustomizedImageSize(960, 540);// 16:9
            coverImage.setImageUrl(ImageEnhanceUtil.appendEnhanceParam(card.image), 5, false);
        }
        try {
            // docid and id are both overwritten with actionParams' "docid". A missing key gives ""
            // through optString. JSON that fails to parse is ignored and the old ids stay.
            if (card.actionParams != null) {
                JSONObject jsonObject = new JSONObject(card.actionParams);
                card.docid = jsonObject.optString("docid");
                card.id = jsonObject.optString("docid");
            }
        } catch (JSONException ex) {
        }
        List<VideoSource> videoSources = card.videoUrls;
        // The first entry of videoUrls is used only when videoUrl is empty and the list has at
        // least one source.
        if (TextUtils.isEmpty(card.videoUrl) && videoSources != null && videoSources.size() > 0) {
            card.videoUrl = videoSources.get(0).url;
        }

        // The card's stored play position is passed so playback can continue where it stopped.
        // This holder is passed as the view that actionHelper drives.
        actionHelper.startPlaybackDefault(card, this, card == null ? 1 : card.getPlayPosition(), false);
    }

    @Override
    public void onBeforePlay() {
        // Hiding the mask keeps it from covering the video once playback is about to start.
        coverMaskImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void bindViewSpecifics() {
        playButton.setImageDrawable(ContextCompat.getDrawable(getContext4(), R.drawable.video_play_icon2));
        if (card != null) {
            // Text is clickable only when both action and actionParams are set. bottomView follows
            // the same rule further down.
            newsTextGroup.setViewClickable(!TextUtils.isEmpty(item.action) && !TextUtils.isEmpty(item.actionParams));
            if (!TextUtils.isEmpty(item.textColor)) {
                newsTextGroup.setViewTextColor(Color.parseColor(item.textColor));
            } else {
                // Without a card color, a fixed color is picked by night mode. This is why a mode
                // change triggers a rebind.
                newsTextGroup.setViewTextColor(Color.parseColor(NightModePrefs.getInstance().isNightMode() ? "#e6e6e6" : "#222222"));
            }

            newsTextGroup.setValue(card.summary);

            // Takes the characters from length-8 to length-3. For a date ending in "14:05:33" this
            // gives "14:05". The date must be at least 8 characters long, or substring throws.
            String time = item.date.substring(item.date.length() - 8, item.date.length() - 3);
            timeView.setText(time);
            bottomView.setClickable(!TextUtils.isEmpty(item.action) && !TextUtils.isEmpty(item.actionParams));
            bottomView.setCard(card);
        }

        String url = card.videoUrl;
        // If this card's URL is already the playing source, the mask is hidden at once, so a
        // rebound row showing a playing video is not covered.
        if (VideoManager.getInstance().isSourceCurrent(url, true)) {
            onBeforePlay();
        }
        // The title overlay and its background stay hidden because the summary is shown in
        // newsTextGroup instead.
        titleView.setVisibility(View.GONE);
        titleBackground.setVisibility(View.GONE);

        coverImage.setImageUrl(ImageEnhanceUtil.appendEnhanceParam(card.image), 5, false);
        // Rounds the cover's corners to 4dp after the constructor set them to 0.
        coverImage.setRoundCornerRadius(ScreenUtil.dpToPx(4));
    }

    @Override
    public void onAttach() {
        super.onAttach();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.quick_item) {
            //计算埋点
            if (actionHelper.getRefreshData() != null) {
                // The click is reported only when refresh data is available, keyed by its
                // uniqueId.
                CardClickReporter.getInstance().reportClick(actionHelper.getRefreshData().uniqueId, item);
            }
            releaseVideo();
        } else {
            super.onClick(v);
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onNightModeChange(boolean isNightMode) {
        // The whole view is rebound so that colors picked from the night mode are applied again.
        bindViewSpecifics();
    }


    @Override
    public void onInflated() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_quick_news_video_live;
    }
}
