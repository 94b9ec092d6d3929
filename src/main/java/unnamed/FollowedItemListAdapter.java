/*
 * Adapts followed media cards into a RecyclerView page whose rows start with an optional entrance
 * menu and a friends-and-activities row, followed by one row per card or a single empty-state row.
 * Header actions open screens and submit statistics events, and card actions go to the presenter.
 * The activities row is filled asynchronously through addListener and removeListener, whose result
 * sets hasNewUpdates for openActivities. Activities and empty-state rows are registered on the
 * default EventBus while attached. resetList skips rebinding when isSameCardList finds the
 * incoming cards unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.follow.presentation.ui.UserFriendActivity;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.app.APPManageActivity;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.TopicWebActivity;
import com.wellatro.news.ui.follow.UserFriend;
import com.wellatro.news.ui.navibar.MyFriendAndTheirActivitiesActivity;
import com.wellatro.news.ui.newslist.data.WeMediaCard;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newslist.newstructure.myfollowed.presentation.FollowedItemListPresenter;
import com.wellatro.news.ui.novel.BookShelfActivity;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FollowedItemListAdapter extends BaseNewsAdapter<Card>
        implements FollowedWeMediaViewHolder.WeMediaActionListener, ChannelMenuViewHolder.ActionListener, ActivitiesViewHolder.ActivitiesPresenter, NewsListView {

    public final FollowedItemListPresenter presenter;
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Set from the removeListener result when the update query reports a positive count;
     * openActivities reads it to choose the launch flag and the page id of its statistics event.
     */
    public boolean hasNewUpdates;
    /**
     * When true, onWeMediaClicked ignores card taps; nothing in this class sets it.
     */
    public boolean clickBlocked;
    /**
     * Number of rows placed before the first card: 2 while showEntrances is true and 1 otherwise,
     * so a card's index is its adapter position minus headerCount.
     */
    public int headerCount = 2;
    /**
     * Replaced on every addListener call by a task built for userId; the constructor's instance is
     * built for the current user id instead.
     */
    public FollowFriendsUseCase2 friendTaskRunner;
    /**
     * Id of the user whose followed list is shown, taken from the presenter; it is compared with
     * the logged-in user to pick the empty-row text, decide whether the empty row is counted and
     * choose which activity screen opens.
     */
    public final String userId;
    public final QueryUseCase taskExecutor;
    public boolean showEntrances = true;

    public NewsRecyclerViewV2 newsRecyclerView;

    /**
     * Keeps headerCount in step with the entrance row so getUserItemViewType and
     * onBindUserViewHolder agree on where cards begin.
     */
    public void setShowEntrances(boolean showEntrances) {
        this.showEntrances = showEntrances;
        headerCount = this.showEntrances ? 2 : 1;
    }

    @Override
    public int getUserItemViewType(int position) {
        // Maps positions to view types: 5 is the entrance menu, 6 the activities row, 1 the empty
        // state and 3 a card. With entrances shown, position 0 gives 5, position 1 gives 6, and
        // position 2 onward gives 3, or 1 when there are no cards. Without entrances, position 0
        // gives 6. Type 4 (loading) is handled by onCreateUserViewHolder but is not returned here.
        synchronized (dataList) {
            if (position == 0 && showEntrances) {
                return 5;
            }

            if (position == 1 && showEntrances
                    || position == 0) {
                return 6;
            }

            if (dataList.isEmpty()) {
                return 1;
            }

            return 3;
        }
    }

    @Override
    public void onBooksClick() {
        context.startActivity(new Intent(context, BookShelfActivity.class));
        logBooksEntranceClick();
    }

    public final void logBooksEntranceClick() {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
        builder.setPageId(86);
        builder.setCardId(712);
        builder.submit();

        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "ClickBooksEntranceEvent");
    }

    public FollowedItemListAdapter(FollowedItemListPresenter presenter, Context context) {
        this.presenter = presenter;
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);

        taskExecutor = QueryUseCaseFactory.create();
        friendTaskRunner = RxRequestFactory.createTextTask(ProfileImageUtils.getCurrentUserId());
        userId = presenter.getInterestId();
    }

    @Override
    public IRefreshPagePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void setPresenter(IRefreshPagePresenter<Card> presenter) {

    }

    @Override
    public ListViewHost getNewsList() {
        return newsRecyclerView;
    }

    @Override
    public void setNewsListView(ListViewHost newsListView) {

    }

    @Override
    public int getNewsCount() {
        return dataList.size();
    }

    @Override
    public int getUserItemCount() {
        int count;
        synchronized (dataList) {
            count = dataList.size();
        }
        // With no cards, the current user's own page still gets one empty-state row, while another
        // user's page shows only the headers. For example, with an empty list and entrances shown,
        // the owner sees 3 rows and others see 2.
        if (count == 0) {
            if (ProfileImageUtils.isCurrentUser(userId)) {
                count = 1;
            } else {
                count = 0;
            }
        }
        return count + headerCount;
    }

    @Override
    public Object getNewsItem(int position) {
        return dataList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View view;
        switch (viewType) {
            case 3:
                view = inflater.inflate(R.layout.followed_yidianhao_item_new, parent, false);
                holder = new FollowedWeMediaViewHolder(view, this);
                break;

            // The empty row's text depends on the viewer, and its click opens the discover page
            // only on the viewer's own list.
            case 1:
                view = inflater.inflate(R.layout.yidianhao_empty_more_new, parent, false);
                TextView textView = (TextView) view.findViewById(R.id.empty_text_view);
                textView.setText(ProfileImageUtils.isCurrentUser(userId) ? R.string.i_follow_no_wemedia : R.string.other_follow_no_wemedia);
                holder = new EmptyFollowViewHolder(view, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ProfileImageUtils.isCurrentUser(userId)) {
                            openDiscoverPage();
                            logEnterEntranceClick();
                        }
                    }
                });
                break;

            case 4:
                view = inflater.inflate(R.layout.yidianhao_loading, parent, false);
                holder = new MiguViewHolder(view);
                break;

            case 6:
                view = inflater.inflate(R.layout.followed_my_friend_item, parent, false);
                holder = new ActivitiesViewHolder(view, this);
                break;

            case 5:
                view = inflater.inflate(R.layout.followed_item_entrances, parent, false);
                holder = new ChannelMenuViewHolder(view, this);
                break;

            // Unknown view types fall back to a generic holder so creation always returns a
            // holder.
            default:
                holder = new BaseViewHolder2(parent.getContext());
                break;
        }

        return holder;
    }

    @Override
    public void onBindUserViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        Card card = null;
        // Headers and the empty row have no backing card, and the range check leaves card null for
        // them. For example, with headerCount 2, position 3 binds dataList index 1, and the card
        // holder receives that same index.
        synchronized (dataList) {
            if ((position - headerCount) >= 0 && (position - headerCount) < dataList.size()) {
                card = dataList.get(position - headerCount);
            }
        }
        if (viewHolder instanceof FollowedWeMediaViewHolder && card != null) {
            FollowedWeMediaViewHolder wemediaHolder = (FollowedWeMediaViewHolder) viewHolder;
            wemediaHolder.bind(card, position - headerCount);
        }
    }

    @Override
    public void followWeMedia(Card card) {
        // Cards that are not WeMediaCard are ignored; for a WeMediaCard, the channel id and fromId
        // are passed to the presenter.
        if (card instanceof WeMediaCard) {
            WeMediaCard weMediaChannelCard = (WeMediaCard) card;
            presenter.followChannelIfFound(weMediaChannelCard, weMediaChannelCard.mChannel.id,  weMediaChannelCard.mChannel.fromId);
        }
    }

    @Override
    public void unfollowWeMedia(Card card) {
        if (card instanceof WeMediaCard) {
            WeMediaCard weMediaChannelCard = (WeMediaCard) card;
            // Routes the unfollow action to presenter.followWeMedia with the card's channel id and
            // fromId.
            presenter.followWeMedia(weMediaChannelCard, weMediaChannelCard.mChannel.id, weMediaChannelCard.mChannel.fromId);
        }
    }

    @Override
    public void onWeMediaClicked(Card card, int position) {
        if (clickBlocked) {
            return;
        }

        if (card instanceof WeMediaCard) {
            WeMediaCard weMediaCard = (WeMediaCard) card;
            // Opens the channel's profile feed by fromId, then logs the click with the position
            // given by the card holder.
            ProfileFeedActivityV2.launchActivity(context, weMediaCard.mChannel.fromId);
            logWeMediaClick(weMediaCard, position);
        }
    }

    @Override
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    /**
     * Opens an in-app web page with a top toolbar and a fixed title; it is reached from the empty
     * row on the viewer's own list.
     */
    public final void openDiscoverPage() {
        HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(context);
        builder.setUrl("http://m.news.example/mp/discover");
        builder.setToolbarType("top");
        builder.setTitle("示例号");
        HipuWebViewActivity.launch(builder);
    }

    public final void logEnterEntranceClick() {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
        builder.setPageId(86);
        builder.setCardId(705);
        builder.submit();

        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "ClickTutorialEvent");
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Only activities and empty-state rows subscribe. The isRegistered check keeps a
        // re-attached holder from being registered twice, which EventBus rejects with an
        // exception.
        if ((holder instanceof ActivitiesViewHolder || holder instanceof EmptyFollowViewHolder) 
                && !EventBus.getDefault().isRegistered(holder)) {
            EventBus.getDefault().register(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Unsubscribing before calling super stops detached rows from receiving events while they
        // are off screen.
        if ((holder instanceof ActivitiesViewHolder || holder instanceof EmptyFollowViewHolder) 
                && EventBus.getDefault().isRegistered(holder)) {
            EventBus.getDefault().unregister(holder);
        }

        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Unregisters any recycled holder that is still registered, whatever its type, so a reused
        // holder starts unsubscribed.
        if (EventBus.getDefault().isRegistered(holder)) {
            EventBus.getDefault().unregister(holder);
        }
    }

    public final void logWeMediaClick(WeMediaCard weMediaCard, int position) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(300);
        builder.setPageId(86);
        builder.setChannelFromId(weMediaCard.mChannel.fromId);
        builder.setChannelId(weMediaCard.mChannel.id);
        builder.setChannelName(weMediaCard.mChannel.name);
        builder.submit();

        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "ClickWeMediaChannelEvent");
    }

    // ActivitiesPresenter begin
    @Override
    public void openActivities() {
        // On the viewer's own page, this opens the friends-and-activities screen with the inverse
        // of hasNewUpdates and logs page id 121 when updates were found or 120 otherwise. On
        // another user's page, it opens that user's friend list instead.
        if (ProfileImageUtils.isCurrentUser(userId)) {
            MyFriendAndTheirActivitiesActivity.launchActivity(context, !hasNewUpdates);
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(918);
            builder.setPageId(hasNewUpdates ? 121 : 120);
            builder.submit();
        } else {
            UserFriendActivity.launchActivity(context, userId, 0);
        }
    }

    @Override
    public void addListener(final ActivitiesViewHolder.UpdateListener listener) {
        // Only the viewer's own page loads friend data. The request for userId reports the friend
        // count text, or an empty string for a null or empty list or on error, always with the
        // flag false.
        if (!ProfileImageUtils.isCurrentUser(userId)) {
            return;
        }

        friendTaskRunner = RxRequestFactory
                .createTextTask(userId);
        friendTaskRunner.execute(new FollowRequest(userId), new ResultObserver<List<UserFriend>>() {
            @Override
            public void onNext(List<UserFriend> friends) {
                if (listener == null) {
                    return;
                }
                if (friends == null || friends.isEmpty()) {
                    listener.onUpdate("", false);
                } else {
                    listener.onUpdate(context.getResources().getString(R.string.total_following_count, friends.size()), false);
                }
            }

            @Override
            public void onError(Throwable e) {
                if (listener != null) {
                    listener.onUpdate("", false);
                }
            }
        });
    }

    @Override
    public void removeListener(final ActivitiesViewHolder.UpdateListener listener) {
        if (!ProfileImageUtils.isCurrentUser(userId)) {
            return;
        }
        // Queries activity updates for the current user since the stored last-request time. A
        // positive pageNumber sets hasNewUpdates and reports the update count with flag true.
        // Otherwise hasNewUpdates is cleared and the listener gets the following count from
        // pageSize, or an empty string when pageSize is 0.
        taskExecutor.execute(new FetchParams(ProfileImageUtils.getCurrentUserId(), UserPreferences.getInstance().getLastRequestUserActivitiesTime()), new ResultObserver<ItemPage>() {
            @Override
            public void onNext(ItemPage page) {
                if (listener == null) {
                    return;
                }

                if (page.pageNumber > 0) {
                    hasNewUpdates = true;
                    listener.onUpdate(context.getResources().getString(R.string.total_update_count, page.pageNumber), true);
                } else {
                    hasNewUpdates = false;
                    if (page.pageSize == 0) {
                        listener.onUpdate("", false);
                    } else {
                        listener.onUpdate(context.getResources().getString(R.string.total_following_count, page.pageSize), false);
                    }
                }
            }
        });
    }
    // ActivitiesPresenter end

    public final void logMyStockEntranceClick() {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
        builder.setPageId(86);
        builder.setCardId(711);
        builder.submit();

        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "ClickMyStockEntranceEvent");
    }

    // ChannelMenuViewHolder.ActionListener begin
    @Override
    public void onAppClick() {
        // Of the three entrance actions, only the topic entrance opens its screen without logging
        // a click event.
        APPManageActivity.launchActivity(context);
        logAppEntranceClick();
    }

    @Override
    public void onStockClick() {
        // The stock entrance opens a preview built from a placeholder group whose id and fromId
        // are both Group.FROMID_FAKE.
        Group group = new Group();
        group.id = Group.FROMID_FAKE;
        group.fromId = Group.FROMID_FAKE;
        group.grouptype = "group_fake";
        group.name = "示例股票";
        group.type = "group";

        AppPreviewActivity.launchActivity(context, group);
        logMyStockEntranceClick();
    }

    @Override
    public void onTopicClick() {
        TopicWebActivity.launchDefault(context);
    }
    // ChannelMenuViewHolder.ActionListener end

    public final void logAppEntranceClick() {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
        builder.setPageId(86);
        builder.setCardId(707);
        builder.submit();
        
        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "ClickAppEntranceEvent");
    }

    @Override
    public void onVisibleToUser() {

    }

    @Override
    public void onInVisibleToUser() {

    }

    @Override
    public void removeRow(View view) {
        if (view == null) {
            return;
        }

        // Slides the row left by its own width over 300 ms, with the vertical offset held at the
        // layout height. Only when the animation ends does the presenter reload data, so the row
        // disappears after the slide finishes.
        int width = view.getWidth();
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        TranslateAnimation trans = new TranslateAnimation(0, -width, layoutParams.height, layoutParams.height);

        trans.setDuration(300);
        trans.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                presenter.updateData();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        trans.setInterpolator(new AccelerateDecelerateInterpolator());
        view.startAnimation(trans);
    }

    @Override
    public void resetList(List<Card> cardList, boolean refreshToTop) {
        // An identical incoming list returns early, leaving the current rows bound as they are.
        if (isSameCardList(cardList, dataList)) {
            return;
        }

        this.updateData(cardList, null);
    }

    /**
     * Two lists count as the same only if they have equal size and each pair are WeMediaCards with
     * non-null, equal channels and equal parsed update times. Two empty lists also count as the
     * same. Both lists must be non-null.
     */
    public static boolean isSameCardList(List<Card> newCardList, List<Card> oldCardList) {
        if (newCardList.isEmpty() && oldCardList.isEmpty()) {
            return true;
        }

        if (newCardList.size() != oldCardList.size()) {
            return false;
        }

        // As a side effect, mUpdateTimeStamp is written on cards of both lists up to the first
        // mismatch.
        for (int index = 0, count = newCardList.size(); index < count; index++) {
            if (!(newCardList.get(index) instanceof WeMediaCard) || !(oldCardList.get(index) instanceof WeMediaCard)) {
                return false;
            }

            WeMediaCard newMediaCard = (WeMediaCard) newCardList.get(index);
            WeMediaCard oldMediaCard = (WeMediaCard) oldCardList.get(index);
            if (newMediaCard.mChannel == null
                || oldMediaCard.mChannel == null
                || !newMediaCard.mChannel.equals(oldMediaCard.mChannel)) {
                return false;
            }

            // 在此处循环顺便设置 mUpdateTimeStamp，再比较两者
            Date newMediaCardUpdateDate = DateUtils.parseDate(newMediaCard.date);
            // An unparseable date becomes 0, so two unparseable dates compare equal. Dates that
            // parse to the same instant also give equal stamps, and the loop moves on to the next
            // pair.
            if (newMediaCardUpdateDate == null) {
                newMediaCard.mUpdateTimeStamp = 0;
            } else {
                newMediaCard.mUpdateTimeStamp = newMediaCardUpdateDate.getTime();
            }
            Date oldMediaCardUpdateDate = DateUtils.parseDate(oldMediaCard.date);
            if (oldMediaCardUpdateDate == null) {
                oldMediaCard.mUpdateTimeStamp = 0;
            } else {
                oldMediaCard.mUpdateTimeStamp = oldMediaCardUpdateDate.getTime();
            }

            if (newMediaCard.mUpdateTimeStamp != oldMediaCard.mUpdateTimeStamp) {
                return false;
            }
        }

        return true;
    }
}
