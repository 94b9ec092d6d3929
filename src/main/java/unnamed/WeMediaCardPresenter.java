/*
 * Drives the we-media feed cards. It holds one bound item in data, its view holder and its list
 * context, and turns card actions into follow and unfollow requests, activity launches, vote
 * submissions and statistics events. bind must run before subscribe, unsubscribe,
 * openChannelSettings or submitVote, because those read refreshData or listAdapter, which bind
 * sets. checkChannel resolves the item's channel for the follow methods, and getItemView supplies
 * the context every open method launches from. Follow results reach the caller through
 * FollowCallback, once at once and again when ChannelManager answers.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.navibar.MyFollowedActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.news.ui.newslist.data.AddAttentionCard;
import com.wellatro.news.ui.newslist.data.WeiboCelebrityCard;
import com.wellatro.news.ui.newslist.data.WemediaTopChannelCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaJokeCard;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaNews;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaPictureGalleryCard;
import com.wellatro.news.ui.yidianhao.feed.data.WeMeidaVideoCard;
import com.wellatro.video.VideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * we media presenter
 */
public class WeMediaCardPresenter<GenericCard extends Card> implements WeMediaCardContract, CardBinder<GenericCard> {
    /**
     * The bound item. Its runtime type (a Card subclass, Channel or AddAttentionCard) decides the
     * channel lookup, page type and effect point in each action.
     */
    public Object data;
    /**
     * Set in bind. It supplies the group id, the channel and the source type.
     */
    public RefreshData refreshData;
    /**
     * Either a View or a RecyclerView.ViewHolder, so that getItemView can yield a view.
     * onEventMainThread calls refresh on it.
     */
    public CardHolder3 holder;
    public CardListener2 listener;
    /**
     * Page code for follow and profile statistics, chosen in bind as 88 or 17.
     */
    public int pageSource;
    /**
     * Taken from the delegate's presenter in bind. It serves removeRow and the lifecycle owner in
     * submitVote.
     */
    public NewsListView listAdapter;

    public void setHolder(CardHolder3 holder) {
        this.holder = holder;
    }

    /**
     * Follows the item's channel. If ChannelManager already has it, the callback gets (id, false,
     * true). Otherwise it gets (id, true, false) at once, later (id, false, resultCode == 0) when
     * addChannel answers, and statistics event 301 is sent.
     */
    @Override
    public void subscribe(final int position, final FollowCallback callback) {
        Channel channel = checkChannel();
        if (channel == null) {
            if (callback != null)
                callback.onFollowStateChanged(null, false, false);
            return;
        }

        // fromId wins and id is the fallback: fromId "" with id "c7" gives "c7".
        final String idStr;
        if (TextUtils.isEmpty(channel.fromId)) {
            idStr = channel.id;
        } else {
            idStr = channel.fromId;
        }
        if (TextUtils.isEmpty(idStr)) {
            if (callback != null) {
                callback.onFollowStateChanged(null, false, false);
            }
        }

        Channel tmp = ChannelManager.getInstance().findChannel(idStr);
        if (tmp != null) {
            if (callback != null) {
                callback.onFollowStateChanged(idStr, false, true);
            }
        } else {
            if (callback != null) {
                callback.onFollowStateChanged(idStr, true, false);
            }
            List<Channel> list = ChannelManager.getInstance().getChannelsInGroup(refreshData.groupFromId);
            // The position argument is the group's current channel count, or 0 when
            // getChannelsInGroup returns null.
            ChannelManager.getInstance().addChannel(refreshData.groupFromId, channel, "wemediaFeed", list != null ? list.size() : 0,
                    new ChannelManager.ChannelCallback() {
                        @Override
                        public void onResult(int resultCode, Channel channel) {
                            if (callback == null) return;
                            callback.onFollowStateChanged(idStr, false, resultCode == 0);
                        }
                    });


            // The item type sets the effect point in this order, with 118 when no rule hits:
            // AddAttentionCard 6515, WemediaTopChannelCard 720, Channel 710, then 709 when
            // showBookButtuon is true.
            int effectPoint = 118;
            if (data instanceof AddAttentionCard) {
                effectPoint = 6515;
            } else if (data instanceof WemediaTopChannelCard) {
                effectPoint = 720;
            } else if (data instanceof Channel) {
                effectPoint = 710;
            } else if (((BookButtonDisplay) data).showBookButtuon()) {
                effectPoint = 709;
            }

            StatisticsEvent.EventBuilder b = new StatisticsEvent.EventBuilder(301);
            b.page(pageSource);
            b.effectPoint(effectPoint);
            b.fromId(channel.fromId);
            b.channelName(channel.name);
            // The statistics channel id prefers id and falls back to fromId, which is the reverse
            // of idStr's order.
            b.channelId((TextUtils.isEmpty(channel.id)) ? channel.fromId : channel.id);
            b.position(String.valueOf(position));
            // The "focus" extra carries ChannelManager's isFocus as the text "True" or "False".
            b.extra("focus", ChannelManager.getInstance().isFocus() ? "True" : "False");
            b.send();
        }
    }

