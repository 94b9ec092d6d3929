/*
 * Handles user actions on joke cards in a news list: opening a joke or its comments, sharing,
 * thumbs-up, tag clicks, and following or viewing the author of user-made joke cards. Most actions
 * also report log and analytics events. bind supplies the context, presenter and refresh data that
 * most methods read, so it has to run first. Methods that launch screens cast the context to
 * Activity. The interface overrides at the end each forward to one of these methods, and
 * pendingFollow stops requestFollow from starting another follow while it is set.
 */
package unnamed;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.follow.UserFriend;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.UgcJokeCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newsmain.NewsActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;

public class TemplateSender implements CardBinder<JokeCard>, CardListener3<JokeCard>, CardActionCallback<JokeCard>, CardTyped<JokeCard>, CardHandler<JokeCard>, CardContainer<JokeCard>, ItemAnimationCallback<UgcJokeCard>, CardTarget<JokeCard> {

    /**
     * Set in bind; getLifecycleOwner3 prefers the lifecycle owner of the presenter it returns.
     */
    public NewsListView presenter;

    /**
     * Set in bind and read for the source type, group ids, channel and push meta. Only openJoke
     * checks it for null.
     */
    public RefreshData refreshData;

    public Context context;

    /**
     * Set by requestFollow before sending. It is cleared on the result, on the error, on an early
     * exit, or when the login flow started by onFollowClick completes.
     */
    public final AtomicBoolean pendingFollow = new AtomicBoolean(false);

    public static TemplateSender create(String sourcePrefix) {
        return new TemplateSender(sourcePrefix);
    }

    /**
     * Copied from the context in bind when the context is a PageEnumProvider; otherwise it stays
     * 0.
     */
    public int pageEnumId;

    /**
     * Prepended to the event name in logCommentClick; for example, a prefix of "joke" gives
     * "jokeLikeComment".
     */
    public String sourcePrefix;

    public TemplateSender(String sourcePrefix) {
        this.sourcePrefix = sourcePrefix;
    }

    /**
     * Marks the card as read, then opens NewsActivity with scroll_to_comment set to true. Passing
     * zero to overridePendingTransition turns off the transition animations. Requires refreshData
     * to be set.
     */
    public void openJokeComments(JokeCard jokeCard) {
        if (jokeCard == null) {
            return;
        }
        UserPreferences.getInstance().addReadDocId(jokeCard.cType, jokeCard.id);
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("newsData", jokeCard);
        intent.putExtra("source_type", refreshData.sourceType);
        intent.putExtra("pageType", Card.PageType.Joke);
        intent.putExtra("scroll_to_comment", true);
        ((Activity) context).startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    public void logJokeImpression(JokeCard jokeCard) {
        // Group ids are copied onto the card first, so the logged card carries them.
        fillGroupInfo(jokeCard);
        ContentValues values = new ContentValues();
        if (!TextUtil.isEmpty(jokeCard.impId)) {
            values.put("impid", jokeCard.impId);
        }
        values.put("itemid", jokeCard.id);
        if (jokeCard.log_meta != null) {
            values.put("logmeta", jokeCard.log_meta);
        }
        // Event 904 is logged only when the context is a HipuBaseAppCompatActivity that is not
        // finishing. The page id is read through a cast to PageEnumProvider, so the activity must
        // implement that interface too.
        if (context instanceof HipuBaseAppCompatActivity) {
            if (!((Activity) context).isFinishing()) {
                LogReporter.logCardFullEvent(904, ((PageEnumProvider) context).getPageEnumId(), jokeCard, null, null, 0, null, getLogPosition(jokeCard),
                        AppConfig.getInstance().primaryLogValue, AppConfig.getInstance().secondaryLogValue);
            }
        }
    }

    /**
     * Every log call here that takes a position gets it from this method: 90 for display type 13,
     * and 41 otherwise.
     */
    public final int getLogPosition(JokeCard jokeCard) {
        return jokeCard.displayType == 13 ? 90 : 41;
    }

    /**
     * thumbUp and logJokeImpression call this so that later reports on the card carry the list's
     * group ids.
     */
    public final void fillGroupInfo(JokeCard card) {
        card.groupId = refreshData.groupId;
        card.groupFromId = refreshData.groupFromId;
    }

    public final void shareJoke(JokeCard jokeCard) {
        LogReporter.logCardSimple(3058, null, jokeCard);
        // Hands the card, presenter, source type and keyword to NewsReporter after logging event
        // 3058.
        NewsReporter.reportCardEvent(context, jokeCard, presenter, refreshData.sourceType, refreshData.keyword);
    }

    public final void recordFeedback(JokeCard card) {
        // The click is keyed by the list's unique id.
        CardClickReporter.getInstance().reportClick(refreshData.uniqueId, card);
    }

    public void shareAndLog(JokeCard jokeCard) {
        if (jokeCard == null) {
            return;
        }

        // Shares first, then records the click; null cards were already ignored.
        shareJoke(jokeCard);
        recordFeedback(jokeCard);
    }

    public void logJokeShare(JokeCard jokeCard) {
        ContentValues values = new ContentValues();
        if (!TextUtil.isEmpty(jokeCard.impId)) {
            values.put("impid", jokeCard.impId);
        }
        values.put("itemid", jokeCard.id);
        values.put("logmeta", jokeCard.log_meta);
        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "jokeShare");
    }

