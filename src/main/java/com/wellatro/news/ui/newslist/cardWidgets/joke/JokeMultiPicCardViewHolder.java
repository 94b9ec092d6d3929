/*
 * Shows a joke card with a grid of up to nine pictures. bind fills the summary, keyword tags and
 * user-generated content section, then passes the images to the container. initViews, which both
 * constructors call, looks up the views and sets up three click paths. A tap on the card body
 * opens the joke and shares and logs it, a tap on a picture opens a slide viewer at that index and
 * submits a statistics event, and a tap on a keyword tag opens the keyword page. Picture taps
 * share lastClickTime through isRapidRepeat, so a repeat tap within one second is dropped.
 */
package com.wellatro.news.ui.newslist.cardWidgets.joke;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.container.YdPicContainerBackUp;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.JokeImgItemInfo;
import com.wellatro.news.widget.JokeMultiPicContainer;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import java.util.List;

import unnamed.ChannelManager;
import unnamed.ChannelLauncher;
import unnamed.AdvertisementCardDelegate;
import unnamed.LogReporter;
import unnamed.ContextHolder4;
import unnamed.StatisticsEvent;
import unnamed.JokeCardPresenter;
import unnamed.AnalyticsReporter;

public class JokeMultiPicCardViewHolder extends AbstractJokeCardViewHolder {
    /**
     * Receives the image list in bindImages and reports taps to onChildClick with the tapped
     * index.
     */
    public JokeMultiPicContainer picContainer;
    /**
     * Time in milliseconds of the last picture tap; it starts at zero, so the first tap is far
     * more than a second later and passes.
     */
    public long lastClickTime;