    /**
     * Inside NavibarHomeActivity this switches to the follow bottom tab when BottomTabManager has
     * one, else launches MyFollowedActivity for the current user. From any other activity it opens
     * the group page. Event 801 (page 88, effect 708) follows once a view exists.
     */
    @Override
    public void openFollowPage() {
        View itemView = getItemView();
        if (itemView == null) {
            return;
        }

        // The cast requires the item view's context to be an Activity.
        Activity context = (Activity) itemView.getContext();
        if (context instanceof NavibarHomeActivity) {
            if (BottomTabManager.getInstance().hasFollowTab()) {
                ((NavibarHomeActivity) context).switchToBottomTabWith(BottomTabType.FOLLOW);
            } else {
                MyFollowedActivity.launchActivity(context, ProfileImageUtils.getCurrentUserId(), false, false);
            }
        } else {
            NavibarHomeActivity.launchWellaTroHaoGroup((Activity) itemView.getContext());
        }
        StatisticsEvent.EventBuilder b = new StatisticsEvent.EventBuilder(801);
        b.page(88);
        b.effectPoint(708);
        b.send();
    }

    /**
     * Marks the card read, opens NewsActivity with the card and its page and display types, sends
     * event 26 with the card's ids and notifies the listener.
     */
    public void openNewsDetail() {
        if (!(data instanceof Card)) {
            return;
        }
        Card card = (Card) data;
        View itemView = getItemView();
        if (itemView == null) {
            return;
        }
        UserPreferences.getInstance().addReadDocId(card.cType, card.id);

        // The defaults are the News page type with display type -1. A video card gives Video and
        // 21, a gallery gives PictureGallery and 51, and joke and Weibo cards carry their own
        // displayType, with Weibo keeping the News page type.
        Card.PageType pageType = Card.PageType.News;
        int displayType = -1;
        if (card instanceof WeMediaNews) {
            pageType = Card.PageType.News;
        } else if (card instanceof WeMeidaVideoCard) {
            pageType = Card.PageType.Video;
            displayType = 21;
        } else if (card instanceof WeMediaPictureGalleryCard) {
            pageType = Card.PageType.PictureGallery;
            displayType = 51;
        } else if (card instanceof WeMediaJokeCard) {
            pageType = Card.PageType.Joke;
            displayType = ((WeMediaJokeCard) card).displayType;
        } else if (card instanceof WeiboCelebrityCard) {
            displayType = ((WeiboCelebrityCard) card).displayType;
        }

        Intent i = new Intent(itemView.getContext(), NewsActivity.class);
        i.putExtra("newsData", card);
        i.putExtra("source_type", 32);
        i.putExtra("pageType", pageType);
        i.putExtra("displayType", displayType);
        i.putExtra("scroll_to_comment", false);
        itemView.getContext().startActivity(i);

        // The effect point is 709 when showBookButtuon is true, else 98 for a WeiboCelebrityCard,
        // else 0.
        int effectPoint = 0;
        if (((BookButtonDisplay) card).showBookButtuon()) {
            effectPoint = 709;
        } else if (card instanceof WeiboCelebrityCard) {
            effectPoint = 98;
        }
        StatisticsEvent.EventBuilder b = new StatisticsEvent.EventBuilder(26);
        b.docId(card.id);
        b.fromId(card.channelFromId);
        b.channelId(card.channelId);
        b.groupFromId(card.groupFromId);
        b.groupId(card.groupId);
        b.page(88);
        b.effectPoint(effectPoint);
        b.send();
        // The listener is optional.
        if (listener != null) {
            listener.onCardClicked();
        }
    }