    public void logCommentClick(JokeCard jokeCard) {
        AnalyticsReporter.reportNamedEvent(ContextHolder4.getContext(), "likeComment", sourcePrefix + "LikeComment");

        // Unlike logJokeImpression, this uses the pageEnumId cached in bind and does not check
        // whether the activity is finishing.
        if (context instanceof HipuBaseAppCompatActivity) {
            LogReporter.logCardFullEvent(902, this.pageEnumId, jokeCard, null, null, 0, null, getLogPosition(jokeCard),
                    AppConfig.getInstance().primaryLogValue, AppConfig.getInstance().secondaryLogValue);
        }
    }

    @Override
    public void bind(AdvertisementCardDelegate delegate) {
        context = delegate.context;
        // delegate.presenter must be a NewsListView or null, or this cast throws
        // ClassCastException.
        presenter = (NewsListView) delegate.presenter;
        refreshData = delegate.refreshData;
        if (context instanceof PageEnumProvider) {
            pageEnumId = ((PageEnumProvider) context).getPageEnumId();
        }
    }

    public void openJoke(JokeCard jokeCard) {
        if (jokeCard == null) {
            return;
        }
        UserPreferences.getInstance().addReadDocId(jokeCard.cType, jokeCard.id);
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("newsData", jokeCard);
        // Unlike openJokeComments, a null refreshData is accepted here: the source type becomes 0
        // and no push meta is sent.
        intent.putExtra("source_type", refreshData == null ? 0 : refreshData.sourceType);
        intent.putExtra("pageType", Card.PageType.Joke);
        intent.putExtra("scroll_to_comment", false);
        PushMeta pushMeta = refreshData == null ? null : refreshData.pushMeta;
        // Push meta is attached only when YdPushUtil classifies it as a theme push.
        if (pushMeta != null && YdPushUtil.isThemePush(pushMeta)) {
            intent.putExtra("push_meta", pushMeta);
        }

        ((Activity) context).startActivity(intent);
        ((Activity) context).overridePendingTransition(0, 0);
    }

    public void onLike(JokeCard card) {
        // Branches on isUp as it stands when called. If it is already up, the method logs 3080 and
        // reports a thumb-up cancel. Otherwise it logs a scope event with the channel and group
        // ids and reports a thumb-up. This method only reports; it never changes isUp.
        if (card.isUp) {
            LogReporter.logCardImpEvent(3080, null, card, pageEnumId, getLogPosition(card));
            AnalyticsReporter.reportThumbUpCancel(context);
        } else {
            LogReporter.logCardScopeEvent(pageEnumId, refreshData.groupId, refreshData.groupFromId, card.id, refreshData.channel.id,
                    card.log_meta, card.impId, refreshData.channel.fromId, card.cType, getLogPosition(card), card);
            AnalyticsReporter.reportThumbUp(context);
        }

    }

    public boolean thumbUp(JokeCard card) {
        // Refused for a null card or one already thumbed down, returning false. Otherwise the card
        // changes locally first, then ThumbUpUseCase runs on the io scheduler and is observed on
        // the main thread. The empty observer ignores the outcome, so nothing here undoes the
        // local change.
        if (card != null && !card.isDown) {
            fillGroupInfo(card);
            card.thumbUp();
            LifecycleUseCase<CardSnapshot, CardHolder> useCase = new ThumbUpUseCase(getLifecycleOwner3(), Schedulers.io(), AndroidSchedulers.mainThread());
            useCase.execute(CardSnapshot.create(card, refreshData.sourceType, refreshData.channel.id), new ResultObserver<CardHolder>() {});
            return true;
        }
        return false;
    }