    /**
     * Tag click handler passed to bindKeywordTags; it does nothing while the item is editable or
     * when the clicked view is not a TextView.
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
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    if (activity instanceof HipuBaseAppCompatActivity) {
                        HipuBaseAppCompatActivity _activity = (HipuBaseAppCompatActivity) activity;
                        LogReporter.logTagEvent(str, _activity.getPageEnumId(), 0x29);
                    }
                    // This changes cType on the item itself, so any later read of this item's
                    // cType sees "tagged_joke".
                    if ("joke".equals(item.cType)) {
                        item.cType = "tagged_joke";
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

    public JokeMultiPicCardViewHolder(ViewGroup parent) {
        // The default presenter is created with the "joke" type key.
        super(parent, R.layout.card_joke_multi_pic_ns, JokeCardPresenter.create("joke"));
        initViews();
    }

    public JokeMultiPicCardViewHolder(View itemView, @Nullable JokeCardPresenter helper) {
        super(itemView, helper);
        initViews();
    }

    @Override
    public void bind(JokeCard card, AdvertisementCardDelegate callback) {
        super.bind(card, callback);

        bindTagAndSummary();
        bindKeywordTags(clickListener);
        bindUgcCard();
        bindImages();
    }

    public void playLikeAnimation() {
    }

    public void playUnlikeAnimation() {
    }

    public void playDisabledLikeAnimation() {
    }

    public final void bindImages() {
        // A missing item or image list clears the container by passing null.
        if (null == item || null == item.jokeImgItemInfos) {
            picContainer.setData(null);
            return;
        }
        // At most nine images are shown
        if (item.jokeImgItemInfos.size() < 10) {
            picContainer.setData(item.jokeImgItemInfos);
        } else {
            // subList(0, 9) keeps indexes 0 to 8. A 12-item list shows 9 pictures, while a list of
            // exactly 9 takes the first branch unchanged. The result is a view backed by the
            // item's list.
            picContainer.setData(item.jokeImgItemInfos.subList(0, 9));
        }
    }

    public final void initViews() {
        picContainer = (JokeMultiPicContainer) findView(R.id.joke_multi_pic_container);
        ugcContainer = (ConstraintLayout) findView(R.id.ugc_container);
        bindUgcViews();

        summaryLayout = (YdRelativeLayout) findView(R.id.summary_layout);
        initSummaryView();
        tagsContainer = (ViewGroup) findView(R.id.tagsContainer);
        RelativeLayout topCommentDialog = (RelativeLayout) findView(R.id.top_comment_dialog);

        // hotFlagView is not assigned here, so this line relies on the base constructor having set
        // it; this card type never shows the hot flag.
        hotFlagView.setVisibility(View.GONE);

        // Both branches call openJoke and then shareAndLog, so every tap on this view opens the
        // joke unless the item is editable.
        findView(R.id.channel_joke_item).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (item.isEditAble()) {
                    return;
                }
                if (view.getId() == R.id.summary_layout || view.getId() == R.id.summary
                        || view.getId() == R.id.top_comment_dialog
                        || view.getId() == R.id.channel_joke_item) {
                    actionHelper.openJoke(item);
                    actionHelper.shareAndLog(item);
                } else {
                    actionHelper.openJoke(item);
                    actionHelper.shareAndLog(item);
                }
            }
        });
        itemView.setOnClickListener(this);
        picContainer.setOnChildClickListener(new YdPicContainerBackUp.OnChildClickListener<JokeImgItemInfo, JokeMultiPicItemView>() {
            @Override
            public void onChildClick(Context context, JokeMultiPicItemView child,
                                     int position, List<JokeImgItemInfo> data) {
                // The slide viewer is started from the host, so taps are ignored when the host is
                // not an Activity or is already finishing.
                if (!(getContext() instanceof Activity) || ((Activity) getContext()).isFinishing()) {
                    return;
                }

                // isRapidRepeat records every tap, including rejected ones. Taps at 0, 800 and
                // 1600 ms therefore give one launch: the second and third each come only 800 ms
                // after the tap before.
                if (isRapidRepeat()) {
                    return;
                }
                YdNetworkImageView imageView = child.getItemImageView();
                // position indexes item.imageUrls, which is expected to line up with the
                // jokeImgItemInfos shown, so the index stays within 0 to 8.
                SlideViewActivity.launchActivity(getContext(), item.imageUrls.get(position),
                        item, position, imageView, 0, 17);
                Channel channel = ChannelManager.getInstance().getChannelById(item.channelFromId);
                // When the item's source channel is not found, an empty channel id is sent.
                String channelId1 = null != channel ? channel.id : "";
                ContentValues contentValues = new ContentValues();
                contentValues.put("dtype", String.valueOf(item.displayType));
                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3121);
                builder.page(17);
                builder.actionSource(41);
                builder.itemId(item.id);
                builder.channelFromId(item.channelFromId);
                builder.channelId(channelId1);
                builder.extraParams(contentValues);
                builder.impId(item.impId);
                builder.submit();

            }
        });
    }

    // Returns true when called again within one second of the previous call
    public final boolean isRapidRepeat() {
        long thisClickTime = System.currentTimeMillis();
        long delta = thisClickTime - lastClickTime;
        boolean result = delta < 1000;
        // The time is stored on every call, whether or not the call counts as a repeat.
        lastClickTime = thisClickTime;
        return result;
    }

    /**
     * Hands cleanup to the container's rebindCachedViews when the container exists.
     */
    public void releaseResources() {
        if (picContainer != null) {
            picContainer.rebindCachedViews();
        }
    }

    @Override
    public void onClick(View v) {
        // Editable items ignore every tap that reaches this handler.
        if (item.isEditAble()) {
            return;
        }
        // These ids open the joke and share it, and any other view goes to the base holder's
        // handling.
        if (v.getId() == R.id.summary_layout || v.getId() == R.id.summary
                || v.getId() == R.id.top_comment_dialog
                || v.getId() == R.id.channel_joke_item) {
            actionHelper.openJoke(item);
            actionHelper.shareAndLog(item);
        } else {
            super.onClick(v);
        }
    }
}