    /**
     * Opens the discover web view, then sends event 501 with the app-config group ids and the
     * bound channel's ids, so refreshData must already be set.
     */
    @Override
    public void openChannelSettings() {
        View itemView = getItemView();
        if (itemView == null) {
            return;
        }
        DiscoverLauncher.launchDiscoverWebView(itemView.getContext());
        StatisticsEvent.EventBuilder b = new StatisticsEvent.EventBuilder(501);
        b.page(88);
        b.effectPoint(63);
        b.groupFromId(AppConfig.getInstance().groupFromId);
        b.groupId(AppConfig.getInstance().groupId);
        b.fromId(refreshData.channel.fromId);
        b.channelId(refreshData.channel.id);
        b.send();
    }

    /**
     * Receives sticky events on the main thread. removeStickyEvent keeps EventBus from handing
     * this same event to later registrations, even when it doesn't match this item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(NetworkTaskConfig netConfig) {
        if (netConfig == null)
            return;
        EventBus.getDefault().removeStickyEvent(netConfig);
        // Only a WeiboCelebrityCard whose id equals the event's doc id takes the up/down state and
        // redraws.
        if (data instanceof WeiboCelebrityCard && TextUtils.equals(netConfig.getDocId(), ((Card) data).id)) {
            ((Card) data).isUp = netConfig.isUp();
            ((Card) data).up = netConfig.getUp();
            ((Card) data).isDown = netConfig.isDown();
            ((Card) data).down = netConfig.getDown();

            holder.refresh();
        }
    }

    /**
     * Stores the item every other method reads. No view update happens here.
     */
    @Override
    public void setData(Object data) {
        this.data = data;
        if (this.data instanceof Card) {
            String impId = ((Card) this.data).impId;
            String id = ((Card) this.data).id;
        }
    }

    @Override
    public void bind(AdvertisementCardDelegate delegate) {
        this.listAdapter = (NewsListView) delegate.presenter;
        this.refreshData = delegate.refreshData;

        // The bound channel picks the page code: id "-994" gives 88, any other id 17.
        if ("-994".equals(refreshData.channel.id)) {
            this.pageSource = 88;
        } else {
            this.pageSource = 17;
        }
    }

    /**
     * Mirrors subscribe. A null channel gives (null, false, true). A channel ChannelManager lacks
     * gives (id, false, false). A followed channel gives (id, true, true) at once, then (id,
     * false, type != 0) when removeChannel answers, and event 304 is sent.
     */
    @Override
    public void unsubscribe(final int position, final FollowCallback callback) {
        Channel channel = checkChannel();
        if (channel == null) {
            if (callback != null) {
                callback.onFollowStateChanged(null, false, true);
            }
            return;
        }
        final String idStr;
        if (TextUtils.isEmpty(channel.fromId)) {
            idStr = channel.id;
        } else {
            idStr = channel.fromId;
        }
        if (TextUtils.isEmpty(idStr)) {
            if (callback != null) {
                callback.onFollowStateChanged(null, false, true);
            }
        }
        // The instance passed to removeChannel is ChannelManager's own, not the item's channel.
        Channel subscribed = ChannelManager.getInstance().findChannel(idStr);
        if (subscribed == null) {
            if (callback != null) {
                callback.onFollowStateChanged(idStr, false, false);
            }
        } else {
            if (callback != null) {
                callback.onFollowStateChanged(idStr, true, true);
            }
            ChannelManager.getInstance().getChannelsInGroup(refreshData.groupFromId);
            ChannelManager.getInstance().removeChannel(subscribed, new ChannelManager.ChannelOperationListener() {
                @Override
                public void onResult(int type) {
                    if (callback == null) return;
                    callback.onFollowStateChanged(idStr, false, type != 0);
                }
            });

            // The same effect-point rules as in subscribe apply.
            int effectPoint = 118;
            if (data instanceof AddAttentionCard) {
                effectPoint = 6515;
            } else if (data instanceof WemediaTopChannelCard) {
                effectPoint = 720;
            } else if (data instanceof Channel) {
                effectPoint = 710;
            } else if (((BookButtonDisplay) data).showBookButtuon()) {
                effectPoint = 709;
            }

            StatisticsEvent.EventBuilder b = new StatisticsEvent.EventBuilder(304);
            b.page(pageSource);
            b.effectPoint(effectPoint);
            b.fromId(channel.fromId);
            b.channelName(channel.name);
            b.channelId((TextUtils.isEmpty(channel.id)) ? channel.fromId : channel.id);
            b.position(String.valueOf(position));
            b.extra("focus", ChannelManager.getInstance().isFocus() ? "True" : "False");
            b.send();
        }
    }

