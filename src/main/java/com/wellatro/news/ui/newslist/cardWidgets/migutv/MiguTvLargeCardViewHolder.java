/*
 * Binds the large Migu TV card. The title, live-status icon, status text, status background,
 * online count and play time are filled through MiguTvCardHelper, and the bottom panel gets the
 * card with the helper as both action handlers. After the next layout pass, the play time and
 * online count are moved to sit beside the status background. Taps on the image, title or play
 * button mark the title as read, open the card and report it. The title size is scaled by
 * FontSizeManager from a base size captured the first time onFontSizeChange runs.
 */
package com.wellatro.news.ui.newslist.cardWidgets.migutv;

import android.support.annotation.Dimension;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.news.ui.newslist.data.MiguTvCard;

import unnamed.CardItemView;
import unnamed.FontSizeManager;
import unnamed.ScreenUtil;

public class MiguTvLargeCardViewHolder extends MiguTvBaseCardViewHolder<MiguTvCard> implements FontSizeManager.FontSizeListener {

    /**
     * Five dp converted to pixels once, when the class loads.
     */
    public static final int LEFT_MARGIN = ScreenUtil.dp2px(5.0f);

    public final CardItemView<MiguTvCard> bottomPanel;
    public final TextView onlinePeopleView;
    public final ReadStateTitleView titleView;
    public View liveStatusBgView;
    public YdNetworkImageView statusGifView;
    public TextView statusTextView;
    public TextView playTimeView;

    @Dimension(unit = Dimension.DP)
    public float textSizeBase;

    public MiguTvLargeCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_migutv_large);
        bottomPanel = (CardItemView) findView(R.id.bottom_panel);
        onlinePeopleView = (TextView) findView(R.id.migu_online_people);
        titleView = (ReadStateTitleView) findView(R.id.news_title);
        titleView.setOnClickListener(this);
        liveStatusBgView = findView(R.id.migu_live_statue_bg);

        statusGifView = (YdNetworkImageView) findView(R.id.migu_status_gif);
        statusTextView = (TextView) findView(R.id.migu_status_txt);
        playTimeView = (TextView) findView(R.id.migu_play_time);
        // Screens narrower than 481 pixels get a smaller title size, set in the constructor before
        // any font scaling.
        if (ScreenUtil.getScreenWidth() < 481) {
            titleView.setTextSize(16.5f);
        }
    }

    @Override
    public void bindContent() {
        // An empty title leaves the view's current text as it is.
        if (!TextUtils.isEmpty(card.title)) {
            titleView.setText(card.title);
        }
        if (item instanceof MiguTvCard) {
            actionHelper.setLiveIcon(statusGifView, item);
            actionHelper.setLiveStatusText(statusTextView, item);
            actionHelper.setLiveStatusBackground(liveStatusBgView, item);
            actionHelper.setOnlinePeopleText(onlinePeopleView, item);
            actionHelper.setPlayTimeText(playTimeView, item);
        }

        // Place the play time and online count just after the live status background.
        liveStatusBgView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first call, so it adjusts the layout only
                // once per bind, after the background has a measured width.
                liveStatusBgView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                final int bgViewWidth = liveStatusBgView.getWidth();
                ViewGroup.LayoutParams lp = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) lp;
                // The margin is the background width minus LEFT_MARGIN, so both views overlap the
                // background by 5dp. Both views share this same params object.
                params.leftMargin = bgViewWidth - LEFT_MARGIN;
                playTimeView.setLayoutParams(params);
                onlinePeopleView.setLayoutParams(params);
            }
        });

        titleView.setCard(item);
        bottomPanel.bindCard(card, true);
        bottomPanel.bindActions(actionHelper, actionHelper);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.large_image:
            case R.id.news_title:
            case R.id.video_title:
            case R.id.video_play_button:
                // The title is shown in the read color right away, before the card opens.
                applyTextColor(titleView, true);
                actionHelper.onCardClick(card);
                actionHelper.reportCardShow(card);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFontSizeChange() {
        // Zero means no base size yet: the title's current pixel size is converted to sp once, and
        // later changes scale from that value.
        if (textSizeBase == 0) {
            textSizeBase = ScreenUtil.px2sp(titleView.getTextSize());
        }
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getScaledFontSize(textSizeBase));
    }
}
