/*
 * Binds a channel header card that carries an ad, with a subscribe button, a share button and an
 * ad-tracking controller. The constructor wires every click to this holder and stores the
 * AdDisplayController in the item view's tag. refreshContent resets that controller and resyncs
 * the channel through refreshChannel, then fills the image, title and button states from the
 * resulting channel. refreshChannel swaps channel for a ChannelManager copy, found by the card's
 * fromId or by name. Subscription outcomes come back through the three onSubscribe callbacks, and
 * clicks outside the share button are handed to the ad's own click handling.
 */
package com.wellatro.news.ui.newslist.cardWidgets.channel;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.newslist.data.ChannelSubscribeCard;

import java.util.List;

import unnamed.AdCardBase;
import unnamed.AdDisplayController;
import unnamed.AppConfig;
import unnamed.ChannelManager;

public class ChannelSubscribeAdCardViewHolder extends ChannelSubscribeBaseCardViewHolder {

    public final View adTagView;
    public final YdRatioImageView headerBgImage;
    public final TextView titleView;
    public final FrameLayout shareButton;
    public final FrameLayout bookPastButton;
    public final YdProgressButton bookButton;
    /**
     * Kept in the item view's tag under R.id.ad_view_report, so code that has only the view can
     * reach it; it is reset and re-pointed at the card's ad on every refreshContent.
     */
    public final AdDisplayController adReport;

    /**
     * The three subscribe callbacks drive the book button: progress while the request runs, toggle
     * plus a channel resync on success, and back to normal content on failure.
     */
    @Override
    public void onSubscribeStarted() {
        bookButton.showProgress();
    }

    @Override
    public void onSubscribeSucceeded() {
        bookButton.toggle();
        refreshChannel();
    }

    @Override
    public void onSubscribeFailed() {
        bookButton.showContent();
    }

    public ChannelSubscribeAdCardViewHolder(ViewGroup vg) {
        super(vg, R.layout.channel_header);
        headerBgImage = (YdRatioImageView) findView(R.id.imv_header_bg);
        adTagView = findView(R.id.ad_tag);
        titleView = (TextView) findView(R.id.txv_header_title);

        shareButton = (FrameLayout) findView(R.id.btn_header_share);
        bookPastButton = (FrameLayout) findView(R.id.channel_book_past);
        bookButton = (YdProgressButton) findView(R.id.channel_book);

        // The subscribe button starts shown and the already-booked button hidden; refreshContent
        // later makes the subscribe button invisible for channels flagged unSubscribable.
        bookButton.setVisibility(View.VISIBLE);
        bookPastButton.setVisibility(View.GONE);
        bookButton.setOnButtonClickListener(this);
        shareButton.setOnClickListener(this);

        // A tap anywhere on the card reaches onClick's non-share branch, which opens the ad.
        findView(R.id.root_container).setOnClickListener(this);
        adReport = new AdDisplayController();
        itemView.setTag(R.id.ad_view_report, adReport);
    }