    /**
     * Opens SlideViewActivity with the card's image and the card, then sends event 3121 (page 88,
     * effect 41) with the doc id. BookButtonDisplay items also report their we-media channel's
     * fromId and id, read through WeMediaView.
     */
    public void openSlideView() {
        if (!(data instanceof Card)) {
            return;
        }
        Card card = (Card) data;
        View root = getItemView();
        if (root == null) {
            return;
        }
        SlideViewActivity.launchActivity(root.getContext(), card.image, card, 0, 0, 17);

        StatisticsEvent.EventBuilder b;
        if (data instanceof BookButtonDisplay) {
            b = new StatisticsEvent.EventBuilder(3121);
            b.page(88);
            b.effectPoint(41);

            b.docId(card.id);
            b.fromId(((WeMediaView) card).getWeMediaChannel().fromId);
            b.channelId(((WeMediaView) card).getWeMediaChannel().id);
            b.send();

        } else {
            b = new StatisticsEvent.EventBuilder(3121);
            b.page(88);
            b.effectPoint(41);

            b.docId(card.id);
            b.send();
        }
    }

    /**
     * Opens ProfileFeedActivityV2 for the channel's fromId and sends event 300. Unlike
     * checkChannel, this method has no AddAttentionCard branch of its own.
     */
    @Override
    public void openProfileFeed(int position) {

        Channel channel = null;
        if (data instanceof BookButtonDisplay) {
            channel = ((WeMediaView) data).getWeMediaChannel();
        } else if (data instanceof Channel) {
            channel = (Channel) data;
        }
        if (channel == null) {
            return;
        }

        View view = getItemView();
        if (view == null) {
            return;
        }

        // The search tracer gets a pending event id and the entry "wemedia_feed" before the
        // profile launches.
        SearchActionTracer.getInstance().createPendingEventId();
        SearchActionTracer.getInstance().setCurSearchEntry("wemedia_feed");
        ProfileFeedActivityV2.launchActivity(view.getContext(), channel.fromId);
        // The effect point is 720 for WemediaTopChannelCard, 710 for Channel, 709 when
        // showBookButtuon is true, 98 for WeiboCelebrityCard, else 118.
        int effectPoint = 118;
        if (data instanceof WemediaTopChannelCard) {
            effectPoint = 720;
        } else if (data instanceof Channel) {
            effectPoint = 710;
        } else if (((BookButtonDisplay) data).showBookButtuon()) {
            effectPoint = 709;
        } else if (data instanceof WeiboCelebrityCard) {
            effectPoint = 98;
        }

        StatisticsEvent.EventBuilder b = new StatisticsEvent.EventBuilder(300);
        b.channelId(channel.id);
        b.fromId(channel.fromId);
        b.page(pageSource);
        b.channelName(channel.name);
        b.effectPoint(effectPoint);
        b.position(String.valueOf(position));
        b.send();
    }

