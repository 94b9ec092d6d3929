/*
 * Shows the author row above a video card: a round source avatar and name, a verified badge, and a
 * follow button whose selected state mirrors whether the card's source channel is subscribed.
 * bindCard fills the views from a BaseVideoLiveCard and reads the current subscription from the
 * channel repository. Taps on the avatar or name open the source page, and taps on the button
 * follow or unfollow through Rx requests. While attached, the view listens on the default
 * EventBus, so a NamedEntry posted for the same source id updates its button. Most methods read
 * liveCard, so bindCard must run with a non-null card before any click or event reaches them.
 */
package com.wellatro.news.ui.widgets.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.nightmode.widget.YdLinearLayout;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ChannelRepository2;
import unnamed.WemediaChannelRepository;
import unnamed.NamedEntry;
import unnamed.ProfileIconUtils;
import unnamed.ProfileImageUtils;
import unnamed.SourceClickHandler;
import unnamed.StatisticsEvent;
import unnamed.ToastUtil;
import unnamed.VideoCardActionHandler;

/**
 * Acts as its own click listener for the avatar and name and as the button listener for the follow
 * button; both are wired in findViews.
 */
public class VideoInfoTopPartView extends YdLinearLayout implements View.OnClickListener, YdProgressButton.OnButtonClickListener {

    public YdRoundedImageView sourceImage;
    public YdNetworkImageView sourceVerifiedIcon;
    public TextView sourceName;
    public YdProgressButton subscribeButton;
    /**
     * Null until the first bindCard; bindCard compares against it with equals to skip rebinding.
     */
    public BaseVideoLiveCard liveCard;
    /**
     * Used both to look up the current subscription state and to run the follow and unfollow
     * requests.
     */
    public ChannelRepository2 channelManager;
    public SourceClickHandler actionHandler;

    /**
     * Holds the Disposable of every follow or unfollow request, added through doOnSubscribe when
     * the request starts.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Stays -1 until a follow or unfollow succeeds, then holds that moment in epoch milliseconds,
     * which is also sent in the posted NamedEntry.
     */
    public long lastFollowTime = -1;

    public VideoInfoTopPartView(Context context) {
        this(context, null);
    }

