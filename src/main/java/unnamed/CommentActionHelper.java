/*
 * Handles user actions on cards and comments shown in a profile feed or news list: it sends
 * statistics events, opens detail screens, shows one-item action sheets for delete or report,
 * deletes items, and follows or unfollows users. bind must run first, because it sets context,
 * host, lifecycleOwner, pageEnumId and isMyProfile, and every other method reads these.
 * Screen-launching methods cast context to AppCompatActivity, and several of them return early
 * when it is null. Delete requests run through use cases that switch between the io and main
 * schedulers; on success they remove the row from whichever host type was bound. Follow changes
 * are posted on the default EventBus both before and after each request.
 */
package unnamed;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.comment.CommentDetailActivity;
import com.wellatro.news.ui.content.DocFeedbackActivity;
import com.wellatro.news.ui.content.TopicWebActivity;
import com.wellatro.news.ui.follow.UserFriend;
import com.wellatro.news.ui.guide.NormalLoginPosition;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.kuaishoutheme.KuaishouThemeLandingPageActivity;
import com.wellatro.news.ui.newslist.newstructure.duanneirongList.DNRListActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.profile.data.ProfileVideoLiveCard;
import com.wellatro.rxlifecycle.DisposeDueToReachEndLifecycleEventException;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CommentActionHelper<Item> implements CardBinder<Item> {

    /**
     * Activity found by findActivity in bind, or null when the context chain holds no
     * AppCompatActivity; methods that open screens cast this to AppCompatActivity.
     */
    public Context context;
    /**
     * Presenter handed over in bind. Only ProfileFeedAdapter and NewsListView are handled; any
     * other type leaves lifecycleOwner and pageEnumId as they were.
     */
    public ComicAlbumSource host;
    /**
     * Page id attached to statistics events; openProfileFeed acts only when it equals 121.
     */
    public int pageEnumId;
    public String fromChannel;
    public String refer;
    /**
     * Taken from the card's refresh data; chooses delete menus over report menus and is forwarded
     * to NewsActivity and DocFeedbackActivity.
     */
    public boolean isMyProfile;
    /**
     * Given to every request use case; it stays null when the host is neither of the two handled
     * types.
     */
    public LifecycleOwner lifecycleOwner;

    /**
     * Receives the index of the chosen action; showMenu forwards only index 0, which is the only
     * item these menus offer.
     */
    public interface ActionSheetListener {
        void onItemSelected(int position);
    }

    /**
     * Returns a helper with no state set; bind must be called before any other method.
     */
    public static CommentActionHelper create() {
        return new CommentActionHelper<>();
    }

    @Override
    public void bind(AdvertisementCardDelegate data) {
        // Order matters: context is resolved before the host checks, because the NewsListView
        // branch reads pageEnumId from that activity.
        isMyProfile = data.refreshData.isMyProfile;
        host = data.presenter;
        context = findActivity(data.context);
        // presenter can be ProfileFeedAdapter or NewsListView
        if (host instanceof ProfileFeedAdapter) {
            // For a profile host, pageEnumId is taken from getFeedCount rather than from the
            // activity.
            lifecycleOwner = ((ProfileFeedAdapter) host).getPresenter().getLifecycleOwner();
            pageEnumId = ((ProfileFeedAdapter) host).getFeedCount();
        } else if (host instanceof NewsListView) {
            lifecycleOwner = ((NewsListView) host).getPresenter().getLifecycleOwner();
            // If the activity does not implement PageEnumProvider, pageEnumId keeps its earlier
            // value, which is 0 on a new helper.
            if (context instanceof PageEnumProvider) {
                pageEnumId = ((PageEnumProvider) context).getPageEnumId();
            }
        }
    }

    /**
     * Sends event 23 with the card's doc and page id plus the current source, refer and
     * pageEnumId.
     */
    public void logCardClick(Card card) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(23);
        builder.setDocId(card.docid);
        builder.setSource(fromChannel);
        builder.setRefer(refer);
        builder.setPageEnumId(pageEnumId);
        builder.setPageId(card.pageId);
        builder.send();
    }

    /**
     * A thumb-up tap on a card of the profile feed (the interaction panel does the like itself):
     * reported as a thumb-up, or as its cancel when the card was already up.
     */
    public void thumbUp(Card card) {
        // Only the report is chosen here: an already-up card reports a cancel, otherwise a
        // thumb-up.
        if (card.isUp) {
            AnalyticsReporter.reportThumbUpCancel(context);
        } else {
            AnalyticsReporter.reportThumbUp(context);
        }
    }

    /**
     * Sends event 903, adding the source name as card type; getDocInfo() must be non-null because
     * its pageId is read without a check.
     */
    public void logCommentExpose(ProfileCommentWrapper commentWrapper) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(903);
        builder.setSource(fromChannel);
        builder.setRefer(refer);
        builder.setDocId(commentWrapper.getDocId());
        builder.setPageId(commentWrapper.getDocInfo().pageId);
        builder.setCardType(commentWrapper.getSourceName());
        builder.setPageEnumId(pageEnumId);
        builder.send();
    }

    /**
     * Sends event 902 for a tap on a comment; like logCommentExpose it needs non-null doc info.
     */
    public void logCommentClick(ProfileCommentWrapper commentWrapper) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(902);
        builder.setDocId(commentWrapper.getDocId());
        builder.setSource(fromChannel);
        builder.setRefer(refer);
        builder.setPageEnumId(pageEnumId);
        builder.setPageId(commentWrapper.getDocInfo().pageId);
        builder.send();
    }

    /**
     * Sends event 912 when a card is shown, with the same fields as logCardClick.
     */
    public void logCardExpose(@NonNull Card card) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(912);
        builder.setRefer(refer);
        builder.setSource(fromChannel);
        builder.setPageEnumId(pageEnumId);
        builder.setDocId(card.docid);
        builder.setPageId(card.pageId);
        builder.send();
    }

    public void openJikeCard(@NonNull JikeCard data, boolean onlyAddtionalReply) {
        if (context == null) {
            return;
        }
        // One-fold cards open the short-content list; every other card goes through openCard,
        // which also logs event 26.
        if (data.isOneFold()) {
            DNRListActivity.Companion.launchActivity(context, data);
        } else {
            openCard(data, false);
        }
    }

    public void openAlbum(Card card) {
        if (context == null) {
            return;
        }
        // Opens the album by doc id and title; context must be an AppCompatActivity or the cast
        // throws.
        ComicNavigator.openAlbumByDocId(((AppCompatActivity) context), card.docid, card.title, false, -1, false);
    }

    public void openCardComments(@NonNull Card card) {
        if (context == null) {
            return;
        }
        // The report element is built from the card with action source 4 and goes with the card to
        // the album detail page.
        MediaReportElement mediaReport = MediaReportElement.newInstance().fromAudioCard(card)
            .actionSrc(4);
        XimaRouterActivity.launchToAlbumDetailPage(((AppCompatActivity) context),
            card.docid, card.cType, card, null, mediaReport);
    }

    public void openCommentReply(@NonNull ProfileCommentWrapper data) {
        if (context == null) {
            return;
        }
        AppCompatActivity activity = ((AppCompatActivity) context);
        // Answers and answer replies open as a web page. The comment object's id is used when
        // present, otherwise the wrapper's comment id, so for comment id 77 the page is the quora
        // reply path ending in 77.
        if ("answer".equals(data.getCommentType()) ||
            "answer_reply".equals(data.getCommentType())) {
            if (data.getComment() != null) {
                TopicWebActivity
                    .launch(activity, "https://atlas.news.example/quora/reply/" + data.getComment().id);
            } else {
                TopicWebActivity.launch(activity,
                    "https://atlas.news.example/quora/reply/" + data.getCommentId());
            }

        } else {
            // With reply info, comment and doc info all present, both the parent comment id and
            // the wrapper's comment id are passed. With only comment and doc info, just the
            // comment id is passed. In every other case the wrapper's comment id is used, and doc
            // info may be null.
            if (data.getReplyInfo() != null && data.getComment() != null
                && data.getDocInfo() != null) {
                CommentDetailActivity.launchActivity(activity, data.getComment().id,
                    data.getDocInfo(),
                    data.getCommentId(), 2);
            } else if (data.getComment() != null && data.getDocInfo() != null) {
                CommentDetailActivity
                    .launchActivity(activity, data.getComment().id, data.getDocInfo(),
                        2);
            } else {
                CommentDetailActivity.launchActivity(activity, data.getCommentId(),
                    data.getDocInfo(),
                    2);
            }
        }
        // Event 914 is sent after navigation for every comment type; the page id is added only
        // when doc info exists.
        StatisticsEvent.EventBuilder evtBuilder = new StatisticsEvent.EventBuilder(914);
        evtBuilder.setSource(fromChannel);
        evtBuilder.setSource(refer);
        evtBuilder.setDocId(data.getDocId());
        if (data.getDocInfo() != null) {
            evtBuilder.setPageId(data.getDocInfo().pageId);
        }
        evtBuilder.setPageEnumId(pageEnumId);
        evtBuilder.send();
    }

    /**
     * Same routing for answers as openCommentReply. For other types, the detail screen opens only
     * when the wrapper holds a comment object; otherwise the tap does nothing.
     */
    public void openCommentDetail(@NonNull ProfileCommentWrapper data) {
        if (context == null) {
            return;
        }
        AppCompatActivity activity = ((AppCompatActivity) context);
        if ("answer".equals(data.getCommentType()) ||
            "answer_reply".equals(data.getCommentType())) {
            if (data.getComment() != null) {
                TopicWebActivity
                    .launch(activity, "https://atlas.news.example/quora/reply/" + data.getComment().id);
            } else {
                TopicWebActivity.launch(activity,
                    "https://atlas.news.example/quora/reply/" + data.getCommentId());
            }

        } else {
            if (data.getComment() != null) {
                CommentDetailActivity
                    .launchActivity(activity, data.getComment(), data.getDocInfo(),
                        2);
            }
        }
    }

    public void showCommentMenu(@NonNull final View view,
                                @NonNull final ProfileCommentWrapper data) {
        // The sheet is shown only on a live AppCompatActivity, since it is a dialog fragment added
        // through that activity's fragment manager.
        if (context instanceof AppCompatActivity && !((Activity) context).isFinishing()) {
            final AppCompatActivity activity = (AppCompatActivity) context;
            // On one's own profile the single item deletes the comment; elsewhere it reports it.
            // Either way position 0 is the only choice.
            if (isMyProfile) {
                showMenu(activity,
                    new String[]{context.getResources().getString(R.string.delete)},
                    new ActionSheetListener() {
                        @Override
                        public void onItemSelected(int position) {
                            if (position == 0) {
                                deleteComment(data, view);
                            }
                        }
                    });
            } else {
                showMenu(activity,
                    new String[]{context.getResources()
                        .getString(R.string.comment_popup_accuse)},
                    new ActionSheetListener() {
                        @Override
                        public void onItemSelected(int position) {
                            if (position == 0) {
                                reportComment(data);
                            }
                        }
                    });
            }
        }
    }

    public void showCardMenu(@NonNull final View view, @NonNull final Card data) {
        if (context instanceof AppCompatActivity && !((Activity) context).isFinishing()) {

            final AppCompatActivity activity = (AppCompatActivity) context;
            // Precondition: data must be a CommentItem, or this cast throws. The feed id and doc
            // id are captured before the sheet opens, so the callback uses these values.
            final String feedId = ((CommentItem) data).getProfileInfo().feedId;
            final String docId = data.docid;
            if (isMyProfile) {
                showMenu(activity,
                    new String[]{context.getResources().getString(R.string.delete)},
                    new ActionSheetListener() {
                        @Override
                        public void onItemSelected(int position) {
                            if (position == 0) {
                                deleteFeed(view, docId, feedId);
                            }
                        }
                    });
            } else {
                showMenu(activity,
                    new String[]{context.getResources()
                        .getString(R.string.comment_popup_accuse)},
                    new ActionSheetListener() {
                        @Override
                        public void onItemSelected(int position) {
                            if (position == 0) {
                                // Report opens feedback with the card's id field, while delete
                                // uses docid and feedId.
                                openFeedback(activity, data.id);
                            }
                        }
                    });
            }
        }
    }

    /**
     * Sends event 801 with page enum fixed at 0, action 1033 and name "share", then reports the
     * share together with the card's view type.
     */
    public void shareCard(Card data) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
        builder.setPageEnumId(0);
        builder.setActionType(1033);
        builder.setDocId(data.id);
        builder.setPageId(data.pageId);
        builder.setActionName("share");
        builder.setImpId(data.impId);
        builder.send();
        CardActions.reportShareWithPosition(context, data, CardTypes.getCardViewType(data));
    }

    public void openTopicUrl(String topicUrl, String docId) {
        if (context == null) {
            return;
        }
        TopicWebActivity.launch(((AppCompatActivity) context), topicUrl + "?wellatro_docid=" + docId);
    }

    /**
     * Works only when pageEnumId is 121 and launches with the passed context, not the field.
     * Example: logged-in userId 42 and argument "42" send event 910; another id, or no account,
     * sends 913.
     */
    public void openProfileFeed(Context context, @NonNull String userId) {
        if (pageEnumId == 121) {
            ProfileFeedActivityV2.launchActivity(context, userId);
            HipuAccount user = UserDataStore.getInstance().getAccount();
            StatisticsEvent.EventBuilder evtBuilder =
                new StatisticsEvent.EventBuilder((user != null && TextUtils.equals(userId, String.valueOf(user.userId)))
                    ? 910
                    : 913);
            evtBuilder.setPageEnumId(pageEnumId);
            evtBuilder.send();
        }
    }

    public boolean isMyProfile() {
        return isMyProfile;
    }

    /**
     * The account from UserDataStore is used without a null check. Guests are sent to login, and
     * the follow runs only when login delivers an intent; members follow at once.
     */
    public void requireLoginAndFollow(final String uid) {
        if (context == null) {
            return;
        }
        final HipuAccount account = UserDataStore.getInstance().getAccount();
        IntentCallback intentCallback = new IntentCallback() {
            @Override
            public void onIntent(Intent intent) {
                followUser(uid);
            }

            @Override
            public void onComplete() {

            }
        };
        if (account.isGuest()) {
            ComponentRegistry.get(LoginService.class)
                .launchLogin(context, intentCallback, -1, NormalLoginPosition.USER_PROFILE);
        } else {
            followUser(uid);
        }
    }

    public void unfollowUser(final String userId) {
        // Posts a state event before the request starts. The error branch reposts the same third
        // flag, (true), so listeners fall back to the followed state; success posts false with a
        // NamedValueEvent of 1.
        EventBus.getDefault().post(new FollowStateEvent(userId, true, true));
        // Unlike followUser, this uses the JSON task variant of the request factory.
        LifecycleUseCase<FollowRequest, List<UserFriend>> useCase = RxRequestFactory
            .createJsonTask();
        useCase.setLifecycleOwner(lifecycleOwner);
        useCase.execute(new FollowRequest(userId), new ResultObserver<List<UserFriend>>() {
            @Override
            public void onNext(List<UserFriend> unfollows) {
                EventBus.getDefault().post(new NamedValueEvent(userId, 1));
                EventBus.getDefault().post(new FollowStateEvent(userId, false, false));
            }

            @Override
            public void onError(Throwable e) {
                // An error raised because the lifecycle reached its end is ignored, so no state
                // event goes out once the owner has ended.
                if (e instanceof DisposeDueToReachEndLifecycleEventException) {
                    return;
                } else {
                    EventBus.getDefault().post(new FollowStateEvent(userId, false, true));
                }
            }
        });
        // Event 923 is sent right after the request starts, without waiting for its result.
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(923);
        eventBuilder.setPageEnumId(pageEnumId);
        eventBuilder.send();
    }

    /**
     * Mirrors unfollowUser with the flags reversed: starts with (true, false), succeeds with
     * (false, true) and NamedValueEvent 0, fails with (false, false). Failures other than
     * lifecycle disposal are also shown to the user.
     */
    public final void followUser(final String userId) {
        EventBus.getDefault().post(new FollowStateEvent(userId, true, false));
        LifecycleUseCase<FollowRequest, List<UserFriend>> useCase = RxRequestFactory
            .createDefaultTask();
        useCase.setLifecycleOwner(lifecycleOwner);
        useCase.execute(new FollowRequest(userId), new ResultObserver<List<UserFriend>>() {
            @Override
            public void onNext(List<UserFriend> unfollows) {
                EventBus.getDefault().post(new NamedValueEvent(userId, 0));
                EventBus.getDefault().post(new FollowStateEvent(userId, false, true));
            }

            @Override
            public void onError(Throwable e) {
                if (e instanceof DisposeDueToReachEndLifecycleEventException) {
                    return;
                } else {
                    EventBus.getDefault().post(new FollowStateEvent(userId, false, false));
                    FollowErrorHandler.showFollowError(e);
                }
            }
        });
    }

    /**
     * Returns true only for a profile host that reports more data; a news list host always gets
     * false.
     */
    public boolean canFollow(Context context) {
        if (host instanceof ProfileFeedAdapter) {
            return ((ProfileFeedAdapter) host).hasMoreData();
        } else {
            return false;
        }
    }

    /**
     * Opens the track straight from the card's full JSON content, with a report element whose
     * action source is 4.
     */
    public void openContentCard(ContentCard card) {
        MediaReportElement mediaReport = MediaReportElement.newInstance().fromAudioCard(card)
            .actionSrc(4);
        XimaRouterActivity.launchToTrackDirectly(findActivity(context), card.fullJsonContent, mediaReport);
    }

    public void playVideoLive(VideoLiveCard data, boolean showComment) {
        // Plays a copy whose id is set to the docid, so the event and intent below carry the
        // docid, not the original id.
        VideoLiveCard card = copyVideoLiveCard(data);
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(26);
        builder.setPageEnumId(pageEnumId);
        builder.setActionName("view_published_shortVideo");
        builder.setDocId(card.id);
        builder.setPageId(card.pageId);
        builder.setChannelFromId(card.channelFromId);
        builder.setChannelId(card.channelId);
        builder.send();

        // Mode 3 passes the whole card and the comment flag to the player.
        VineIntentBuilder vineIntentBuilder = new VineIntentBuilder(context, 3);
        vineIntentBuilder.setCardDetails(card);
        vineIntentBuilder.setShowComment(showComment);
        vineIntentBuilder.setSourceTwo();
        vineIntentBuilder.start(context);
    }

    /**
     * Keeps the ProfileVideoLiveCard subtype so the copy stays the same kind of card, copies the
     * content, then overwrites id with docid.
     */
    public final VideoLiveCard copyVideoLiveCard(VideoLiveCard data) {
        VideoLiveCard card;
        if(data instanceof ProfileVideoLiveCard){
            card= new ProfileVideoLiveCard();
        }else{
            card = new VideoLiveCard();
        }
        card.copyContent(data, true);
        card.id=data.docid;
        return card;
    }

    /**
     * Does nothing without theme info or when context is not an Activity. The channel's id and
     * fromId both take the theme's fromid.
     */
    public void openThemeVine(BaseVideoLiveCard data) {
        if (data.getSingleThemeVineInfo() != null) {
            Channel channel = new Channel();
            channel.fromId = channel.id = data.getSingleThemeVineInfo().fromid;
            channel.name = data.getSingleThemeVineInfo().name;
            if (context instanceof Activity) {
                KuaishouThemeLandingPageActivity.launch((Activity)context, channel);
            }
        }
    }

    /**
     * Sends the same event 26 as playVideoLive, then starts mode 4 by card id and impression id,
     * passing channelName as profile utk.
     */
    public void shareVideoLive(VideoLiveCard card, String channelName) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(26);
        builder.setPageEnumId(pageEnumId);
        builder.setActionName("view_published_shortVideo");
        builder.setDocId(card.docid);
        builder.setPageId(card.pageId);
        builder.setChannelId(card.channelId);
        builder.setChannelFromId(card.channelFromId);
        builder.send();

        VineIntentBuilder vineIntentBuilder = new VineIntentBuilder(context, 4);
        vineIntentBuilder.setPlayCardId(card.docid);
        vineIntentBuilder.setPlayCardImpId(card.impId);
        vineIntentBuilder.setProfileUtk(channelName);
        vineIntentBuilder.setSourceTwo();
        vineIntentBuilder.start(context);
    }

    /**
     * Gallery and comment flags are false; onlyAddtionalReply becomes forceNotOpenInMyProfile. The
     * event logs data.id, while the activity gets data.docid.
     */
    public void openCard(@NonNull final Card data, boolean onlyAddtionalReply) {
        launchNewsActivity(data, data.cType, data.docid, false, false, onlyAddtionalReply);
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(26);
        builder.setRefer(refer);
        builder.setSource(fromChannel);
        builder.setPageEnumId(pageEnumId);
        builder.setDocId(data.id);
        builder.setChannelId(data.channelId);
        builder.setChannelFromId(data.channelFromId);
        builder.setPageId(data.pageId);
        builder.setCardType(data.cType);
        builder.send();
    }


    /**
     * The array is copied into an ArrayList for the fragment. Only index 0 reaches the listener,
     * and cancel does nothing. The sheet is shown with a null tag.
     */
    public static void showMenu(@NonNull final AppCompatActivity activity, String[] actions,
                                @NonNull final ActionSheetListener actionSheetListener) {
        ActionSheetDialogFragment.newInstance(new ArrayList<>(Arrays.asList(actions)),
                new ActionSheetDialogFragment.ActionSheetListener() {
            @Override
            public void onItemSelected(int actionIndex, String action) {
                if (actionIndex == 0) {
                    actionSheetListener.onItemSelected(actionIndex);
                }
            }

            @Override
            public void onCancel() {
                //do nothing
            }
        }).show(activity.getSupportFragmentManager(), null);
    }

    public final void launchNewsActivity(@NonNull final Card data, String type, @NonNull String docid,
                                         boolean openGallery,
                                         boolean openComment, boolean forceNotOpenInMyProfile) {
        // Returns silently when unbound; startActivity runs on the cast activity.
        if (context == null) { return; }
        Intent intent = new Intent(((AppCompatActivity) context), NewsActivity.class);

        // A comment request nests pop_write_comment_window=1 in an extra_info bundle.
        if (openComment) {
            Bundle bundle = new Bundle();
            bundle.putInt("pop_write_comment_window", 1);
            intent.putExtra("extra_info", bundle);
        }
        intent.putExtra("docid", docid);
        intent.putExtra("showGifEmotion", data.showGifEmotion);
        // Example: on one's own profile with force set, is_my_profile is false; it is true only
        // when isMyProfile holds and force is off.
        boolean isMyProfile = isMyProfile() && !forceNotOpenInMyProfile;
        intent.putExtra("is_my_profile", isMyProfile);
        // openGallery is stored under scroll_to_comment, and only when true.
        if (openGallery) {
            intent.putExtra("scroll_to_comment", openGallery);
        }
        intent.putExtra("source_type", 10001);
        ((AppCompatActivity) context).startActivity(intent);
    }

    /**
     * A comment counts as a reply when it carries reply info; that flag goes to the reporter with
     * the comment and doc ids.
     */
    public final void reportComment(ProfileCommentWrapper data) {
        boolean reply = data.getReplyInfo() != null;
        CommentReporter.report(context, reply, data.getCommentId(), data.getDocId());
    }

    public final void deleteComment(ProfileCommentWrapper data, View view) {
        if (data == null) {
            return;
        }
        // Event 915 is sent with page enum 100 before the delete request, whatever the request's
        // outcome.
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(915);
        eventBuilder.setPageEnumId(100);
        eventBuilder.send();
        Comment comment = new Comment();
        ShareComment shareComment;
        Card card = data.toCard();
        // A top-level comment goes in as the reply comment under its comment id; a reply goes in
        // as the comment under its reply id. Both carry the card.
        if (!data.isReply()) {
            comment.id = data.getCommentId();
            ShareComment.Builder builder = ShareComment.newBuilder();
            builder.setReplyComment(comment);
            builder.setCard(card);
            shareComment = builder.build();
        } else {
            comment.id = data.getReplyId();
            ShareComment.Builder builder = ShareComment.newBuilder();
            builder.setComment(comment);
            builder.setCard(card);
            shareComment = builder.build();
        }
        LifecycleUseCase<ShareComment, CommentPair> deleteUseCase = new UpdateListCardUseCase(
            Schedulers.io(), AndroidSchedulers.mainThread());
        deleteUseCase.setLifecycleOwner(lifecycleOwner);
        deleteUseCase.execute(shareComment, new ResultObserver<CommentPair>() {
            @Override
            public void onError(Throwable e) {
                ToastUtil.showToastById(R.string.edit_info_error, false);
            }

            @Override
            public void onNext(CommentPair deletePair) {
                ToastUtil.showToastById(R.string.delete_success, true);

                // On success a profile host removes the item by comment id, and a list host
                // removes the row holding the view. Failure only shows the edit error toast.
                if (host instanceof ProfileFeedAdapter) {
                    ((ProfileFeedAdapter) host).removeFeedItem(data.getCommentId());
                } else if (host instanceof NewsListView) {
                    ((NewsListView) host).removeRow(view);
                }
            }
        });
    }

    /**
     * Logs event 915 with page 100, then deletes one card id with one doc id. Precondition:
     * context must implement LifecycleOwner, or the cast throws.
     */
    public final void deleteFeed(View view, String docId, String feedId) {
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(915);
        eventBuilder.setPageEnumId(100);
        eventBuilder.send();
        List<String> cardIds = new ArrayList<>(1);
        cardIds.add(feedId);
        List<String> docIds = new ArrayList<>(1);
        docIds.add(docId);
        new CardDeleteUseCase(
            (LifecycleOwner) context, Schedulers.io(), AndroidSchedulers
            .mainThread())
            .execute(CardDeleteUseCase.DeleteParams.of(cardIds, docIds),
            new DisposableObserver<CardDeleteUseCase.DeleteResult>() {
                @Override
                public void onComplete() {
                }

                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(CardDeleteUseCase.DeleteResult deleteResult) {
                    // When deletion is confirmed, the row is removed (profile hosts by docId) and
                    // CommentDeletedEvent is posted. Otherwise the result's cardId text is shown,
                    // or the default failure string when it is empty.
                    if (deleteResult.shouldDelete) {
                        ToastUtil.showToastById(R.string.delete_success, true);
                        if (host instanceof ProfileFeedAdapter) {
                            ((ProfileFeedAdapter) host).removeFeedItem(docId);
                        } else if (host instanceof NewsListView) {
                            ((NewsListView) host).removeRow(view);
                        }
                        EventBus.getDefault().post(new CommentDeletedEvent(docId));
                    } else {
                        String info = deleteResult.cardId;
                        if (TextUtils.isEmpty(info)) {
                            info = ResourceUtil.getString(R.string.delete_fail);
                        }
                        ToastUtil.showToast(info, false);
                    }
                }
            });
    }

    /**
     * need_delete_card_from_repo carries isMyProfile. The activity slides in with the bottom-slide
     * and hold animations.
     */
    public final void openFeedback(Activity context, String docId) {
        Intent intent = new Intent(context, DocFeedbackActivity.class);
        intent.putExtra("docid", docId);
        intent.putExtra("need_delete_card_from_repo", isMyProfile);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.slide_out_to_bot, R.anim.hold);
    }

    /**
     * Unwraps base contexts until it meets an AppCompatActivity. A theme wrapper around one
     * returns that activity after one step. It returns null for a null context or when the chain
     * ends in a non-wrapper.
     */
    public static AppCompatActivity findActivity(Context context) {
        if (context == null) {
            return null;
        }

        Context tryActivity = context;

        while (tryActivity instanceof ContextWrapper) {
            if (tryActivity instanceof AppCompatActivity) {
                return (AppCompatActivity) tryActivity;
            }

            tryActivity = ((ContextWrapper) tryActivity).getBaseContext();
        }

        return null;
    }
}