    public final LifecycleOwner getLifecycleOwner3(){
        // Uses the inner presenter's lifecycle owner when there is one. Otherwise it uses the
        // context, which must then be a LifecycleOwner. The presenter must be non-null either way.
        return ((presenter.getPresenter() == null) ? ((LifecycleOwner) context) : presenter.getPresenter().getLifecycleOwner());
    }

    public final void requestFollow(final JokeCard card) {
        if (card == null) {
            return;
        }
        // compareAndSet lets one caller through while the flag is clear; any later call returns at
        // once until the flag is cleared again.
        if (pendingFollow.compareAndSet(false, true)) {
            final UgcJokeCard ugcCard;
            try {
                ugcCard = (UgcJokeCard) card;
                if (TextUtil.isEmpty(ugcCard.mAuthorInfo.utk)) {
                    pendingFollow.set(false);
                    return;
                }
            } catch (Exception e) {
                pendingFollow.set(false);
                return;
            }
            // Both paths of the observer clear pendingFollow. Success posts two events for the
            // author token; an error posts one event and shows the error through
            // FollowErrorHandler.
            RxRequestFactory.createDefaultTask().execute(new FollowRequest(ugcCard.mAuthorInfo.utk), new ResultObserver<List<UserFriend>>() {
                @Override
                public void onNext(List<UserFriend> userFriends) {
                    EventBus.getDefault().post(new NamedValueEvent(ugcCard.mAuthorInfo.utk, 0));
                    EventBus.getDefault().post(new FollowStateEvent(ugcCard.mAuthorInfo.utk, false, true));
                    pendingFollow.set(false);
                }

                @Override
                public void onError(Throwable e1) {
                    EventBus.getDefault().post(new FollowStateEvent(ugcCard.mAuthorInfo.utk, false, false));
                    pendingFollow.set(false);
                    FollowErrorHandler.showFollowError(e1);
                }
            });

            // Posted for every follow that starts, right after execute is called, with its first
            // flag set to true.
            EventBus.getDefault().post(new FollowStateEvent(ugcCard.mAuthorInfo.utk, true, false));

            // The follow is logged as event 917 on page 17, with the card's position and
            // impression id.
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(917);
            builder.page(17);
            builder.position(getLogPosition(card));
            builder.impId(ugcCard.impId);
            builder.submit();

        }
    }

    /**
     * Returns the first amazing comment, or null for a null card or a null or empty list.
     */
    public Comment getAmazingComment(JokeCard mCard) {
        if (mCard == null) {
            return null;
        }
        List<Comment> amazingComment = mCard.amazing_comments;
        if (amazingComment != null && !amazingComment.isEmpty()) {
            return amazingComment.get(0);
        }
        return null;
    }

    public void onAuthorAction(UgcJokeCard ugcCard, ResultCallback callback) {

    }

    public void onFollowClick(final UgcJokeCard card, final ResultCallback callback) {
        HipuAccount account = UserDataStore.getInstance().getAccount();
        // After login, a returned intent triggers the follow, and completion of the login flow
        // clears pendingFollow.
        IntentCallback loginCallback = new IntentCallback() {
            @Override
            public void onIntent(Intent data) {
                requestFollow(card);
            }

            @Override
            public void onComplete() {
                pendingFollow.set(false);
            }
        };
        // Anonymous users log in first; signed-in users follow straight away. The account returned
        // here must be non-null.
        if (account.isAnonymous()) {
            ComponentRegistry.get(LoginService.class).launchLogin(context, loginCallback, -1, NormalLoginPosition.USER_PROFILE);
        } else {
            requestFollow(card);
        }

    }

    public void showProfile(UgcJokeCard ugcCard, ResultCallback callback) {
        if (ugcCard == null) {
            return;
        }

        // Without a card or an author token there is no profile to open, so nothing is logged.
        if (TextUtil.isEmpty(ugcCard.mAuthorInfo.utk)) {
            return;
        }
        int eventID = 913;
        String key;

        // Viewing your own profile logs event 910 with key showProfile; any other author logs 913
        // with showProfileGuest. Both cases then submit the channel and group ids and open the
        // author's profile feed.
        if (TextUtil.isEqual(ugcCard.mAuthorInfo.utk, UserDataStore.getInstance().getAccount().utk)) {
            eventID = 910;
            key = "showProfile";
        } else {
            key = "showProfileGuest";
        }
        AnalyticsReporter.reportEventValue(ContextHolder4.getContext(), key, 17);
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(eventID);
        builder.page(17);
        builder.channelId(refreshData.channel.id);
        builder.fromId(refreshData.channel.fromId);
        builder.groupId(refreshData.groupId);
        builder.groupFromId(refreshData.groupFromId);
        builder.docId(ugcCard.id);
        builder.submit();
        ProfileFeedActivityV2.launchActivity(context, ugcCard.mAuthorInfo.utk);
    }

