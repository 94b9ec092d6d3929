/*
 * Binds a VideoLiveCard into a flow-list row with a title, a bottom action panel and a play
 * button. The play button's icon depends on whether the card is a video collection. The
 * constructor finds the views and hides the time and the title background. bindViewSpecifics then
 * fills the views for each card, using the card, item, actionHelper and playCard inherited from
 * the base class. When the card has hyperlinks, a touch listener stores the last touch point in
 * touchX and touchY, and a click listener reads them to choose between reporting a link and
 * clicking the whole item. Font size changes arrive through FontSizeManager.
 */
package com.wellatro.news.ui.newslist.cardWidgets.video;

import android.support.v4.content.ContextCompat;
import android.text.Layout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.HyperLink;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import unnamed.CardItemCallback;
import unnamed.CardItemView;
import unnamed.FontSizeManager;
import unnamed.HyperLinkText;
import unnamed.NightModePrefs;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.VideoLivePresenter;

public class VideoLiveForFlowViewHolder extends VideoLiveBaseViewHolder<VideoLiveCard> implements FontSizeManager.FontSizeListener {

    public final CardItemView<VideoLiveCard> bottomPanel;
    public final View channelItemView;
    public final TextView titleView;
    public ImageView playButton;

    public VideoLiveForFlowViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_video_live_flow_ns, VideoLivePresenter.create());
        this.bottomPanel = (CardItemView<VideoLiveCard>) findView(R.id.bottom_panel);
        this.bottomPanel.setExpandAreaFeedbackView(findView(R.id.expand_feedback_view));
        this.titleView = (TextView) findView(R.id.news_title);
        this.titleView.setOnClickListener(this);
        TextView timeView = (TextView) findView(R.id.news_time);
        timeView.setVisibility(View.GONE);
        this.channelItemView = findView(R.id.channel_video_live_item);
        this.channelItemView.setOnClickListener(this);
        findView(R.id.title_background).setVisibility(View.GONE);
        this.playButton = (ImageView) findView(R.id.video_play_button);
        // Margins are zeroed only when the params support margins, and setting the params again
        // makes the view apply the change.
        ViewGroup.LayoutParams params = playButton.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
            playButton.setLayoutParams(params);
        }
        // Narrow screens get a smaller title here, but bindViewSpecifics sets the size from
        // FontSizeManager on every bind, so this value holds only until the first bind.
        if (ScreenUtil.getScreenWidth() < 481) {
            titleView.setTextSize(16.5f);
        }
        // Registers this holder so onFontSizeChange can resize the title when the global size
        // changes.
        FontSizeManager.addListener(this);
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
    }

    @Override
    public void bindViewSpecifics() {
        // With an empty title the view keeps whatever text it already shows; the size, color,
        // panel and play icon below are still applied.
        if (!TextUtils.isEmpty(card.title)) {
            if (card.getHyperLinks() == null || card.getHyperLinks().size() == 0) {
                titleView.setText(VideoLivePresenter.titleForDisplay(card));
            } else {
                int linkColor;
                // The link color follows night mode as it is when the card is bound.
                if (NightModePrefs.getInstance().isNightMode()) {
                    linkColor = ResourceUtil.getColor(R.color.divider_bg_nt);
                } else {
                    linkColor = ResourceUtil.getColor(R.color.divider_bg);
                }
                titleView.setText(HyperLinkText.buildHighlightedTitle(card, linkColor, false));
                // Returning false lets the event go on to click handling, so the stored point
                // belongs to the same tap that fires the click listener below.
                titleView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        touchX = event.getX();
                        touchY = event.getY();
                        return false;
                    }
                });
                // This replaces the holder itself, which the constructor set as the title's click
                // listener, so a tap on a linked title is hit-tested instead of going to onClick.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Layout layout = titleView.getLayout();
                        int line = layout.getLineForVertical((int) touchY);
                        // The stored point maps to a text line and then to a character offset in
                        // it. For example, if the line ends at x = 300, a tap at x = 321 passes
                        // the 320 limit and clicks the parent, while a tap at x = 315 looks up a
                        // link at its offset.
                        int offset = layout.getOffsetForHorizontal(line, (int) touchX);
                        // a touch well past the end of the line counts as a click on the whole item
                        if (touchX > layout.getLineRight(line) + 20) {
                            ((View) v.getParent()).callOnClick();
                            return;
                        }
                        // A link found at the offset is reported with the card's actionSrc and an
                        // empty refresh data for the card id. A miss falls back to the parent's
                        // click.
                        HyperLink link = HyperLinkText.findLinkAt(offset, card, false);
                        if (link != null) {
                            HyperLinkText.reportLinkClick(getContext(), card, link, card.actionSrc, RefreshData.emptyData(card.id));
                        } else {
                            ((View) v.getParent()).callOnClick();
                        }
                    }
                });
            }
        }
        // The font size is reapplied on every bind, whether or not the title was set.
        titleView.setTextSize(FontSizeManager.getTextSize());
        setTitleColor(titleView, isStickyDoc());

        this.bottomPanel.bindCard(item, true);
        // actionHelper is cast to CardItemCallback, so the helper supplied by the base class has
        // to implement it.
        this.bottomPanel.bindActions((CardItemCallback) this.actionHelper, null);
        this.playButton.setImageDrawable(
                ContextCompat.getDrawable(getContext(), card.isVideoCollection() ? R.drawable.collection_video_play_icon : R.drawable.video_play_icon2));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.channel_video_live_item:
            case R.id.news_title:
                // Both the item and the title start playback. With no card, the position defaults
                // to 1 and isFromHot to false. super.onClick still runs afterwards for every view,
                // these two included.
                playCard(card, card == null ? 1 : card.getPlayPosition(), card != null && card.isFromHot);
                break;
            default:
                break;

        }
        super.onClick(v);
    }

    @Override
    public void onFontSizeChange() {
        this.titleView.setTextSize(FontSizeManager.getTextSize());
    }

    @Override
    public void playCard(VideoLiveCard data, int playPosition, boolean isFromHot) {
        // The title takes its played color before the base class starts playback.
        setTitleColor(titleView, true);
        super.playCard(data, playPosition, isFromHot);
    }

    /**
     * Last touch point on the title in view coordinates. The title's touch listener writes it and
     * the title's click listener reads it.
     */
    public float touchX;
    public float touchY;
}