    @Override
    public void refreshContent() {
        if (channel == null) {
            return;
        }
        // Cleared before the current card's ad is attached because the holder is rebound to
        // different cards.
        adReport.reset();
        adReport.setAdCard((AdvertisementCard) card.adCard);
        // Must run before the fields below are read, because it may replace channel with a local
        // copy and it sets adImage.
        refreshChannel();

        if (channel.unshareFlag) {
            shareButton.setVisibility(View.INVISIBLE);
        } else {
            shareButton.setVisibility(View.VISIBLE);
        }

        // Image priority: the ad image first; then the channel's own image, but only when the
        // channel also has an id; otherwise a stretched default cover.
        if (!TextUtils.isEmpty(channel.adImage)) {  //从Adcard获取到图片后再显示
            loadImage(headerBgImage, channel.adImage, true);
        } else if (!TextUtils.isEmpty(channel.image) && !TextUtils.isEmpty(channel.id)) {
            loadImage(headerBgImage, channel.image, false);
        } else {
            headerBgImage.setmScaleType(ImageView.ScaleType.FIT_XY);
            headerBgImage.setBackgroundResource(R.drawable.ch_cover_bg);
        }
        if (!TextUtils.isEmpty(channel.name)) {
            titleView.setText(channel.name);
        }

        // The selected state mirrors ChannelManager's subscription record, so the next tap lands
        // in onClickInSelectedState (unsubscribe) or onClickInUnSelectedState (subscribe).
        if (!channel.unSubscribable) {
            bookButton.setVisibility(View.VISIBLE);
            if (ChannelManager.getInstance().isSubscribed(channel)) {
                bookButton.setSelected(true);
            } else {
                bookButton.setSelected(false);
            }
        } else {
            bookButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Both tap paths resync channel first, so the request targets the merged local channel rather
     * than the card's own copy.
     */
    @Override
    public void onClickInSelectedState(View v) {
        refreshChannel();
        unsubscribe(v);
    }

    @Override
    public void onClickInUnSelectedState(View v) {
        refreshChannel();
        subscribe(v);
    }

    /**
     * Null URLs load nothing. Ad images load with the same arguments as URLs with the
     * s.images.example prefixes, and they also show the ad tag unless card.channel sets adNoTag.
     * Any other channel image is requested at a fixed 640x320 size with different arguments.
     */
    public final void loadImage(YdNetworkImageView iv, String imageUrl, boolean isAdImage) {
        if (imageUrl != null) {
            if (isAdImage) {
                iv.setImageUrl(imageUrl, 7, true);
                if (adTagView != null) {
                    adTagView.setVisibility(card.channel.adNoTag ? View.GONE : View.VISIBLE);
                }
            } else {
                if (imageUrl.startsWith("http://s.images.example") || imageUrl.startsWith("s.images.example")) {
                    iv.setImageUrl(imageUrl, 7, true);
                } else {
                    iv.setCustomizedImageSize(640, 320);
                    iv.setImageUrl(imageUrl, 5, false);
                }
            }
        }
    }

    /**
     * The share button opens the share dialog. Every other registered view, including the root
     * container, triggers the ad's click handling, and only when the card's adCard really is an
     * AdvertisementCard.
     */
    @Override
    public void onClick(View v) {
        if (v == shareButton) {
            showShareDialog();
        } else {  //点击了卡片上其他的部分
            if (card.adCard instanceof AdvertisementCard) {
                AdvertisementCard card4 = (AdvertisementCard) card.adCard;
                AdCardBase.from(card4).handleClick(getContext4());
            }
        }
    }

    /**
     * If ChannelManager knows card.channelFromId, the bound channel's unshareFlag and
     * unSubscribable are copied onto that local channel, which then replaces it. If not, the bound
     * channel takes its id, fromId, name, image and type from the card. Either way, adImage is
     * taken from the ad card when there is one.
     */
    public final void mergeChannelFromCard() {
        ChannelManager channelManager = ChannelManager.getInstance();
        String newsChannelListId = AppConfig.getInstance().userId;
        Channel localChannel = channelManager.getChannelById(card.channelFromId);
        if (localChannel != null) {
            //如果本地有该channel，刷新一下相应数据
            localChannel.unshareFlag = channel.unshareFlag;
            localChannel.unSubscribable = channel.unSubscribable;
            channel = localChannel;
        } else {
            channel.id = channel.fromId = card.channelFromId;
            channel.name = card.channelName;
            channel.image = card.channelImage;
            channel.type = card.channelType;
        }
        if (card.adCard instanceof AdvertisementCard) {
            channel.adImage = ((AdvertisementCard) card.adCard).getImageUrl();
        }
    }

    /**
     * Does nothing without a channel. A card without a fromId falls back to matching by name;
     * afterwards a hosting SearchResultPageActivity is given the same channel object.
     */
    public final void refreshChannel() {
        if (channel == null) {
            return;
        }
        if (TextUtils.isEmpty(card.channelFromId)) {
            matchLocalChannel();//如果无法从文章卡片上取到fromId
        } else {
            mergeChannelFromCard();
        }
        if (getContext4() instanceof SearchResultPageActivity) {
            ((SearchResultPageActivity) getContext4()).setChannel(channel);
        }
    }

    /**
     * Takes the card's name and keeps the first user channel whose name is equal. TextUtils.equals
     * treats two nulls as equal, so a null name matches a nameless local channel. Without a list
     * or a match, the current channel keeps its flags and only gains the name and adImage.
     */
    public final void matchLocalChannel() {
        channel.name = card.channelName;
        ChannelManager channelManager = ChannelManager.getInstance();
        String newsChannelListId = AppConfig.getInstance().userId;
        List<Channel> channelList = channelManager.getChannelList(newsChannelListId);
        if (channelList != null) {
            for (Channel temp : channelList) {
                if (TextUtils.equals(temp.name, channel.name)) {
                    //如果本地匹配到一个，刷新一下相应数据
                    temp.unshareFlag = channel.unshareFlag;
                    temp.unSubscribable = channel.unSubscribable;
                    channel = temp;
                    break;
                }
            }
        }
        if (card.adCard instanceof AdvertisementCard) {
            channel.adImage = ((AdvertisementCard) card.adCard).getImageUrl();
        }
    }
}