    public void subscribeAuthor(final UgcJokeCard ugcCard, final ResultCallback resultCallback) {
        if (ugcCard == null) {
            return;
        }
        try {
            // Skips a missing author token, a missing account, and the user's own card. Any
            // exception during these checks, such as missing author info, also ends the call
            // quietly.
            if (TextUtil.isEmpty(ugcCard.mAuthorInfo.utk) || (UserDataStore.getInstance().getAccount() == null) || ugcCard.mAuthorInfo.utk.equals(UserDataStore.getInstance().getAccount().utk)) {
                return;
            }
        } catch (Exception e) {
            return;
        }

        // Kept in a final local so the observer posts the token as it was read here.
        final String authorUtk = ugcCard.mAuthorInfo.utk;
        // Unlike requestFollow, this ignores pendingFollow. It reports the Boolean result to the
        // optional callback and as a follow-state event, and an error reports false to both.
        RxRequestFactory.createSingleTask().execute(new FollowRequest(ugcCard.mAuthorInfo.utk), new ResultObserver<Boolean>() {
            @Override
            public void onNext(Boolean success) {
                if (resultCallback != null) {
                    resultCallback.onResult(success, false);
                }
                EventBus.getDefault().post(new FollowStateEvent(authorUtk, false, success));
            }

            @Override
            public void onError(Throwable e) {
                if (resultCallback != null) {
                    resultCallback.onResult(false, false);
                }
                EventBus.getDefault().post(new FollowStateEvent(authorUtk, false, false));
            }
        });

    }

    public void onTagClick(JokeCard jokeCard, String tagName) {
        if (jokeCard == null) {
            return;
        }
        Channel channel = new Channel();
        channel.name = tagName;
        // The keyword page opens only when the context is an Activity, and the tag event is logged
        // only when that activity is a HipuBaseAppCompatActivity. The clickJokeTag analytics event
        // below is sent in every case.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity instanceof HipuBaseAppCompatActivity) {
                LogReporter.logTagEvent(tagName, ((PageEnumProvider) activity).getPageEnumId(), getLogPosition(jokeCard));
            }
            // The card itself is changed here, so any later read of cType on this card sees
            // "tagged_joke".
            if ("joke".equals(jokeCard.cType)) {
                jokeCard.cType = "tagged_joke";
            }
            ChannelLauncher.openKeywordPage(activity, channel.name, channel, jokeCard.cType, "", "tag");
        }

        ContentValues values = new ContentValues();
        values.put("logmeta", jokeCard.log_meta);
        if (!TextUtil.isEmpty(jokeCard.impId)) {
            values.put("impid", jokeCard.impId);
        }
        values.put("itemid", jokeCard.id);
        values.put("tag", tagName);
        AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "clickJokeTag");
    }

    // The card-list interfaces under their own names; the joke card views call the joke names.

    @Override
    public void onCardShown(JokeCard card) {
        // Each of these overrides forwards to one joke method: onCardShown opens the joke, and
        // onCardHidden shares it and records the click.
        openJoke(card);
    }

    @Override
    public void onCardHidden(JokeCard card) {
        shareAndLog(card);
    }

    @Override
    public boolean canHandle(JokeCard card) {
        // Returns thumbUp's result, so this is false for a null or thumbed-down card, and
        // otherwise it thumbs the card up as a side effect.
        return thumbUp(card);
    }

    @Override
    public void handle(JokeCard card) {
        onLike(card);
    }

    @Override
    public void onAppear(UgcJokeCard card, ResultCallback callback) {
        // The user-made card callbacks map to subscribeAuthor, onFollowClick and showProfile, and
        // onDisappear maps to onAuthorAction, which has an empty body.
        subscribeAuthor(card, callback);
    }

    @Override
    public void onSelect(UgcJokeCard card, ResultCallback callback) {
        onFollowClick(card, callback);
    }

    @Override
    public void onDeselect(UgcJokeCard card, ResultCallback callback) {
        showProfile(card, callback);
    }

    @Override
    public void onDisappear(UgcJokeCard card, ResultCallback callback) {
        onAuthorAction(card, callback);
    }
}
