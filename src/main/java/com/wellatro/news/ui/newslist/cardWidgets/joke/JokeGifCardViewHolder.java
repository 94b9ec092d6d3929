/*
 * Shows a joke card whose body is a single GIF. bind reads the card's first image URL and looks up
 * that URL's size in the card's picture map to fix the view's aspect ratio. It then loads a
 * thumbnail and starts playback only when the image helper allows auto-play. A tap on the GIF
 * opens a full-screen player and submits a statistics event, a tap on a keyword tag opens that
 * keyword's page and reports a tag click, and other taps go to the base holder. Both constructors
 * call initViews after the superclass constructor, so the views exist before bind runs.
 */
package com.wellatro.news.ui.newslist.cardWidgets.joke;

import android.app.Activity;
import android.content.ContentValues;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.GifPlayerActivity;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.PictureSize;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.AdvertisementCardDelegate;
import unnamed.ChannelLauncher;
import unnamed.ContextHolder4;
import unnamed.JokeCardPresenter;
import unnamed.LogReporter;
import unnamed.PageEnumProvider;
import unnamed.AnalyticsReporter;
import unnamed.StatisticsEvent;
import unnamed.CardImageHelper;

/**
 * Gif Card ViewHolder
 */
public class JokeGifCardViewHolder extends AbstractJokeCardViewHolder {
    public YdGifView gifView;
    /**
     * Size of the current card's first image, taken from card.pictureArrayMap and replaced on
     * every bind.
     */
    public PictureSize pictureSize;

    /**
     * Tag click handler passed to bindKeywordTags; it does nothing while the item is editable or
     * when the clicked view is not a TextView, because the tag text becomes the channel name.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (item.isEditAble()) {
                return;
            }
            if (v instanceof TextView) {
                String str = ((TextView) v).getText().toString();
                final Channel channel = new Channel();
                channel.name = str;
                // The keyword page opens only from an Activity context, and the tag log event is
                // sent only when that Activity is a HipuBaseAppCompatActivity, which supplies the
                // page enum id.
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    if (activity instanceof HipuBaseAppCompatActivity) {
                        HipuBaseAppCompatActivity _activity = (HipuBaseAppCompatActivity) activity;
                        LogReporter.logTagEvent(str, _activity.getPageEnumId(), 0x5a);
                    }

                    ChannelLauncher.openKeywordPage(activity, channel.name, channel, item.cType, "", "tag");
                }
                ContentValues cv = new ContentValues();
                cv.put("logmeta", item.log_meta);
                if (!TextUtils.isEmpty(item.impId)) {
                    cv.put("impid", item.impId);
                }
                cv.put("itemid", item.id);
                cv.put("tag", str);
                AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "clickJokeTag");
            }
        }
    };

    public JokeGifCardViewHolder(ViewGroup parent) {
        // The default presenter is created with the "gif" type key.
        super(parent, R.layout.card_joke_gif_ns, JokeCardPresenter.create("gif"));

        initViews();
    }

    public JokeGifCardViewHolder(View itemView, @Nullable JokeCardPresenter presenter) {
        super(itemView, presenter);
        initViews();
    }

    public final void initViews() {
        gifView = (YdGifView) findView(R.id.gif_view);

        tagsContainer = (ViewGroup) findView(R.id.tagsContainer);
        RelativeLayout topCommentDialog = (RelativeLayout) findView(R.id.top_comment_dialog);
        ugcContainer = (ConstraintLayout) findView(R.id.ugc_container);
        summaryLayout = (YdRelativeLayout) findView(R.id.summary_layout);

        initSummaryView();

        // itemView and gifView both route to this holder's onClick, which tells them apart by view
        // id.
        itemView.setOnClickListener(this);
        gifView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.card_gif) {
            dispatchContentClick(false);
        } else if (v.getId() == R.id.gif_view) {
            // An empty URL means there is nothing to play, so no player is launched and no event
            // is sent.
            if (!TextUtils.isEmpty(gifView.getUrl())) {
                GifPlayerActivity.launch(getContext(), gifView.getUrl(), 10, item, false);
                int pd;
                // The page id comes from the host when it implements PageEnumProvider; otherwise
                // 17 is sent.
                if (getContext() instanceof PageEnumProvider) {
                    PageEnumProvider pvHost = (PageEnumProvider) getContext();
                    pd = pvHost.getPageEnumId();
                } else {
                    pd = 17;
                }
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3121);
                builder.page(pd);
                builder.actionSource(90);
                builder.impId(item.impId);
                builder.submit();
            }
        } else {
            super.onClick(v);
        }
    }

    @Override
    public void bind(JokeCard card, AdvertisementCardDelegate callback) {
        super.bind(card, callback);

        // bind needs a non-empty imageUrls list and a pictureArrayMap entry for its first URL; an
        // empty list throws here, and a missing entry leaves pictureSize null, which fails on the
        // next line.
        String url = card.imageUrls.get(0);
        pictureSize = card.pictureArrayMap.get(url);
        // The holder is reused across cards, so the previous card's angle is cleared before the
        // new aspect size is applied.
        gifView.resetAngle();
        gifView.setAspectSize(pictureSize.width, pictureSize.height);
        gifView.setUrl(url, 10, false);
        gifView.loadThumb(true);
        // Without auto-play only the thumbnail shows, and the user must tap to open the player.
        if (CardImageHelper.canAutoPlayGif()) {
            gifView.load();
        }

        bindTagAndSummary();
        bindKeywordTags(clickListener);
    }

    public void playLikeAnimation() {
    }

    public void playUnlikeAnimation() {
    }

    public void playDisabledLikeAnimation() {
    }

}
