/*
 * Channel header card shown for a subscription ad: it displays a cover image, the channel name, a
 * share button and a subscribe button. Before binding and on each click, resolveChannelData swaps
 * the working channel for a locally known one, looked up by fromId when the card has one and by
 * name otherwise. It copies the card's share and subscribe flags onto that channel and attaches
 * the ad image. When the host is a search result page, the resolved channel is also handed to that
 * activity. Loading and toggle states are shown through the progress button.
 */
package com.wellatro.news.ui.newslist.cardWidgets.channel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.ui.lists.search.resultpage.SearchResultPageActivity;
import com.wellatro.news.ui.newslist.data.ChannelSubscribeCard;

import java.util.Iterator;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ChannelManager;

public class ChannelSubscribeAdCardView extends ChannelSubscribeBaseCardView implements YdProgressButton.OnButtonClickListener {
    public YdRatioImageView headerBg;
    public ImageView adTag;
    public FrameLayout bookPastLayout;
    /**
     * Its selected state mirrors whether the channel manager reports the channel as subscribed.
     */
    public YdProgressButton bookButton;
    public FrameLayout shareButton;
    public TextView headerTitle;

    public ChannelSubscribeAdCardView(Context context) {
        super(context);
    }

    public ChannelSubscribeAdCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChannelSubscribeAdCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        LayoutInflater.from(context).inflate(R.layout.channel_header, this);
        headerBg = (YdRatioImageView) findViewById(R.id.imv_header_bg);
        adTag = (ImageView) findViewById(R.id.ad_tag);
        headerTitle = (TextView) findViewById(R.id.txv_header_title);
        shareButton = (FrameLayout) findViewById(R.id.btn_header_share);
        bookPastLayout = (FrameLayout) findViewById(R.id.channel_book_past);
        bookButton = (YdProgressButton) findViewById(R.id.channel_book);
        // The book button is shown and the past-book layout hidden for this card.
        bookButton.setVisibility(View.VISIBLE);
        bookPastLayout.setVisibility(View.GONE);
        bookButton.setOnButtonClickListener(this);
        shareButton.setOnClickListener(this);
        // Taps on the whole header and on share arrive in onClick. The book button reports through
        // the selected and unselected callbacks.
        findViewById(R.id.root_container).setOnClickListener(this);
    }

    @Override
    public void hideLoading() {
        bookButton.showContent();
    }

    @Override
    public void showLoading() {
        bookButton.showProgress();
    }

    @Override
    public void refreshButton() {
        // Flips the button's selected state, then resolves the channel from the card again.
        bookButton.toggle();
        resolveChannelData();
    }

    @Override
    public void bindView() {
        if (channel == null) {
            return;
        }
        // Resolved first, so the flags, image and name read below come from the local channel when
        // one exists.
        resolveChannelData();
        Channel currentChannel = channel;
        if (currentChannel.unshareFlag) {
            shareButton.setVisibility(View.INVISIBLE);
        } else {
            shareButton.setVisibility(View.VISIBLE);
        }
        // Cover choice: the ad image comes first. Without it, a channel with both image and id
        // loads its image, and a missing image or id falls back to the fixed cover drawable.
        if (!TextUtils.isEmpty(currentChannel.adImage)) {
            loadHeaderImage(headerBg, currentChannel.adImage, true);
        } else if (TextUtils.isEmpty(currentChannel.image) || TextUtils.isEmpty(currentChannel.id)) {
            headerBg.setmScaleType(ImageView.ScaleType.FIT_XY);
            headerBg.setBackgroundResource(R.drawable.ch_cover_bg);
        } else {
            loadHeaderImage(headerBg, currentChannel.image, false);
        }
        // An empty name leaves the previous title text in place.
        if (!TextUtils.isEmpty(currentChannel.name)) {
            headerTitle.setText(currentChannel.name);
        }
        if (currentChannel.unSubscribable) {
            bookButton.setVisibility(View.INVISIBLE);
        } else {
            bookButton.setVisibility(View.VISIBLE);
            bookButton.setSelected(ChannelManager.getInstance().isSubscribed(currentChannel));
        }
    }

    public final void resolveChannelFromCard() {
        String userId = AppConfig.getInstance().userId;
        // Lookup by the card's fromId. On a hit, the cached channel takes this card's share and
        // subscribe flags before it becomes the working channel.
        Channel cachedChannel = ChannelManager.getInstance().getChannelByFromId(card.channelFromId);
        if (cachedChannel != null) {
            cachedChannel.unshareFlag = channel.unshareFlag;
            cachedChannel.unSubscribable = channel.unSubscribable;
            channel = cachedChannel;
        } else {
            Channel currentChannel = channel;
            ChannelSubscribeCard subscribeCard = card;
            // No cached channel: the working channel is filled from the card fields, with id set
            // equal to fromId.
            currentChannel.fromId = subscribeCard.channelFromId;
            currentChannel.id = currentChannel.fromId;
            currentChannel.name = subscribeCard.channelName;
            currentChannel.image = subscribeCard.channelImage;
            currentChannel.type = subscribeCard.channelType;
        }
        Card adCard = card.adCard;
        // Only an AdvertisementCard supplies the header ad image; any other adCard leaves adImage
        // untouched.
        if (adCard instanceof AdvertisementCard) {
            channel.adImage = ((AdvertisementCard) adCard).getImageUrl();
        }
    }

    public final void resolveChannelData() {
        if (channel == null) {
            return;
        }
        // An empty or null fromId falls back to a name match among the user's channels.
        if (TextUtils.isEmpty(card.channelFromId)) {
            findChannelByName();
        } else {
            resolveChannelFromCard();
        }
        Context hostContext = context;
        // Keeps the search page's channel the same as the one this card now holds.
        if (hostContext instanceof SearchResultPageActivity) {
            ((SearchResultPageActivity) hostContext).setChannel(channel);
        }
    }

    public final void findChannelByName() {
        Channel currentChannel = channel;
        // The name is written before the search, so even with no match the working channel carries
        // the card's name.
        currentChannel.name = card.channelName;
        String userId = AppConfig.getInstance().userId;
        List<Channel> channels = ChannelManager.getInstance().getUserChannels(userId);
        if (channels != null) {
            Iterator<Channel> it = channels.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Channel next = it.next();
                // The first channel with an equal name wins and the loop stops there.
                if (TextUtils.equals(next.name, currentChannel.name)) {
                    next.unshareFlag = currentChannel.unshareFlag;
                    next.unSubscribable = currentChannel.unSubscribable;
                    channel = next;
                    break;
                }
            }
        }
        Card adCard = card.adCard;
        if (adCard instanceof AdvertisementCard) {
            channel.adImage = ((AdvertisementCard) adCard).getImageUrl();
        }
    }

    @Override
    public void onClick(View view) {
        // Only share is handled directly here; other taps just resolve the channel again.
        if (view == shareButton) {
            showShareDialog();
        } else {
            resolveChannelData();
        }
    }

    @Override
    public void onClickInSelectedState(View view) {
        // Resolved before delegating, so the base handler acts on the local channel object.
        resolveChannelData();
        onSelectedClick(view);
    }

    @Override
    public void onClickInUnSelectedState(View view) {
        resolveChannelData();
        onUnselectedClick(view);
    }

    /**
     * Ad images load with flag true and set the ad tag's visibility. Non-ad images from the fixed
     * image host also load with flag true. Any other image is requested at a custom size of 640 by
     * 320 with flag false. A null image does nothing.
     */
    public final void loadHeaderImage(YdNetworkImageView headImage, String image, boolean isAD) {
        if (image != null) {
            if (isAD) {
                headImage.setImageUrl(image, 7, true);
                ImageView imageView = adTag;
                if (imageView != null) {
                    byte visibility = 0;
                    // The flag is read from the card's own channel, not from the resolved one; 0
                    // and 8 are View.VISIBLE and View.GONE.
                    if (card.channel.adNoTag) {
                        visibility = 8;
                    }
                    imageView.setVisibility(visibility);
                    return;
                }
                return;
            }
            // The host prefix is accepted with or without the http scheme.
            if (image.startsWith("http://s.imagehost.example") || image.startsWith("s.imagehost.example")) {
                headImage.setImageUrl(image, 7, true);
            } else {
                headImage.setCustomizedImageSize(640, 320);
                headImage.setImageUrl(image, 5, false);
            }
        }
    }
}