    /**
     * AddAttentionCard is tested first so that its own getWeMediaChannel is used, and other
     * BookButtonDisplay items are read through WeMediaView. A bare Channel is returned as is, and
     * anything else gives null, which the follow methods report through the callback.
     */
    private Channel checkChannel() {
        Channel channel = null;
        if (data instanceof AddAttentionCard) {
            channel = ((AddAttentionCard) data).getWeMediaChannel();
        } else if (data instanceof BookButtonDisplay) {
            channel = ((WeMediaView) data).getWeMediaChannel();
        } else if (data instanceof Channel) {
            channel = (Channel) data;
        }
        return channel;
    }

    /**
     * The follow button of the we-media header cards: unfollows the card's channel when it is
     * followed, else follows it (the callback hears the result as with subscribe/unsubscribe).
     */
    public void onBookClick(int position, FollowCallback callback) {
        // The id rule matches subscribe. A null channel goes to subscribe, which answers (null,
        // false, false).
        Channel channel = checkChannel();
        if (channel != null && ChannelManager.getInstance().findChannel(
                TextUtils.isEmpty(channel.fromId) ? channel.id : channel.fromId) != null) {
            unsubscribe(position, callback);
        } else {
            subscribe(position, callback);
        }
    }

    /**
     * This answers synchronously with one call. It looks up fromId, or id when fromId is empty.
     */
    @Override
    public void queryFollowStatus(FollowCallback callback) {
        Channel channel = checkChannel();
        if (channel == null) {
            if (callback != null) {
                callback.onFollowStateChanged(null, false, false);
            }
            return;
        }
        final String idStr = TextUtils.isEmpty(channel.fromId) ? channel.id : channel.fromId;
        // The lookup result replaces channel. The third argument is true only when ChannelManager
        // has it, and the second is always false.
        channel = ChannelManager.getInstance().findChannel(idStr);
        if (callback != null) {
            callback.onFollowStateChanged(idStr, false, channel != null);
        }
    }

    /**
     * Needs a Card item and a visible view. It builds a CardActionUseCase that runs on the io
     * scheduler and is observed on the main thread, tied to the lifecycle owner of listAdapter's
     * presenter.
     */
    public void submitVote(ConfigItem item) {
        if (!(data instanceof Card)) {
            return;
        }
        View root = getItemView();
        if (root == null) {
            return;
        }

        Card card = (Card) this.data;
        UseCase useCase = new CardActionUseCase(listAdapter.getPresenter().getLifecycleOwner(),
                Schedulers.io(), AndroidSchedulers.mainThread());
        // An enabled item sends label2 as referrer and label as source, while a disabled one sends
        // its value as the comment id instead.
        if (item.isEnabled()) {
            CardActionUseCase.CardActionParams.Builder builder = CardActionUseCase.CardActionParams.builder();
            builder.setCard(card);
            builder.setChannelId(card.channelId);
            builder.setReferrer(item.getLabel2());
            builder.setSourceFrom(item.getLabel());
            builder.setSourceType(refreshData.sourceType);
            useCase.execute(builder.build(), new ResultObserver());
        } else {
            CardActionUseCase.CardActionParams.Builder builder = CardActionUseCase.CardActionParams.builder();
            builder.setCard(card);
            builder.setChannelId(card.channelId);
            builder.setSourceType(refreshData.sourceType);
            builder.setCommentId(item.getValue());
            useCase.execute(builder.build(), new ResultObserver());
        }
        // The video view is hidden and released in both branches once the request starts.
        VideoManager.getInstance().hideAndReleaseVideoView();
    }

    public void removeView(View view) {
        // listAdapter comes from bind, so this needs bind first.
        listAdapter.removeRow(view);
    }

    @Nullable
    public final View getItemView() {
        // The holder itself is returned when it is a View, or else the ViewHolder's itemView. Any
        // other or unset holder gives null, which makes every open method return early.
        if (holder instanceof View) {
            return (View) holder;
        } else if (holder instanceof RecyclerView.ViewHolder) {
            return ((RecyclerView.ViewHolder) holder).itemView;
        } else {
            return null;
        }
    }
}
