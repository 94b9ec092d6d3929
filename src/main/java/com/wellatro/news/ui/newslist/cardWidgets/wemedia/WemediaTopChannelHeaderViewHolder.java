/*
 * Binds the author header of the top-channel card: avatar, verification icon, name, rank subtitle
 * and a follow button. bind hands the card to the base class's actionHelper, which queries follow
 * status and reports back through wemediaStateListener. That callback sets the button's enabled,
 * selected and progress states. While attached, the holder is registered on the default EventBus,
 * so named events trigger a new follow-status query. A tap on the button follows or unfollows, and
 * a tap anywhere else opens the author's profile feed; both use the position set by
 * bindAtPosition.
 */
package com.wellatro.news.ui.newslist.cardWidgets.wemedia;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.WemediaTopChannelCard;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardHolder3;
import unnamed.NamedEntry;
import unnamed.ImageUrlBuilder;
import unnamed.ProfileIconUtils;
import unnamed.ScreenUtil;
import unnamed.ViewPaddingUtil;
import unnamed.WeMediaCardContract;
import unnamed.WeMediaCardPresenter;

/**
 * 作者列表中的 top 数据 + header 的头部信息
 */
public class WemediaTopChannelHeaderViewHolder extends BaseItemViewHolderWithExtraData<WemediaTopChannelCard, WeMediaCardPresenter<WemediaTopChannelCard>> implements View.OnClickListener, CardHolder3 {
    public final YdRoundedImageView sourceImage;
    public final YdNetworkImageView sourceVipIcon;
    public final TextView sourceName;
    public final YdProgressButton bookButton;
    public final TextView subtitleView;


    public WemediaTopChannelCard card;
    /**
     * The parent card's adapter position at bind time, passed to the follow and profile actions.
     */
    public int position;

    public WemediaTopChannelHeaderViewHolder(View itemView) {
        super(itemView, new WeMediaCardPresenter<WemediaTopChannelCard>());

        actionHelper.setHolder(this);
        sourceImage = findView(R.id.source_image);
        sourceImage.setOval(true);
        sourceVipIcon = findView(R.id.source_v_icon);
        sourceName = findView(R.id.source_name);
        bookButton = findView(R.id.book_wemedia);
        // Starts unselected; the follow callback later sets the real state.
        bookButton.setSelected(false);

        subtitleView = findView(R.id.subtitle);

        // A click anywhere on the header that is not the button falls to the default branch of
        // onClick and opens the profile feed.
        itemView.setOnClickListener(this);
        applyTouchPadding(bookButton);
    }

    /**
     * The position is stored before bind so that later clicks use this bind's position.
     */
    public void bindAtPosition(WemediaTopChannelCard data, @Nullable AdvertisementCardDelegate delegate, int pos) {
        this.position = pos;
        bind(data, delegate);
    }

    @Override
    public void bind(WemediaTopChannelCard data, @Nullable AdvertisementCardDelegate delegate) {
        super.bind(data, delegate);
        this.card = data;
        actionHelper.setData(card);
        bindChannel();
    }

    public void bindChannel() {
        // Without a channel, the avatar, name and icon keep their old content and the button is
        // hidden below.
        Channel channel = card.getWeMediaChannel();
        if (channel != null) {
            if (TextUtils.isEmpty(channel.name)) {
                sourceName.setVisibility(View.GONE);
            } else {
                sourceName.setVisibility(View.VISIBLE);
                sourceName.setText(channel.name);
            }
            sourceImage.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(channel.image)) {
                sourceImage.setImageUrl(channel.image, 8, ImageUrlBuilder.isNonStandardImageUrl(channel.image), true);
            } else {
                sourceImage.setDefaultImageResId(R.drawable.card_icon_placeholder);
            }
            sourceVipIcon.setImageResource(ProfileIconUtils.getSmallRoundVerifyIcon(channel.wemediaVPlus));
        }
        // The button appears only if the card allows it and the channel has a fromId; the
        // follow-status query then updates the button through wemediaStateListener.
        if (card.showBookButtuon() && channel != null && !TextUtils.isEmpty(channel.fromId)) {
            bookButton.setVisibility(View.VISIBLE);
            actionHelper.queryFollowStatus(wemediaStateListener);
        } else {
            bookButton.setVisibility(View.GONE);
        }
        // The listener is set even when the button is hidden.
        bookButton.setOnClickListener(this);

        subtitleView.setText(card.boardRankInfo);
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.book_wemedia:
                actionHelper.onBookClick(position, wemediaStateListener);
                break;
            default:
                actionHelper.openProfileFeed(position);
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public final void applyTouchPadding(View view) {
        // Density is cast to int before the multiplication, so a density of 2.75 gives 2 × 15 = 30
        // px rather than 41.
        int padding = (int) ScreenUtil.getDensity() * 15;
        ViewPaddingUtil.expandTouchArea(view, padding, padding, padding, padding);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false leaves the touch to the view's normal click handling.
                return false;
            }
        });
    }

    @Override
    public void refreshView() {

    }

    public final WeMediaCardContract.FollowCallback wemediaStateListener = new WeMediaCardContract.FollowCallback() {
        @Override
        public void onFollowStateChanged(String wemediaId, boolean isSubscribing, boolean isUnsubscribing) {
            // If the channel has neither fromId nor id, the button shows the enabled, unselected
            // look whatever wemediaId is.
            if (TextUtils.isEmpty(card.getWeMediaChannel().fromId) && TextUtils.isEmpty(card.getWeMediaChannel().id)) {
                bookButton.setEnabled(true);
                bookButton.setSelected(false);
                bookButton.showContent();
                return;
            }

            // Callbacks for other authors are ignored; a match on either fromId or id counts.
            if (!TextUtils.equals(card.getWeMediaChannel().fromId, wemediaId) &&
                    !TextUtils.equals(card.getWeMediaChannel().id, wemediaId)) {
                return;
            }
            // Subscribing shows disabled progress, unsubscribing shows disabled and selected, and
            // any other state shows enabled and unselected.
            if (isSubscribing) {
                bookButton.setEnabled(false);
                bookButton.showProgress();
            } else if (isUnsubscribing) {
                bookButton.setEnabled(false);
                bookButton.setSelected(true);
                bookButton.showContent();
            } else {
                bookButton.setEnabled(true);
                bookButton.setSelected(false);
                bookButton.showContent();
            }
        }
    };


    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressWarnings("unused")
    public void onEventMainThread(IBaseEvent event) {
        // Only NamedEntry events with a non-empty name refresh the follow status; because of
        // ThreadMode.MAIN, the button updates run on the main thread.
        if (event instanceof NamedEntry && !TextUtils.isEmpty(((NamedEntry) event).getName())) {
            actionHelper.queryFollowStatus(wemediaStateListener);
        }
    }
}