    public VideoInfoTopPartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here; the layout must be inflated before findViews,
     * which looks up the inflated children by id.
     */
    public VideoInfoTopPartView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflateLayout();
        findViews();
    }

    public final void inflateLayout() {
        // Passing this as the root attaches the layout's views as children of this LinearLayout.
        LinearLayout.inflate(getContext(), R.layout.layout_video_info_top_layout, this);
    }

    /**
     * Runs once per instance from the constructor, so listeners, the action handler and the
     * repository are created only once.
     */
    public final void findViews() {
        sourceImage = findViewById(R.id.source_image);
        sourceVerifiedIcon = findViewById(R.id.source_v_icon);
        sourceName = findViewById(R.id.source_name);
        subscribeButton = findViewById(R.id.subscribe);

        sourceImage.setOval(true);
        sourceImage.setOnClickListener(this);
        sourceName.setOnClickListener(this);
        subscribeButton.setOnButtonClickListener(this);
        actionHandler = new VideoCardActionHandler(getContext());
        channelManager = new WemediaChannelRepository();
    }

    public void bindCard(BaseVideoLiveCard liveCard){
        // Rebinding the same card returns early, so it neither resets the views nor queries the
        // repository again.
        if(liveCard == null || liveCard.equals(this.liveCard)){
            return;
        }
        this.liveCard = liveCard;
        ProfileImageUtils.bindSourceInfo(sourceImage, sourceName, this.liveCard);

        // The badge is set only for cards without UGC info. For UGC cards it is cleared.
        if(!hasUgcInfo()) {
            sourceVerifiedIcon.setImageResource(ProfileIconUtils.getSmallRoundVerifyIcon(liveCard.weMediaPlusV));
        } else {
            sourceVerifiedIcon.setImageDrawable(null);
        }
        // Depends on liveCard being assigned above, since it reads the new card's author type and
        // source id.
        updateSubscribeState();
    }

    /**
     * Requires a bound card; it dereferences liveCard.
     */
    public final boolean hasUgcInfo() {
        return liveCard.getUgcInfo() != null;
    }

    /**
     * Cards whose authorDType is "source", in any letter case, get neither the statistics event
     * nor navigation.
     */
    public final void openSourcePage() {
        if ("source".equalsIgnoreCase(liveCard.authorDType)) {
            return;
        }

        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(6001);
        builder.setPage(87);
        builder.send();
        // Navigation needs an Activity context; the statistics event above is sent either way.
        if (getContext() instanceof Activity) {
            boolean hasUgcInfo = liveCard != null && liveCard.getUgcInfo() != null;
            if (hasUgcInfo) {
                actionHandler.openProfile(liveCard);
            } else {
                actionHandler.onCardClick(liveCard);
            }
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    @Override
    public void onClick(View v) {
        // Avatar and name share one action; other ids fall through and do nothing.
        switch (v.getId()) {
            case R.id.source_image:
            case R.id.source_name:
                openSourcePage();
                break;
        }
    }

    /**
     * The isRegistered check keeps repeated attaches from registering twice, which EventBus
     * rejects.
     */
    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Only cards whose authorDType is "yidianhao", in any letter case, show the button; INVISIBLE
     * keeps its layout space so the row does not shift. For those cards the button is selected
     * only when the repository reports the channel for sourceFromId as online; an empty
     * sourceFromId leaves it unselected without a lookup.
     */
    public final void updateSubscribeState() {
        if (!"yidianhao".equalsIgnoreCase(liveCard.authorDType)) {
            subscribeButton.setVisibility(View.INVISIBLE);
        } else {
            subscribeButton.setVisibility(View.VISIBLE);
            boolean isSubscribed = false;
            if (!TextUtils.isEmpty(liveCard.sourceFromId)) {
                Channel channel = channelManager.getChannel(liveCard.sourceFromId);
                isSubscribed = channelManager.isOnline(channel);
            }

            if (isSubscribed) {
                subscribeButton.setSelected(true);
            } else {
                subscribeButton.setSelected(false);
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Registering only while attached means detached views stop receiving follow-state events.
        registerEventBus();
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        unregisterEventBus();
        super.onDetachedFromWindow();
    }

    /**
     * MAIN thread mode delivers the event on the UI thread whatever thread posted it, so the
     * button can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateFollowStateEvent(NamedEntry event) {
        if (event == null) {
            return;
        }

        // Events for other sources are ignored; TextUtils.equals also treats two null ids as a
        // match.
        if (!TextUtils.equals(event.getKey(), liveCard.sourceFromId)) {
            return;
        }
        // An enabled entry means followed, matching the true and false values posted by the two
        // click handlers below.
        if (event.isEnabled()) {
            subscribeButton.setSelected(true);
        } else {
            subscribeButton.setSelected(false);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onClickInUnSelectedState(View view) {
        final Channel targetChannel = new Channel();
        targetChannel.fromId = liveCard.sourceFromId;

        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(301);
        builder.setPage(87);
        // The id is read through the Card type after a cast.
        builder.setDocId(((Card) liveCard).id);
        builder.send();

        subscribeButton.showProgress();

        // observeOn moves the result callbacks to the main thread because they change the button
        // and show toasts.
        channelManager.onlineChannel(targetChannel)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        disposables.add(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean success) {
                                   if (success) {
                                       subscribeButton.toggle();
                                       lastFollowTime = System.currentTimeMillis();
                                       // This view is also registered while attached, so it
                                       // receives its own post; its handler selects the button
                                       // again, which agrees with the toggle.
                                       EventBus.getDefault().post(new NamedEntry(targetChannel.fromId, targetChannel.name, true, lastFollowTime));
                                   } else {
                                       subscribeButton.showContent();
                                       ToastUtil.showToastIfNotEmpty("订阅未成功", false);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                subscribeButton.showContent();
                                ToastUtil.showToastIfNotEmpty("订阅未成功", false);
                            }
                        });
    }

    @Override
    public void onClickInSelectedState(View view) {
        // Unfollowing needs the channel as stored in the repository; when none is found, only a
        // failure toast is shown, with no statistics event and no request.
        final Channel followedChannel = channelManager.getChannel(liveCard.sourceFromId);

        if (followedChannel == null) {
            ToastUtil.showToastIfNotEmpty("取消订阅未成功", false);
            return;
        }

        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(304);
        builder.setPage(87);
        builder.send();

        // Every outcome below leaves the progress state, through toggle on success or showContent
        // on failure.
        subscribeButton.showProgress();

        channelManager.offlineChannel(followedChannel)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        disposables.add(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean success) {
                                   if (success) {
                                       subscribeButton.toggle();
                                       lastFollowTime = System.currentTimeMillis();
                                       // The false flag marks an unfollow, so receivers deselect
                                       // their buttons.
                                       EventBus.getDefault().post(new NamedEntry(followedChannel.fromId, followedChannel.name, false, lastFollowTime));
                                   } else {
                                       subscribeButton.showContent();
                                       ToastUtil.showToastIfNotEmpty("取消订阅未成功", false);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                subscribeButton.showContent();
                                ToastUtil.showToastIfNotEmpty("取消订阅未成功", false);
                            }
                        });
    }
}
