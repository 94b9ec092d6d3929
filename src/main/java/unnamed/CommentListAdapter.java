/*
 * Drives the RecyclerView of an article detail page. A single flat list of CardItem rows holds
 * everything the page shows: the article header rows built by bindCard, one feed ad row, related
 * cards from the related presenter, and the hot and normal comment sections. Each row carries an
 * int type. Mutating methods edit the items list in place, and refreshItems publishes it through
 * swapItems unless the RecyclerView is computing layout or updates are deferred. Comment results
 * enter through updateComments, replaceComments, replaceHotComments and the refresh methods. Ad
 * results arrive through taskListener, and related audios through a bound AudioPlayerService. Most
 * methods read the card field, so bindCard or initParams has to run first.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.oppo.news.R;
import com.wellatro.ad.ContentAdType;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Comment;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.extensions.audio.service.AudioPlayerService;
import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.comment.card.OperationCard;
import com.wellatro.news.ui.content.ContentContainer;
import com.wellatro.news.ui.content.NewsContentView;
import com.wellatro.news.ui.newslist.cardWidgets.commontemplate.TemplateSubViewHolder3005;
import com.wellatro.news.ui.newslist.cardWidgets.hottracking.HotTrackingBigPicByContentViewHolder;
import com.wellatro.news.ui.newslist.data.AudioCard;
import com.wellatro.news.ui.newslist.data.HotTrackingBigPicCard;
import com.wellatro.news.ui.newslist.data.InterestGraphCard;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.NovelPromotionCard;
import com.wellatro.news.ui.newslist.data.PKCard;
import com.wellatro.news.ui.newslist.data.PictureCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.TestingCard;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.news.ui.newslist.cardWidgets.audio.XiMaFMAlbumViewHolder;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexTopLayer;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newsmain.NewsRelatedContract;
import com.wellatro.news.ui.newsmain.data.XimaRelatedFakeCard;
import com.wellatro.news.ui.widgets.listview.CommentRecyclerView;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wellatro.data.rawlog.online.nano.OnlineEntity;

public class CommentListAdapter extends DiffFeedAdapter implements CommentPopupMenu.OnCommentActionListener,
        RelatedAudioViewHolder.AudioServiceProvider, AudioPlayerService.ContentFetchCallback, NewsRelatedView,
        CommentActions, NewsListView {

    public static final String TAG;
    public GifHeaderViewHolder gifHeaderHolder;
    /**
     * Guards fetchComments, loadNewerComments and loadOlderComments so that a second comment
     * request is not started while one is running. It is cleared by the result handlers in this
     * class and when a CommentListLoader task finishes in taskListener.
     */
    public boolean isLoadingComments;
    /**
     * Set by fetchContentAds once it has passed its early returns. From then on, further calls
     * return at once; bindCard does not reset it.
     */
    public boolean adsFetched;
    /**
     * Set by updateRelated after related rows are inserted. onAnimationDone checks it on video
     * cards before scrolling to the comments.
     */
    public boolean relatedUpdated;
    public List<AudioCard.RelatedAudio> relatedAudios;
    /**
     * Set by insertAd after its first placement attempt. Every later insertAd call returns at
     * once, so at most one feed ad row is added for this adapter.
     */
    public boolean adInserted;
    /**
     * Page origin code. It picks the comment source in getCommentSourceType, takes part in
     * shouldShowViewSource, and is passed to several holders at creation.
     */
    public int fromType;
    public String pageId;
    public String relatedImpId;
    /**
     * Set when applyAdRequest got a banner ad while no buoy listener was registered.
     * setBuoyAdListener then delivers bannerAd to the listener that arrives later.
     */
    public volatile boolean buoyAdPending;
    public String channelId;
    /**
     * Set when applyFeedRequest accepted a video ad while no listener was registered.
     * setVideoAdListener then delivers videoAd.
     */
    public volatile boolean videoAdPending;
    public String channelFromId;
    /**
     * Set when applyAdRequest got a scroll element id while no scroll listener was registered.
     * setElementScrollListener then scrolls to scrollAdId.
     */
    public volatile boolean scrollAdPending;
    public MediaReportElement mediaReportElement;
    public Card card;
    /**
     * Set by addNewComment so that callers can tell a locally written comment was added to the
     * list.
     */
    public boolean commentInserted;
    public volatile AudioPlayerService audioService;
    /**
     * Number of comment rows in the hot section. Besides counting, it locates the end of that
     * section: updateLoadingTop and insertCommentsAfterHot add it to the hot header's index.
     */
    public int hotCommentCount;
    /**
     * Number of normal comments counted by the append methods. When it reaches zero, the delete
     * paths switch to an empty section.
     */
    public int normalCommentCount;
    public String docId;
    /**
     * Set by the dependency injection in loadVideoCollection. It loads the video collection and
     * converts rows to cards, is handed to the collection entry holder, and is destroyed in
     * destroy.
     */
    public Callback3 textStyle;
    /**
     * Becomes true on the first update frame of the pull-to-close animation. showBackPullAnimation
     * then returns early, so a second pull starts no second animation.
     */
    public boolean animating;
    /**
     * Shared by getNoCommentAvailableItem, getCommentNotAllowedItem and getGovEmptyItem. The first
     * of them to run creates it with its own type, and the others then return that same row.
     */
    public CardItem<?> emptyStateItem;
    /**
     * Set by buildAudioItems. The service connection merges related audios into the list only once
     * this is true; before that it defers the merge through pendingRelatedMerge.
     */
    public boolean audioPresent;
    /**
     * Set when the audio service connected before the audio rows existed. buildAudioItems then
     * merges the service's related list into the card itself and clears the flag.
     */
    public boolean pendingRelatedMerge;
    /**
     * Counts comment requests since the last document switch. fetchComments logs it as "times";
     * loadRelatedAudioPlayback resets it.
     */
    public int requestCount;
    /**
     * While true, canUpdateLayout refuses every refresh and marks layoutPending instead.
     */
    public boolean deferUpdates;
    /**
     * Records that a refresh was skipped by canUpdateLayout, so that isLayoutPending can report
     * changes not yet published.
     */
    public boolean layoutPending;
    /**
     * List size right after the loading row, or after the related rows, was added. Binding exactly
     * this position reports related exposure, and exposeAt logs once binding goes more than three
     * rows past it.
     */
    public int relatedStartIndex;
    /**
     * Reset by bindCard and set by exposeAt, so the deep-read event is logged at most once per
     * bound card.
     */
    public boolean exposeReported;
    /**
     * When true, fetchContentAds skips the auth check and tries only locally loaded ads instead of
     * sending a request.
     */
    public boolean autoFetch;
    public String weMediaId;
    /**
     * Close flag of the latest comment request. onAnimationDone uses it to scroll to the comments
     * after the rows animate in; the embed holder also receives it at bind time.
     */
    public boolean pendingClose;
    public CardsListener cardsListener;
    public CardsUpdateListener cardsUpdateListener;
    /**
     * Whether related video rows may show the "next" label. onBindViewHolder shows the label only
     * when showNextLabel is also true.
     */
    public boolean highlightEnabled;
    /**
     * Index handed, with visibilityListener, to the video header holder when it is created or
     * rebound.
     */
    public int videoIndex;
    public VisibilityCallback visibilityListener;
    public VideoLiveViewHolder3 videoHeaderHolder;
    public VideoCardViewHolder videoEmbedHolder;
    public CommentController commentController;
    public NewsRelatedContract.Presenter relatedPresenter;
    public boolean pendingPresenterLoad;
    public AdListener buoyAdListener;
    public AdListener videoAdListener;
    public NewsContentView.ElementScrollListener scrollAdListener;
    public AdvertisementCard feedAd;
    public AdvertisementCard bannerAd;
    public AdvertisementCard videoAd;
    public JokeViewHolder jokeHolder;
    public String scrollAdId;
    public JokeWithPicViewHolder jokeWithPicHolder;
    public int feedAdType;
    /**
     * Fixed singleton rows. Methods find them with indexOf, contains and remove, so they must stay
     * these exact instances.
     */
    public final CardItem<Boolean> loadingTopItem = new CardItem<>(41, Boolean.TRUE);
    public final CardItem<Boolean> loadingBottomItem = new CardItem<>(23, Boolean.TRUE);
    public final CardItem<Object> pullToCloseItem = new CardItem<>(65, null);
    /**
     * Backing list of every row. Methods change it directly and then rely on refreshItems to hand
     * it to the diff adapter.
     */
    public final List<CardItem> items = new ArrayList<>(20);
    /**
     * Data object shared by rows that need no payload, such as loading rows, dividers and empty
     * states.
     */
    public final Object placeholder = new Object();
    public final CardItem<?> loadingItem = new CardItem<>(21, placeholder);
    public final CardItem<?> emptyCommentItem = new CardItem<>(20, placeholder);
    public final CardItem<?> footerItem = new CardItem<>(999, placeholder);
    /**
     * Ids are added by insertCommentAt and removed by removeHotComment. removeDeletedComments
     * drops fetched comments whose ids are in this set, so a comment already inserted through
     * insertCommentAt is not appended a second time when a normal page brings it back.
     */
    public final Set<String> deletedCommentIds = new HashSet<>();
    /**
     * While true, binding a row at or after fetchThresholdIndex calls loadMoreComments.
     * fetchComments turns it off; bindCard turns it back on.
     */
    public boolean fetchOnScroll = true;
    /**
     * Switched by pauseLayoutUpdates and resumeLayoutUpdates. While false, checkAutoFetch starts
     * no fetch.
     */
    public boolean layoutUpdatesEnabled = true;
    /**
     * Position from which binding triggers the automatic comment fetch; see updateFetchThreshold.
     * It stays -1 until the first call.
     */
    public int fetchThresholdIndex = -1;
    /**
     * Every holder bound since the adapter was last detached. Events are broadcast to these
     * holders, and onDetachedFromRecyclerView releases all of them.
     */
    public final Set<RecyclerView.ViewHolder> boundHolders = new HashSet<>(20);
    /**
     * Index where insertAd placed the ad row. getTopInsertPosition uses it so that related rows on
     * news and gallery pages start below the ad.
     */
    public int adPosition = -1;
    /**
     * First ad type code in the RecommendAdsRequest, and the key for the scroll element id. It
     * starts at 3 and becomes 2 for business news.
     */
    public int adCount = 3;
    /**
     * Receives finished tasks. It removes each one from the activity and routes ad results to
     * applyAdRequest or applyFeedRequest.
     */
    public TaskListener taskListener;
    /**
     * Playback callbacks queued through addCallback. onServiceConnected registers them with the
     * service and then empties the queue.
     */
    public final List<AudioPlayerService.PlaybackCallback> pendingAudioCallbacks;
    public final HipuBasedCommentActivity activity;
    public final CommentRecyclerView recyclerView;
    public final LayoutInflater inflater;
    public final Card.PageType pageType;
    /**
     * Precomputed from pageType, and passed to the ad request and the related presenter.
     */
    public final boolean isNewsPage;
    public final CommentFetcher commentFetcher;
    /**
     * Both headers are type 18 rows with titles from the fetcher. Code tells them apart only by
     * identity: hot comments go after hotHeaderItem, normal ones after normalHeaderItem.
     */
    public final CardItem<ItemViewModel> hotHeaderItem;
    public final CardItem<ItemViewModel> normalHeaderItem;
    /**
     * Taken from a NewsActivity at construction. It forces the "push" comment source and is passed
     * to several holders.
     */
    public boolean fromPush;
    /**
     * Connects to AudioPlayerService while the list is attached on an audio page. On connect it
     * flushes queued callbacks and merges related audios.
     */
    private final ServiceConnection audioConnection;

    static {
        Integer.valueOf(-1);
        TAG = CommentListAdapter.class.getSimpleName();
    }

    public CommentListAdapter(HipuBasedCommentActivity activity, CommentRecyclerView view, NewsApi api, Card.PageType type) {
        new ArrayList<>(20);
        // Finished tasks arrive here. Each one is removed from the activity's task list. A comment
        // loader ends the loading guard, and the two ad request kinds are applied; other task
        // types are only removed.
        taskListener = new TaskListener() {
            @Override
            public void onTaskFinished(BaseTask task) {
                if (CommentListAdapter.this.activity != null) {
                    CommentListAdapter.this.activity.removeTaskFromList(task);
                }
                if (task instanceof CommentListLoader) {
                    isLoadingComments = false;
                } else if (task instanceof RecommendAdsRequest) {
                    applyAdRequest((RecommendAdsRequest) task);
                } else if (task instanceof RecommendVideoAdsRequest) {
                    applyFeedRequest((RecommendVideoAdsRequest) task);
                }
            }
        };
        pendingAudioCallbacks = new ArrayList<>();
        audioConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                // Drops callbacks left over from earlier bindings before registering the ones
                // queued for this list.
                audioService = ((AudioPlayerService.LocalBinder) binder).getService();
                audioService.clearCallbackList();

                if (pendingAudioCallbacks != null && !pendingAudioCallbacks.isEmpty()) {
                    for (AudioPlayerService.PlaybackCallback callback : pendingAudioCallbacks) {
                        audioService.registerCallback(callback);

                        // Related audio holders get the current status at once, so a row shows the
                        // playing state without waiting for the next status change.
                        if (callback instanceof RelatedAudioViewHolder) {
                            callback.onStatusChanged(0, audioService.getStatus());
                        }
                    }

                    pendingAudioCallbacks.clear();
                }

                // This adapter receives automatic content fetches from the service, which arrive
                // in onRelatedAudioFetched. The pending merge flag is cleared and set again below
                // if needed.
                audioService.setAutomaticFetchContentCallback(CommentListAdapter.this);
                pendingRelatedMerge = false;

                // The merge happens only when the service's current audio belongs to the bound
                // audio card. The ids are compared ignoring case.
                if (audioService.getAudio() == null) return;
                if (!(card instanceof AudioCard)) {
                    return;
                }
                AudioCard audioCard = (AudioCard) card;
                if (!audioCard.id.equalsIgnoreCase(audioService.getAudio().mBelongsToDocId)) {
                    return;
                }
                relatedAudios = audioService.getCurrentRelatedAudioList();

                if (relatedAudios == null) return;
                // If buildAudioItems has not run yet, there are no rows to rebuild, so the merge
                // is deferred to it through pendingRelatedMerge.
                if (audioPresent) {
                    // Rebuilds only when the service knows more related audios than the card. For
                    // example, with 10 on the card and 15 in the service, the card is extended and
                    // every related row is replaced by the 15 from the service.
                    if (audioCard.mRelatedAudios.size() < relatedAudios.size()) {
                        audioCard.addMoreRelatedAudios(relatedAudios);
                        // clear old related audios
                        int index = findTypeIndex(4);
                        // Removes the row just before the first related audio row as well, then
                        // steps back so that the loop below keeps deleting until no type 4 row
                        // remains.
                        if (index != -1) {
                            items.remove(index - 1);
                            --index;
                        }
                        while (index != -1) {
                            items.remove(index);
                            index = findTypeIndex(4);
                        }

                        // New rows go after the ad info row (44) when one exists, otherwise after
                        // the main audio row (3).
                        int nextIndex = findTypeIndex(3);
                        int index1 = findTypeIndex(44);
                        if (index1 != -1) {
                            nextIndex = index1;
                        }
                        // For this audio card subclass, the type 46 row is put back first,
                        // directly after the anchor, and the related rows follow it.
                        if (card instanceof XimaAudioCard) {
                            items.add(++nextIndex, new CardItem(46, card));
                        }
                        for (AudioCard.RelatedAudio audio : relatedAudios) {
                            items.add(++nextIndex, new CardItem(4, audio));
                        }
                        // Once the card holds every related audio, the "more" row of type 5 is
                        // dropped. For example, 18 rows plus an mMainAudioOffset of 2 reach a
                        // total of 20.
                        if (audioCard.mRelatedAudios.size() + audioCard.mMainAudioOffset >= audioCard.mTotalRelatedAudioCount) {
                            index = findTypeIndex(5);
                            if (index != -1) {
                                items.remove(index);
                            }
                        }
                    }

                    // Publishes even when the service list was not longer, so the list reflects
                    // any change made before the service connected.
                    refreshItems();
                } else {
                    pendingRelatedMerge = true;
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Forgets the service and its callbacks. onServiceConnected registers the holders
                // again after a later reconnect.
                if (audioService != null) {
                    audioService.clearCallbackList();
                    audioService = null;
                    pendingAudioCallbacks.clear();
                }
            }
        };
        this.activity = activity;
        recyclerView = view;
        ThemeController.getInstance().init();
        inflater = LayoutInflater.from(activity);
        pageType = type;
        isNewsPage = pageType == Card.PageType.News;
        new ContentAdViewHolderFactory();
        commentFetcher = new CommentFetcher(this, api);
        // The header titles come from string resources chosen by the fetcher. Both rows are built
        // once here and reused for every card.
        hotHeaderItem = new CardItem<>(18, new ItemViewModel(this.activity.getString(commentFetcher.getHotTitleRes()), 0, 0));
        normalHeaderItem = new CardItem<>(18, new ItemViewModel(this.activity.getString(commentFetcher.getNormalTitleRes()), 0, 0));

        // Only a NewsActivity can mark the page as opened from a push.
        if (activity instanceof NewsActivity) {
            NewsActivity newsActivity = (NewsActivity) activity;
            fromPush = newsActivity.isFromPush();
            newsActivity.getPushMeta();
        }
    }

    /**
     * Builds the end-card video ad request (ad type 6), and only for video cards. When an ad for
     * this document is already cached, the cached one is applied at once through applyFeedRequest
     * and null is returned, so the caller dispatches nothing.
     */
    public final RecommendVideoAdsRequest createVideoAdRequest() {
        if (!(card instanceof VideoLiveCard)) {
            return null;
        }
        OffsetPosition params = new OffsetPosition(6);
        // The ad is sized 1080 dp wide with height 1080 × 0.5625 = 607.5 dp, which is a 16:9
        // frame.
        params.offsetX = ScreenUtil.dpToPxF(1080.0f);
        params.offsetY = ScreenUtil.dpToPxF(1080.0f) * 0.5625F;
        FeedAdFactory.create(6).setPosition(params);
        RecommendVideoAdsRequest request = new RecommendVideoAdsRequest(taskListener);
        request.setDocId(card.id);
        if (relatedPresenter != null) {
            request.setImpId(relatedPresenter.getImpId());
        }
        if (RecommendVideoAdsRequest.hasCachedAd(card.id)) {
            applyFeedRequest(request);
            return null;
        }
        request.setChannelFromId(channelFromId);
        if (!TextUtils.isEmpty(weMediaId)) {
            request.setWeMediaId(weMediaId);
        }
        ArrayList<Integer> list = new ArrayList<>(1);
        list.add(6);
        request.setAdTypes(list);
        return request;
    }

    // Position of the last related audio, or of the "more audio" item if present
    public final int findRelatedAudioEnd() {
        // Returns -1 when neither row exists. The first "more" row ends the scan even if related
        // rows follow it.
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            int type = items.get(i).type;
            if (type == 4) {
                position = i;
            } else if (type == 5) {
                return i;
            }
        }
        return position;
    }

    /**
     * Whichever of this method, getCommentNotAllowedItem and getGovEmptyItem runs first fixes the
     * type of the shared emptyStateItem. For example, after this one has run,
     * getCommentNotAllowedItem still returns the type 24 row.
     */
    public final CardItem<?> getNoCommentAvailableItem() {
        if (emptyStateItem == null) {
            emptyStateItem = new CardItem<>(24, placeholder);
        }
        return emptyStateItem;
    }

    public final CardItem<?> getCommentNotAllowedItem() {
        if (emptyStateItem == null) {
            emptyStateItem = new CardItem<>(42, placeholder);
        }
        return emptyStateItem;
    }

    /**
     * Source tag sent with every comment request. fromType 7 gives "related". Types 11, 14, 16, 26
     * and 35, or any page opened from a push, give "push". Type 34 gives "deeplink". Anything else
     * gives the channel from-id. Push wins: type 34 with fromPush set returns "push".
     */
    public final String getCommentSourceType() {
        int type = fromType;
        if (type == 7) {
            return "related";
        }
        if (type != 11 && type != 14 && type != 16 && type != 35 && type != 26 && !fromPush) {
            if (type == 34) {
                return "deeplink";
            }
            return channelFromId;
        }
        return "push";
    }

    public VideoCardViewHolder getVideoEmbedHolder() {
        return videoEmbedHolder;
    }

    /**
     * Index of whichever comment header comes first in the list. Without either header it returns
     * the last index, so loadRelatedAudioPlayback then clears only the final row.
     */
    public int findSectionStartIndex() {
        for (int i = 0; i < items.size(); i++) {
            CardItem item = items.get(i);
            if (item == hotHeaderItem) {
                return i;
            }
            if (item == normalHeaderItem) {
                return i;
            }
        }
        return items.size() - 1;
    }

    public final CardItem<?> getGovEmptyItem() {
        if (emptyStateItem == null) {
            emptyStateItem = new CardItem<>(53, placeholder);
        }
        return emptyStateItem;
    }

    /**
     * Walks backwards from just above loadingTopItem, or from the list end when that row is
     * absent, to the nearest comment. That comment's id is the cursor sent by loadNewerComments.
     */
    public final String getFirstCommentId() {
        int end = items.indexOf(loadingTopItem);
        if (end < 0 || end >= items.size()) {
            end = items.size();
        }
        Comment comment = findCommentInRange(end - 1, -1, -1);
        if (comment != null) {
            return comment.id;
        }
        return null;
    }

    /**
     * The same backward walk, bounded by loadingBottomItem. In hot sort mode the cursor is the
     * comment's hotScore1 instead of its id; loadOlderComments sends it.
     */
    public final String getHotCommentId() {
        int end = items.indexOf(loadingBottomItem);
        if (end < 0 || end >= items.size()) {
            end = items.size();
        }
        Comment comment = findCommentInRange(end - 1, -1, -1);
        if (comment != null) {
            return commentFetcher.isSortByHot() ? comment.hotScore1 : comment.id;
        }
        return null;
    }

    public final int findRelatedHeaderIndex() {
        return findTypeIndex(9);
    }

    /**
     * Index of the type 68 row, moved onto a divider directly after it. Callers insert after the
     * returned index, so related rows start below that divider. It returns -1 when there is no
     * type 68 row.
     */
    public final int findVideoCardIndex() {
        int index = findTypeIndex(68);
        if (index < 0) {
            return index;
        }
        int dividerIndex = findTypeIndex(45);
        if (dividerIndex == index + 1) {
            return index + 1;
        }
        return index;
    }

    /**
     * Picks the row after which related cards are inserted. Video cards use findVideoCardIndex.
     * News and gallery cards with an ad use adPosition. Cards passing shouldShowAd or
     * shouldShowViewSource use the first type 45 divider. The listed audio subclass uses its type
     * 46 row; anything else uses 0. Negative results become 0; for example, a news card with
     * adPosition 3 gets its related rows from index 4.
     */
    public int getTopInsertPosition() {
        int position;
        if (!(card instanceof VideoLiveCard) && !isIqiyiCard(card)) {
            if (!(card instanceof News) && !(card instanceof PictureGalleryCard) || !adInserted) {
                if (!shouldShowAd(card) && !shouldShowViewSource(card)) {
                    if (card instanceof XimaAudioCard) {
                        position = findTypeIndex(46);
                    } else {
                        position = 0;
                    }
                } else {
                    position = findTypeIndex(45);
                }
            } else {
                position = adPosition;
            }
        } else {
            position = findVideoCardIndex();
        }
        if (position < 0) {
            position = 0;
        }
        return position;
    }

    /**
     * Index of the first type 28 row, moved onto a divider directly after it. With no such row the
     * index is -1, and a divider at position 0 then yields 0.
     */
    public final int findVideoHeaderIndex() {
        int index = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).type == 28) {
                index = i;
                break;
            }
        }
        int dividerIndex = findTypeIndex(45);
        if (dividerIndex == index + 1) {
            return index + 1;
        }
        return index;
    }

    /**
     * Returns the last type 8 row before the first type 9 row, or the type 9 row itself when one
     * exists, moved onto a divider directly after it. With neither row the position is -1, and a
     * divider at index 0 then yields 0.
     */
    public final int findAudioInsertPosition() {
        int position = -1;
        for (int i = 0; i < items.size(); i++) {
            int type = items.get(i).type;
            if (type == 8) {
                position = i;
            } else if (type == 9) {
                position = i;
                break;
            }
        }

        int dividerIndex = position + 1;
        if (dividerIndex < items.size() && items.get(dividerIndex).type == 45) {
            return dividerIndex;
        }
        return position;
    }

    /**
     * Ends a newer-comments request that added nothing. Trailing loading rows and loadingTopItem
     * go, the list is published, and the loading guard is released.
     */
    public void refreshCommentsNewest() {
        removeFooters();
        updateLoadingTop(false, false);
        refreshItems();
        isLoadingComments = false;
    }

    /**
     * Ends an older-comments request that added nothing. This is the same sequence as
     * refreshCommentsNewest, but it hides loadingBottomItem.
     */
    public void refreshCommentsHot() {
        removeFooters();
        updateLoadingBottom(false, false);
        refreshItems();
        isLoadingComments = false;
    }

    public boolean isCommentInserted() {
        return commentInserted;
    }

    /**
     * Appends the audio page rows in this order: main audio (3), divider, optional ad info (44),
     * optional favourite row (46) inserted after the anchor, related audios (4) with a "more" row
     * (5) while more exist, and then up to three recommended audios between a title row (19) and a
     * more row (7).
     */
    public final void buildAudioItems() {
        audioPresent = true;
        AudioCard audioCard = (AudioCard) card;
        if (audioCard.mAdInfo == null && activity.getAudioAdInfo() != null) {
            audioCard.mAdInfo = activity.getAudioAdInfo();
        }

        // The service connected earlier than these rows were built, so its related list is merged
        // into the card here instead of in onServiceConnected.
        if (pendingRelatedMerge) {
            audioCard.addMoreRelatedAudios(audioService.getCurrentRelatedAudioList());
            pendingRelatedMerge = false;
        }

        if (TextUtils.isEmpty(audioCard.channelId)) {
            audioCard.channelId = channelId;
        }
        items.add(new CardItem<>(3, audioCard));
        items.add(new CardItem(45, placeholder));

        AudioCard.AdInfo info = audioCard.mAdInfo;
        // The ad info row appears only when the ad's time check passes for the current formatted
        // time.
        if (info != null && !info.timeInvalid(DateFormatter.format(System.currentTimeMillis()))) {
            CardItem<AudioCard> adItem = new CardItem<>(44, audioCard);
            items.add(adItem);
        }

        int position = findTypeIndex(3); // index of main audio item
        int position1 = findTypeIndex(44); // index of AudioAdInfo item
        if (position1 != -1) {
            position = position1;
        }
        if (card instanceof XimaAudioCard) {
            items.add(position + 1, new CardItem(46, card));
        }

        int relatedSize = audioCard.mRelatedAudios != null ? audioCard.mRelatedAudios.size() : 0;
        if (relatedSize > 0) {
            // Adds at most 800 related rows, each tagged with its index in the card's list so the
            // holder knows its position.
            for (int index = 0; index < relatedSize && index < 800; ++index) {
                AudioCard.RelatedAudio audio = audioCard.mRelatedAudios.get(index);
                items.add(new CardItem(4, audio, index));
            }
            // The "more" row is shown while the card holds fewer than the total. For example, 10
            // related audios plus an offset of 1 is 11, below a total of 20, so it is added.
            if (relatedSize + audioCard.mMainAudioOffset < audioCard.mTotalRelatedAudioCount) {
                items.add(new CardItem(5, placeholder));
            }
            // Flags the final row of the related block, which is the "more" row when one was
            // added.
            items.get(items.size() - 1).setLast(true);
        }
        // Add recommended audios
        int recommendSize = audioCard.mRecommendedAudioCards != null ? audioCard.mRecommendedAudioCards.size() : 0;
        if (recommendSize > 0) {
            TitleModel mModel = new TitleModel(activity.getString(R.string.content_recommended_audio),
                    R.drawable.article_recommend_fm);
            items.add(new CardItem(19, mModel));
            for (int index = 0; index < recommendSize && index < 3; ++index) {
                AudioCard recommendedCard = audioCard.mRecommendedAudioCards.get(index);
                items.add(new CardItem(6, recommendedCard, index));
            }
            items.add(new CardItem(7, placeholder));
        }
    }

    /**
     * Fetches the comment controller from the activity on first need. Comment and empty-comment
     * holders require it when they are created.
     */
    public final void ensureAdvertiserLoaded() {
        if (commentController == null) {
            commentController = activity.getCommentDetailHelper();
        }
    }

    /**
     * Reads the card's full JSON. A related_wemedia object sets weMediaId. Unless its fromId
     * starts with "m", one car channel row (29) built from the first vertical_card entry and first
     * bottom_channels entry is appended. If that row was not added, one interest graph row (25)
     * from the first related_navigations entry is appended instead.
     */
    public final void buildCardExtras() {
        ContentCard contentCard = (ContentCard) card;
        if (TextUtils.isEmpty(contentCard.fullJsonContent)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(contentCard.fullJsonContent);
            String mediaFromId = null;
            JSONObject mediaObject = object.optJSONObject("related_wemedia");
            if (mediaObject != null) {
                if (!TextUtils.isEmpty(mediaObject.optString("id"))) {
                    weMediaId = mediaObject.optString("id");
                }
                mediaFromId = mediaObject.optString("fromId");
            }
            boolean flag = false;
            // A media from-id starting with "m" suppresses both the car row and the graph row.
            if (!TextUtils.isEmpty(mediaFromId) && mediaFromId.startsWith("m")) {
                flag = true;
            }
            JSONArray hips = object.optJSONArray("vertical_card");
            boolean carAdded = false;
            if (hips != null && !flag && hips.length() > 0) {
                CarChannelInfo carInfo = CarChannelInfo.fromJson(hips.getJSONObject(0));
                JSONArray channels = object.optJSONArray("bottom_channels");
                if (channels != null && channels.length() > 0) {
                    carInfo.channel = WebChannelData.fromJson(channels.getJSONObject(0)).toChannel();
                    if (carInfo.channel != null) {
                        CardItem<CarChannelInfo> carItem = new CardItem<>(29, carInfo);
                        items.add(carItem);
                        carAdded = true;
                    }
                }
            }
            JSONArray navigations = object.optJSONArray("related_navigations");
            if (navigations != null && !flag && !carAdded && navigations.length() > 0) {
                InterestGraphCard graphCard = InterestGraphCard.fromJson(navigations.getJSONObject(0), true);
                CardItem<InterestGraphCard> grahpItem = new CardItem<>(25, graphCard);
                items.add(grahpItem);
            }
        } catch (JSONException e) {
            Logger4.error(e);
        }
    }

    /**
     * True once items exceed MAX_ITEM_COUNT minus 10. In that case trailing loading rows are also
     * removed, so the list stops offering more pages.
     */
    public final boolean isListFull() {
        if (items.size() > CommentRecyclerView.MAX_ITEM_COUNT - 10) {
            removeFooters();
            return true;
        }
        return false;
    }

    public final boolean isSilentExperimentPage() {
        return activity instanceof NewsActivity && ((NewsActivity) activity).isSilentExperimentClosePage();
    }

    public boolean isLayoutPending() {
        return layoutPending;
    }

    /**
     * Ends related loading and releases the video collection loader and the comment fetcher. It
     * does not touch the items list.
     */
    public void destroy() {
        cancelRelatedRequest();
        if (textStyle != null) {
            textStyle.destroy();
        }
        if (commentFetcher != null) {
            commentFetcher.destroy();
        }
    }

    /**
     * Pushes a visibility change to every bound holder. Novel rows refresh their add state,
     * favourite rows are notified, and related audio rows reattach to the player service.
     */
    public void notifyHolderVisibility() {
        for (RecyclerView.ViewHolder holder : boundHolders) {
            if (holder instanceof NovelPromotionViewHolder) {
                ((NovelPromotionViewHolder) holder).refreshAddState();
            }
            if (holder instanceof AudioFavouriteViewHolder) {
                ((AudioFavouriteViewHolder) holder).notifyVisibility();
            }
            if (holder instanceof RelatedAudioViewHolder) {
                ((RelatedAudioViewHolder) holder).attachToService();
            }
        }
    }

    /**
     * For a video card that is a collection, this builds the component, injects this adapter so
     * that textStyle is set, and then loads. A non-empty first page adds the collection entry row
     * and hands the converted cards to cardsUpdateListener.
     */
    public final void loadVideoCollection() {
        if (card instanceof VideoLiveCard && ((VideoLiveCard) card).isVideoCollection()) {
            MainComponent.Builder builder = MainComponent.builder();
            builder.setAppModule(new ContextHolder2(activity));
            builder.setActivityModule(new CardPresenterFactory6(card));
            builder.build().inject(this);
            textStyle.load(new ResultListener15() {
                @Override
                public void onResult(CardListPage state) {
                    if (state.items.size() > 0) {
                        addVideoCollectionItem();
                        if (cardsUpdateListener != null) {
                            cardsUpdateListener.onCardsUpdated(textStyle.toCards(state.items));
                        }
                    }
                }
            });
        }
    }

    public void removeShowMoreItems() {
        removeItemsOfType(64);
    }

    public void removePullToCloseItem() {
        items.remove(pullToCloseItem);
    }

    /** Whether the list shows its empty state (no comments, comments closed ...). */
    public boolean isEmptyState() {
        return containsItem(emptyStateItem);
    }

    public void setDocId(String docId) {
        this.docId = docId;
    }

    public NewsRelatedContract.Presenter getRelatedPresenter() {
        return relatedPresenter;
    }

    /**
     * Publishes only when the empty state was actually present.
     */
    public final void removeEmptyStateItem() {
        if (containsItem(emptyStateItem)) {
            items.remove(emptyStateItem);
            refreshItems();
        }
    }

    /**
     * Removes the bottom loading row (23) and then the top one (41), each only when it is the last
     * row. So a 41 row right under a 23 row is left, while a 41 row that becomes last after the 23
     * row goes is removed too.
     */
    public final void removeFooters() {
        removeLastItemAndRefresh(23);
        removeLastItemAndRefresh(41);
    }

    /**
     * Removes the first loading row (21). The scan stops at the first comment row, so a loading
     * row below comments is left in place.
     */
    public final void removeLoadingItemAndLog() {
        for (int position = 0; position < items.size(); ++position) {
            int type = items.get(position).type;
            if (type == 21) {
                items.remove(position);
                Logger4.debug(TAG, "mItemList remove LOADING_ITEM 1");
                break;
            }
            if (type == 16) {
                Logger4.debug(TAG, "mItemList ItemType.COMMENT");
                break;
            }
        }
        refreshItems();
    }

    /**
     * Ad rows can share type 1024 because their layout comes from the ad type. For example,
     * ordinal 3 becomes view type 1027.
     */
    @Override
    public int getItemViewType(int position) {
        CardItem item = getItem(position);
        int type = item.type;
        return type == 1024 ? item.adType.ordinal() + 1024 : type;
    }

    /**
     * NewsListView access to the same rows the adapter shows.
     */
    @Override
    public int getNewsCount() {
        return items.size();
    }

    @Override
    public Object getNewsItem(int position) {
        return items.get(position);
    }

    public void cancelRelatedRequest() {
        if (relatedPresenter != null) {
            relatedPresenter.onRelatedDestroyed(relatedImpId);
        }
    }

    /**
     * Makes sure there is a normal header and an empty row under it. Gov cards get the shared
     * emptyStateItem unless a type 53 row exists; other cards get emptyCommentItem unless it is
     * already present.
     */
    public final void showEmptyCommentSection() {
        Logger4.debug(TAG, "setEmptyCommentPageToSecondSection == ");
        if (!items.contains(normalHeaderItem)) {
            items.add(normalHeaderItem);
        }
        if (isGovCard(card)) {
            if (findTypeIndex(53) == -1) {
                items.add(getGovEmptyItem());
            }
        } else if (!items.contains(emptyCommentItem)) {
            items.add(emptyCommentItem);
        }
    }

    /**
     * Reports the page as alive only for the four card kinds listed here.
     */
    @Override
    public boolean isAlive() {
        return card instanceof VideoLiveCard
                || card instanceof PictureGalleryCard
                || card instanceof XimaAudioCard
                || card instanceof News;
    }

    /**
     * Runs after item animations settle. A request made with close scrolls to the comments,
     * through NewsContentView when that is the parent and otherwise with scrollToAnchor, and then
     * clears the flag. Video cards wait until related rows have arrived, keeping the flag for the
     * pass from updateRelated. Without close, FlagEvent5(false) is posted.
     */
    public final void onAnimationDone() {
        if (pendingClose) {
            if (card instanceof VideoLiveCard && !relatedUpdated) {
                return;
            }
            ViewParent parent = recyclerView.getParent();
            if (parent instanceof NewsContentView) {
                ((NewsContentView) parent).scrollToBottomOfComments(true);
            } else {
                recyclerView.scrollToAnchor();
            }
            pendingClose = false;
        } else {
            EventBus.getDefault().post(new FlagEvent5(false));
        }
    }

    /**
     * Decides whether bindCard adds the type 28 operation row. It also steers
     * getTopInsertPosition. Audio cards, tweets, short web content and cards with sharing disabled
     * are excluded.
     */
    public final boolean shouldShowAd(Card card) {
        return !(card instanceof AudioCard)
                && !TextUtils.equals(card.cType, "tweet")
                && !Card.isDuanNeiRongByWeb(card)
                && !card.disableShare();
    }

    public void loadRelatedPresenter() {
        if (relatedPresenter != null) {
            relatedPresenter.loadMore();
        }
    }

    @Override
    public AudioPlayerService getService() {
        return audioService;
    }

    /**
     * Publishes the list as it stands. When canUpdateLayout refuses, nothing is published, and the
     * next successful call publishes all changes made in between.
     */
    @MainThread
    public void refreshItems() {
        removeFooterIfHidden();
        if (canUpdateLayout()) {
            swapItems(items);
        }
    }

    /**
     * Leaves only the pull-to-close item on the silent experiment page.
     */
    public final void removeFooterIfHidden() {
        if (isSilentExperimentPage()) {
            // Runs before every publish, so on that page any rows added by other methods are
            // discarded.
            items.clear();
            items.add(pullToCloseItem);
        }
    }

    /**
     * A report result restyles every bound operation row as disliked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccuseResult(AccuseResultEvent event) {
        for (RecyclerView.ViewHolder holder : boundHolders) {
            if (holder instanceof OperationCard) {
                ((OperationCard) holder).applyDislikeStyle();
            }
        }
    }

    /**
     * The adapter receives events only while attached. Audio pages bind the player service here;
     * onDetachedFromRecyclerView unbinds it.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        super.onAttachedToRecyclerView(view);
        EventBus.getDefault().register(this);
        if (pageType == Card.PageType.Audio) {
            onAudioAttached();
        }
    }

    /**
     * Records the holder, may start the automatic comment fetch, lets the presenter see the bind,
     * reports related and deep-read exposure, applies the activity's theme, and binds by item
     * type. Exceptions during binding are reported instead of thrown, so one bad row does not
     * break the list.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        boundHolders.add(holder);
        CardItem item = getItem(position);
        checkAutoFetch(position);
        notifyPresenterBind(holder, position);
        // Every bind of the row at relatedStartIndex reports related exposure again.
        if (position == relatedStartIndex) {
            if (relatedPresenter != null) {
                relatedPresenter.onRelatedExposed(relatedImpId);
            }
        }
        exposeAt(position);
        // With an activity theme, the item view and all its descendants are themed before binding.
        // Views that hold a view stub are themed after binding instead.
        Resources.Theme specificTheme = activity.getSpecificTheme();
        boolean hasViewStub;
        if (specificTheme != null) {
            View itemView = holder.itemView;
            hasViewStub = activity.hasViewStub(itemView);
            if (!hasViewStub) {
                if (itemView instanceof ThemeableView) {
                    ((ThemeableView) itemView).setTheme(specificTheme);
                }
                for (View child : activity.getAllChildrenBFS(itemView)) {
                    if (child instanceof ThemeableView) {
                        ((ThemeableView) child).setTheme(specificTheme);
                    }
                }
            }
        } else {
            hasViewStub = false;
        }
        try {
            switch (item.type) {
                case 1:
                    ((JokeViewHolder) holder).bindData((JokeCard) card);
                    break;
                case 2:
                    ((PictureViewHolder) holder).bind((PictureCard) card);
                    break;
                case 3:
                    ((AudioTrickViewHolder) holder).bindCard((AudioCard) card, mediaReportElement);
                    break;
                case 4: {
                    // The runnable hands the chosen audio to loadRelatedAudioPlayback, which may
                    // switch the comment section to another document.
                    final AudioCard.RelatedAudio relatedAudio = (AudioCard.RelatedAudio) item.data;
                    ((RelatedAudioViewHolder) holder).bind(activity, relatedAudio, (AudioCard) card, this, item.index,
                            new Runnable() {
                                @Override
                                public void run() {
                                    loadRelatedAudioPlayback(relatedAudio);
                                }
                            });
                    break;
                }
                case 5:
                    ((MoreAudioViewHolder2) holder).setLoader(this);
                    break;
                case 6: {
                    AudioCard recommended = (AudioCard) item.data;
                    ((AudioViewHolder) holder).bind(activity, recommended, card.id, item.index);
                    break;
                }
                case 7:
                    ((MoreAudioViewHolder) holder).bind(activity, card.id);
                    break;
                case 8: {
                    NewsItemViewHolder videoHolder = (NewsItemViewHolder) holder;
                    videoHolder.bindData(activity, item, card.id);
                    // The "next" label needs both the adapter-wide label flag and the highlight
                    // flag.
                    videoHolder.setNextLabelVisible(showNextLabel && highlightEnabled);
                    break;
                }
                case 9:
                    ((MoreVideoViewHolder) holder).setItem(this);
                    break;
                case 10:
                    videoHeaderHolder = (VideoLiveViewHolder3) holder;
                    videoHeaderHolder.bind((VideoLiveCard) card);
                    break;
                case 11: {
                    String url = card.url;
                    // This is the same test as shouldShowViewSource: media type 0, a non-empty URL
                    // outside the site's mp path, and a card that is not a topic.
                    boolean isMpLink = !TextUtils.isEmpty(url) && !url.startsWith("http://www.news.example/mp/");
                    boolean isTopic = card instanceof News ? ((ContentCard) card).isTopic() : false;
                    ((DislikeViewHolder) holder).bind(card, card.mediaType == 0 && isMpLink && !isTopic, fromType);
                    break;
                }
                case 14:
                case 43:
                    ((NewsItemViewHolder) holder).bindData(activity, item, card.id);
                    break;
                case 15: {
                    WebChannelData channelData = (WebChannelData) item.data;
                    ((SubscribeChannelViewHolder) holder).bind(channelData, card.id, item.isLast);
                    break;
                }
                case 16: {
                    Comment comment = (Comment) item.data;
                    ((CommentViewHolder) holder).bind(comment, card);
                    break;
                }
                case 17: {
                    ItemViewModel model = (ItemViewModel) item.data;
                    ((DividerViewHolder) holder).bind(model);
                    break;
                }
                case 18: {
                    ItemViewModel model = (ItemViewModel) item.data;
                    ((DividerViewHolder) holder).bind(model);
                    break;
                }
                case 19: {
                    TitleModel model = (TitleModel) item.data;
                    ((ChannelDividerViewHolder) holder).bind(model);
                    break;
                }
                case 21:
                    ((LoadingViewHolder) holder).bindCard(card, this);
                    break;
                case 23:
                    ((LoadingCommentViewHolder) holder).bind(this, 2);
                    break;
                case 24:
                    ((EmptyStateViewHolder) holder).bind(this, true);
                    break;
                case 25: {
                    InterestGraphCard graphCard = (InterestGraphCard) item.data;
                    ((InterestGraphHolder) holder).bind(graphCard, card.id);
                    break;
                }
                case 27:
                    ((VideoLiveSourceViewHolder) holder).bindCard((VideoLiveCard) card);
                    break;
                case 28:
                    ((OperationCard) holder).bindCard(card, fromPush);
                    break;
                case 29: {
                    CarChannelInfo carInfo = (CarChannelInfo) item.data;
                    ((GroupViewHolder) holder).bind(carInfo, card.id);
                    break;
                }
                case 30:
                    ((JokeWithPicViewHolder) holder).bind((JokeCard) card);
                    break;
                case 31:
                    ((GifHeaderViewHolder) holder).bind((JokeCard) card);
                    break;
                case 32: {
                    VideoLiveCard videoCard = (VideoLiveCard) item.data;
                    // The previous embed holder loses the visibility listener, so only the
                    // currently bound one reports visibility.
                    if (videoEmbedHolder != null) {
                        videoEmbedHolder.setVisibilityListener(null);
                    }
                    videoEmbedHolder = (VideoCardViewHolder) holder;
                    // The embed holder also gets the close flag and, when a presenter exists, the
                    // related cards for continuous play.
                    videoEmbedHolder.bindCard(videoCard, card.id, pendingClose);
                    if (relatedPresenter != null) {
                        videoEmbedHolder.setCards(relatedPresenter.getCards());
                    }
                    videoEmbedHolder.setVisibilityListener(visibilityListener);
                    break;
                }
                case 33:
                    ((JokeViewHolder2) holder).bind((JokeCard) card);
                    break;
                case 34: {
                    VideoLiveCard videoCard = (VideoLiveCard) item.data;
                    ((VideoLiveViewHolder) holder).bind(videoCard, item.extra);
                    break;
                }
                case 35: {
                    VideoLiveCard videoCard = (VideoLiveCard) item.data;
                    ((VideoLiveViewHolder4) holder).bindCard(videoCard);
                    break;
                }
                case 36:
                    ((UgcCardViewHolder) holder).bind((JokeCard) card);
                    break;
                case 37: {
                    NovelPromotionCard novelCard = (NovelPromotionCard) item.data;
                    ((NovelPromotionViewHolder) holder).bind(novelCard);
                    break;
                }
                case 38: {
                    TitleModel model = (TitleModel) item.data;
                    ((ChannelDividerViewHolder) holder).bind(model);
                    break;
                }
                case 39: {
                    JikeCard jikeCard = (JikeCard) item.data;
                    ((BaseJikeViewHolder) holder).setCard(jikeCard);
                    break;
                }
                case 41:
                    ((LoadingCommentViewHolder) holder).bind(this, 1);
                    break;
                case 42:
                    ((EmptyStateViewHolder) holder).bind(this, false);
                    break;
                case 44:
                    ((AdCardHolder) holder).bind(this, (AudioCard) card, activity);
                    break;
                case 45: {
                    // Dividers tagged -10 get a 5 dp bottom margin and those tagged -11 a 5 dp top
                    // margin, with the other margin set to 0. Any other divider keeps its inflated
                    // layout. For example, bindCard's header divider (-10) ends with topMargin 0
                    // and bottomMargin 5 dp.
                    if (item.extra != -10 && item.extra != -11) {
                        break;
                    }
                    int margin = ScreenUtil.dpToPx(5.0F);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
                    layoutParams.topMargin = item.extra == -11 ? margin : 0;
                    layoutParams.bottomMargin = item.extra != -10 ? 0 : margin;
                    holder.itemView.setLayoutParams(layoutParams);
                    break;
                }
                case 46: {
                    XimaAudioCard ximaCard = (XimaAudioCard) item.data;
                    ((AudioFavouriteViewHolder) holder).bind(ximaCard);
                    break;
                }
                case 47:
                    ((NewsItemViewHolder) holder).bindData(activity, item, card.id);
                    break;
                case 48:
                    ((NewsItemViewHolder) holder).bindData(activity, item, card.id);
                    break;
                case 49:
                    ((NewsItemViewHolder) holder).bindData(activity, item, card.id);
                    break;
                case 50:
                    ((RelatedNewsViewHolder) holder).bind(item, card);
                    break;
                case 51: {
                    VideoLiveCard videoCard = (VideoLiveCard) item.data;
                    ((VideoLiveViewHolder) holder).bind(videoCard, item.extra);
                    break;
                }
                case 52: {
                    VideoLiveCard videoCard = (VideoLiveCard) item.data;
                    ((VideoLiveViewHolder) holder).bind(videoCard, item.extra);
                    break;
                }
                case 53:
                    ((EmptyStateViewHolder) holder).bind(this, false);
                    break;
                case 54:
                    ((AlbumListViewHolder) holder).bindCard((XimaRelatedFakeCard) item.data);
                    break;
                case 57:
                    ((TemplateCardViewHolder) holder).bind(item, card.id, card.impId, item.index, item.extra, fromPush);
                    break;
                case 58:
                    ((Template3002ViewHolder) holder).bind(item, card.id, card.impId, item.index, item.extra, fromPush);
                    break;
                case 59:
                    ((Template3003ViewHolder) holder).bind(item, card.id, card.impId, item.index, item.extra, fromPush);
                    break;
                case 60:
                    break;
                case 61: {
                    HotTrackingBigPicCard hotCard = (HotTrackingBigPicCard) item.data;
                    ((HotTrackingBigPicByContentViewHolder) holder).bind(item, hotCard);
                    break;
                }
                case 62: {
                    TemplateComplexTopLayer topLayer = (TemplateComplexTopLayer) item.data;
                    ((TemplateSubViewHolder3005) holder).bindLayer(topLayer);
                    break;
                }
                case 63:
                    ((XiMaFMAlbumViewHolder) holder).bind((XiMaFMAlbumCard) item.data, null);
                    break;
                case 64:
                    ((ShowMoreCommentViewHolder) holder).bind((CommentList) item.data, this, card.id, pageId);
                    break;
                case 65:
                    ((PullToCloseViewHolder) holder).bind();
                    break;
                case 67:
                    ((VideoCollectionEntryViewHolder) holder).bind(card, fromPush, textStyle);
                    break;
                default:
                    // Ad rows get weMediaId and the document id and start not playing. Extra 0 or
                    // -1, which is what insertAd uses, leaves the ad unmuted; any other extra
                    // mutes it.
                    if (holder instanceof AdBaseViewHolder2) {
                        AdBaseViewHolder2 adHolder = (AdBaseViewHolder2) holder;
                        ((AdvertisementCard) item.data).wemediaId = weMediaId;
                        adHolder.onAdEvent((AdvertisementCard) item.data, card.id);
                        adHolder.onPlayingChanged(false);
                        if (item.extra == 0) {
                            adHolder.onMuteChanged(false);
                            break;
                        }
                        if (item.extra == -1) {
                            adHolder.onMuteChanged(false);
                            break;
                        }
                        adHolder.onMuteChanged(true);
                    }
                    break;
            }
        } catch (Exception e) {
            AnalyticsReporter.reportError(e);
        }
        // Holders with a view stub are themed here, after their bind.
        if (specificTheme != null && hasViewStub) {
            View itemView = holder.itemView;
            if (itemView instanceof ThemeableView) {
                ((ThemeableView) itemView).setTheme(specificTheme);
            }
            for (View child : activity.getAllChildrenBFS(itemView)) {
                if (child instanceof ThemeableView) {
                    ((ThemeableView) child).setTheme(specificTheme);
                }
            }
        }
    }

    /**
     * Builds the holder for a view type. Ordinals unknown to ContentAdType return null. On audio
     * pages, new ad holders start not playing and unmuted. Other types inflate their layout, and a
     * few record start-time logs or keep the holder in a field.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Ad items use their ContentAdType ordinal offset by 1024
        if (viewType >= 1024) {
            ContentAdType type = ContentAdType.getType(viewType - 1024);
            if (type != null) {
                holder = ContentAdViewHolderFactory.createViewHolder(inflater, parent, type);
                if (holder instanceof AdBaseViewHolder2 && card instanceof AudioCard) {
                    AdBaseViewHolder2 adHolder = (AdBaseViewHolder2) holder;
                    adHolder.onPlayingChanged(false);
                    adHolder.onMuteChanged(false);
                }
            }
            return holder;
        }
        switch (viewType) {
            case 1: {
                View view = inflater.inflate(R.layout.news_view_joke_header, parent, false);
                // The joke, joke-with-pic and gif holders are also kept in fields, so the adapter
                // can reach the header after creation.
                jokeHolder = new JokeViewHolder(view);
                holder = jokeHolder;
                NewsActivity.logStartTime(activity, "JokeEmbed");
                break;
            }
            case 2: {
                View view = inflater.inflate(R.layout.news_view_beauty_header, parent, false);
                holder = new PictureViewHolder(view);
                NewsActivity.logStartTime(activity, "PicEmbed");
                break;
            }
            case 3: {
                View view = inflater.inflate(R.layout.audio_news_player2, parent, false);
                holder = new AudioTrickViewHolder(view);
                NewsActivity.logStartTime(activity, "XimaAudio");
                break;
            }
            case 4: {
                View view = inflater.inflate(R.layout.comment_view_related_audio, parent, false);
                holder = new RelatedAudioViewHolder(view);
                break;
            }
            case 5: {
                View view = inflater.inflate(R.layout.audio_more_related_audio, parent, false);
                holder = new MoreAudioViewHolder2(view);
                break;
            }
            case 6: {
                View view = inflater.inflate(R.layout.recommended_audio_card, parent, false);
                holder = new AudioViewHolder(view, fromType);
                break;
            }
            case 7: {
                View view = inflater.inflate(R.layout.audio_more_related_audio, parent, false);
                holder = new MoreAudioViewHolder(view, true);
                break;
            }
            case 8: {
                View view = inflater.inflate(R.layout.recommended_video_narrow_card, parent, false);
                holder = new NewsItemViewHolder(view, false, fromType);
                break;
            }
            case 9: {
                View view = inflater.inflate(R.layout.recommend_more_video_card, parent, false);
                holder = new MoreVideoViewHolder(view);
                break;
            }
            case 10: {
                View view = inflater.inflate(R.layout.news_view_video_header, parent, false);
                VideoLiveViewHolder3 videoHolder = new VideoLiveViewHolder3(view);
                holder = videoHolder;
                // The header receives the current visibility listener at creation.
                // setVisibilityListener later rebinds it when the listener changes.
                videoHolder.bindScrollListener(visibilityListener, videoIndex);
                break;
            }
            case 11: {
                View view = inflater.inflate(R.layout.comment_view_view_source, parent, false);
                holder = new DislikeViewHolder(view);
                break;
            }
            case 14:
            case 43: {
                View view = inflater.inflate(R.layout.comment_view_related_news, parent, false);
                holder = new NewsItemViewHolder(view, false, fromType);
                break;
            }
            case 15: {
                View view = inflater.inflate(R.layout.comment_view_related_channel, parent, false);
                holder = new SubscribeChannelViewHolder(view, activity);
                break;
            }
            case 16:
                // Comment holders need the controller. This adapter becomes its more-menu
                // listener, so delete actions come back through onCommentAction.
                ensureAdvertiserLoaded();
                commentController.setMoreMenuListener(this);
                holder = new CommentViewHolder(parent, card, commentController);
                break;
            case 17:
                holder = new DividerViewHolder(parent, R.layout.comment_view_divider);
                break;
            case 18:
                holder = new SectionHeaderViewHolder(parent);
                break;
            case 19: {
                View view = inflater.inflate(R.layout.comment_view_channel_divider, parent, false);
                holder = new ChannelDividerViewHolder(view);
                break;
            }
            case 20:
                ensureAdvertiserLoaded();
                holder = new EmptyCommentViewHolder(parent, commentController);
                break;
            case 21:
                holder = new LoadingViewHolder(parent);
                break;
            case 23:
                holder = new LoadingCommentViewHolder(parent);
                break;
            case 24: {
                EmptyStateViewHolder emptyHolder = new EmptyStateViewHolder(parent);
                holder = emptyHolder;
                emptyHolder.setMessage(activity.getResources().getString(R.string.comment_not_available));
                break;
            }
            case 25: {
                View view = inflater.inflate(R.layout.card_interest_content_graph, parent, false);
                holder = new InterestGraphHolder(view);
                break;
            }
            case 26: {
                View view = inflater.inflate(R.layout.card_padding, parent, false);
                // Padding rows carry no data, so a plain anonymous holder is enough.
                holder = new RecyclerView.ViewHolder(view) {};
                break;
            }
            case 27: {
                View view = inflater.inflate(R.layout.news_view_video_footer, parent, false);
                holder = new VideoLiveSourceViewHolder(view);
                break;
            }
            case 28: {
                View view = inflater.inflate(R.layout.news_content_operation_item, parent, false);
                holder = new OperationCard(view, fromType, pageId);
                break;
            }
            case 29: {
                View view = inflater.inflate(R.layout.card_interest_content_car, parent, false);
                holder = new GroupViewHolder(view);
                break;
            }
            case 30: {
                View view = inflater.inflate(R.layout.news_view_joke_header_with_pic, parent, false);
                jokeWithPicHolder = new JokeWithPicViewHolder(view);
                jokeWithPicHolder.setActivity(activity);
                holder = jokeWithPicHolder;
                NewsActivity.logStartTime(activity, "JokeEmbed");
                break;
            }
            case 31: {
                View view = inflater.inflate(R.layout.news_view_gif_header, parent, false);
                gifHeaderHolder = new GifHeaderViewHolder(view);
                holder = gifHeaderHolder;
                NewsActivity.logStartTime(activity, "JokeEmbed");
                break;
            }
            case 32: {
                View view = inflater.inflate(R.layout.card_video_content_embed, parent, false);
                holder = new VideoCardViewHolder(view);
                NewsActivity.logStartTime(activity, "VideoEmbed");
                break;
            }
            case 33: {
                View view = inflater.inflate(R.layout.news_view_joke_multi_pic, parent, false);
                holder = new JokeViewHolder2(view, activity);
                NewsActivity.logStartTime(activity, "JokeEmbed");
                break;
            }
            case 34: {
                View view = inflater.inflate(R.layout.recommend_youku_narrow_card, parent, false);
                holder = new VideoLiveViewHolder(view);
                break;
            }
            case 35: {
                View view = inflater.inflate(R.layout.card_jumper, parent, false);
                holder = new VideoLiveViewHolder4(view);
                break;
            }
            case 36: {
                View view = inflater.inflate(R.layout.card_joke_ugc_ns, parent, false);
                view.setPadding((int) view.getResources().getDimension(R.dimen.news_list_padding_left_ns),
                        ScreenUtil.dpToPx(12.0F),
                        (int) view.getResources().getDimension(R.dimen.news_list_padding_left_ns),
                        0);
                holder = new UgcCardViewHolder(view);
                break;
            }
            case 37: {
                View view = inflater.inflate(R.layout.news_view_novel_detail, parent, false);
                holder = new NovelPromotionViewHolder(view);
                break;
            }
            case 38: {
                View view = inflater.inflate(R.layout.audio_divider, parent, false);
                holder = new ChannelDividerViewHolder(view);
                break;
            }
            case 39: {
                View view = inflater.inflate(R.layout.news_view_jike_pic, parent, false);
                holder = new JikeNewsViewHolder(view, activity);
                NewsActivity.logStartTime(activity, "JikeEmbed");
                break;
            }
            case 40: {
                View view = inflater.inflate(R.layout.news_related_title, parent, false);
                holder = new RelatedTitleViewHolder(view);
                break;
            }
            case 41:
                holder = new LoadingCommentViewHolder(parent);
                break;
            case 42: {
                EmptyStateViewHolder emptyHolder = new EmptyStateViewHolder(parent);
                holder = emptyHolder;
                emptyHolder.setMessage(activity.getResources().getString(R.string.comment_not_allowed));
                emptyHolder.setIcon(R.drawable.article_comment_upgrade);
                break;
            }
            case 44: {
                View view = inflater.inflate(R.layout.audio_adinfo, parent, false);
                holder = new AdCardHolder(view);
                break;
            }
            case 45: {
                View view = inflater.inflate(R.layout.card_wide_divide, parent, false);
                holder = new RecyclerView.ViewHolder(view) {};
                break;
            }
            case 46: {
                View view = inflater.inflate(R.layout.card_audio_favourite, parent, false);
                holder = new AudioFavouriteViewHolder(view);
                break;
            }
            case 47: {
                View view = inflater.inflate(R.layout.comment_view_related_news_multi_image, parent, false);
                holder = new NewsItemViewHolder(view, false, fromType);
                break;
            }
            case 48: {
                View view = inflater.inflate(R.layout.comment_view_related_news_big_image, parent, false);
                holder = new NewsItemViewHolder(view, false, fromType);
                break;
            }
            case 49: {
                View view = inflater.inflate(R.layout.comment_view_related_news2, parent, false);
                holder = new NewsItemViewHolder(view, false, fromType);
                break;
            }
            case 51: {
                View view = inflater.inflate(R.layout.recommend_youku_narrow_card, parent, false);
                holder = new VideoLiveViewHolder(view);
                break;
            }
            case 52: {
                View view = inflater.inflate(R.layout.recommend_youku_narrow_card, parent, false);
                holder = new VideoLiveViewHolder(view);
                break;
            }
            case 53: {
                EmptyStateViewHolder emptyHolder = new EmptyStateViewHolder(parent);
                holder = emptyHolder;
                emptyHolder.setMessage(activity.getResources().getString(R.string.is_gov_empty_comment));
                emptyHolder.setIcon(R.drawable.is_gov_close_comment);
                emptyHolder.setActionVisible(false);
                break;
            }
            case 54: {
                View view = inflater.inflate(R.layout.card_xima_fm_everyone_listening_layout, parent, false);
                holder = new AlbumListViewHolder(view);
                break;
            }
            case 57: {
                View view = inflater.inflate(R.layout.template_3001, parent, false);
                holder = new TemplateCardViewHolder(view);
                break;
            }
            case 58: {
                View view = inflater.inflate(R.layout.template_3002, parent, false);
                holder = new Template3002ViewHolder(view);
                break;
            }
            case 59: {
                View view = inflater.inflate(R.layout.template_3003, parent, false);
                holder = new Template3003ViewHolder(view);
                break;
            }
            case 60:
                break;
            case 61:
                holder = new HotTrackingBigPicByContentViewHolder(parent);
                break;
            case 62:
                holder = new TemplateSubViewHolder3005(parent);
                break;
            case 63: {
                holder = new XiMaFMAlbumViewHolder(parent);
                break;
            }
            case 64: {
                View view = inflater.inflate(R.layout.click_show_more_comment, parent, false);
                holder = new ShowMoreCommentViewHolder(view);
                break;
            }
            case 65: {
                View view = inflater.inflate(R.layout.pull_to_close_news_activity, parent, false);
                holder = new PullToCloseViewHolder(view);
                break;
            }
            case 66: {
                View view = inflater.inflate(R.layout.card_related_start, parent, false);
                holder = new RecyclerView.ViewHolder(view) {};
                // The tag lets exposure tracking recognise the start of the related section.
                holder.itemView.setTag(R.id.expose_tag, "related_start");
                break;
            }
            case 67: {
                View view = inflater.inflate(R.layout.news_video_collection_view, parent, false);
                holder = new VideoCollectionEntryViewHolder(view);
                break;
            }
            case 69: {
                View view = inflater.inflate(R.layout.news_content_article_recommend_card, parent, false);
                holder = new ArticleRecommendViewHolder(view, activity);
                break;
            }
            case 999:
                holder = new FootHolderViewHolder(parent, R.layout.foot_holder_item, commentController);
                break;
            // Types without a holder get an empty one and a warning, instead of a null return.
            default:
                LogUtil.warn(TAG, "Cannot render Type:" + viewType);
                holder = new EmptyViewHolder(parent);
                break;
        }
        return holder;
    }

    /**
     * Audio unbinding comes first. Then every bound holder is released through detachHolder, the
     * set is cleared, and the adapter stops receiving events.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView view) {
        if (pageType == Card.PageType.Audio) {
            onAudioDetached();
        }
        for (RecyclerView.ViewHolder holder : boundHolders) {
            detachHolder(holder);
        }
        boundHolders.clear();
        EventBus.getDefault().unregister(this);
        super.onDetachedFromRecyclerView(view);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseAdEvent event) {
        // A removal event takes the named ad row out of the list.
        if (event instanceof RemoveAdEvent) {
            removeAdCard(((RemoveAdEvent) event).card);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // A related audio holder that comes on screen is registered directly when the service is
        // already connected.
        if (holder instanceof RelatedAudioViewHolder && audioService != null) {
            audioService.registerCallback((AudioPlayerService.PlaybackCallback) holder);
        }
        // Holders of these types subscribe to EventBus while on screen, and detachHolder
        // unsubscribes them. The isRegistered check avoids the exception EventBus throws on a
        // second register.
        if ((holder instanceof AdBaseViewHolder2 || holder instanceof SubscribeChannelViewHolder
                || holder instanceof VideoLiveSourceViewHolder || holder instanceof BaseJikeViewHolder
                || holder instanceof AudioTrickViewHolder) && !EventBus.getDefault().isRegistered(holder)) {
            EventBus.getDefault().register(holder);
        }
        if (holder instanceof AdExposureHolder) {
            ((AdExposureHolder) holder).onAdAttached();
        }
        // The video header holder is told onAttach whenever any holder attaches, not only itself.
        if (videoHeaderHolder != null) {
            videoHeaderHolder.onAttach();
        }
        if (holder instanceof LifecycleViewHolder) {
            ((LifecycleViewHolder) holder).onAttach();
        }
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        detachHolder(holder);
        if (holder instanceof LifecycleViewHolder) {
            ((LifecycleViewHolder) holder).onDetach();
        }
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Adds the footer once, and never to an empty list.
     */
    public final void addFooterItem() {
        if (items != null && items.size() > 0 && !items.contains(footerItem)) {
            items.add(footerItem);
        }
    }

    /**
     * Places the collection row and a divider right after the operation row (28). Without that row
     * the index is -1, so both go to the top. It does nothing if the row already exists.
     */
    public final void addVideoCollectionItem() {
        if (findTypeIndex(67) != -1) {
            return;
        }
        CardItem<Card> collectionItem = new CardItem<>(67, card);
        int operationIndex = findTypeIndex(28);
        items.add(operationIndex + 1, collectionItem);
        items.add(operationIndex + 2, new CardItem(45, placeholder));
        refreshItems();
    }

    /**
     * Auto-fetch fires when a row among the last four is bound, but never before index 1. For
     * example, 10 items give 6, and 3 items give 1.
     */
    public final void updateFetchThreshold() {
        fetchThresholdIndex = items.size() - 4;
        if (fetchThresholdIndex < 1) {
            fetchThresholdIndex = 1;
        }
    }

    /**
     * Shows the loading row only while no comments are counted. It removes the empty state at the
     * same time.
     */
    public final void addLoadingItem() {
        if (hotCommentCount == 0 && normalCommentCount == 0 && !items.contains(loadingItem)) {
            Logger4.debug(TAG, "mItemList add LOADING_ITEM 3");
            items.add(loadingItem);
            items.remove(emptyStateItem);
            refreshItems();
        }
    }

    /**
     * Refuses while updates are deferred or the RecyclerView is computing layout, where changing
     * the adapter would throw. The refusal is remembered in layoutPending.
     */
    public final boolean canUpdateLayout() {
        if (!deferUpdates && !recyclerView.isComputingLayout()) {
            return true;
        }
        layoutPending = true;
        return false;
    }

    /**
     * Without a related header (9), related rows are inserted right after getTopInsertPosition.
     * With a header, the header and a divider directly after it are removed, and only the tail of
     * relateds is inserted at the header's place. For example, with the start at 3 and the header
     * at 10, rows 4 to 9 already exist, so relateds from index 6 on are inserted at 10.
     */
    @Override
    public void updateRelated(List<CommentViewItem<Card>> relatedItems) {
        List<CardItem<Card>> relateds = toCardItems(relatedItems);
        if (relateds != null && !relateds.isEmpty()) {
            int relatedStart = getTopInsertPosition();
            int relatedHeader = findRelatedHeaderIndex();
            if (relatedHeader == -1) {
                items.addAll(relatedStart + 1, relateds);
            } else {
                int headerNext = relatedHeader + 1;
                boolean shouldRemoveNextCard = headerNext < items.size() && items.get(headerNext).type == 45;
                items.subList(relatedHeader, shouldRemoveNextCard ? relatedHeader + 2 : headerNext).clear();
                items.addAll(relatedHeader, relateds.subList(relatedHeader - (relatedStart + 1), relateds.size()));
            }
            // From here on, related exposure and deep-read counting start below the related rows.
            relatedStartIndex = items.size();
            // A feed ad that arrived before the related rows gets its slot now. insertAd ignores
            // null and repeated calls.
            insertAd(feedAd);
            refreshItems();
            relatedUpdated = true;

            // The impression id of the first real card, meaning not an ad and with an id,
            // identifies this related batch for later exposure and destroy calls.
            for (CardItem<Card> item : relateds) {
                Object data = item.data;
                if (data instanceof Card && !(data instanceof AdvertisementCard) && !TextUtils.isEmpty(((Card) data).id)) {
                    relatedImpId = item.data.impId;
                    break;
                }
            }

            if (cardsListener != null && relatedPresenter != null) {
                cardsListener.onCardsChanged(relatedPresenter.getCards());
            }
            if (videoEmbedHolder != null && relatedPresenter != null) {
                videoEmbedHolder.setCards(relatedPresenter.getCards());
            }

            // After 200 ms, this waits for running item animations to finish before calling
            // onAnimationDone, so that any scroll uses settled positions.
            ThreadUtils3.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recyclerView.getItemAnimator().isRunning(new RecyclerView.ItemAnimator.ItemAnimatorFinishedListener() {
                        @Override
                        public void onAnimationsFinished() {
                            onAnimationDone();
                        }
                    });
                }
            }, 200L);
        }
    }

    /**
     * Pausing stops automatic comment fetching while rows are bound. Resuming allows it again.
     */
    public void pauseLayoutUpdates() {
        layoutUpdatesEnabled = false;
    }

    public void resumeLayoutUpdates() {
        layoutUpdatesEnabled = true;
    }

    public void loadMoreComments() {
        fetchComments(false);
    }

    /** The "more comments" row: the next page of older comments. */
    @Override
    public void loadMoreComments(boolean close) {
        loadOlderComments(close);
    }

    /** A loading row came into view: fetch the comments. */
    @Override
    public void loadComments(boolean close) {
        fetchComments(close);
    }

    /** The refresh button of the empty state: fetch the comments again. */
    @Override
    public void reload(boolean close) {
        removeEmptyStateItem();
        fetchComments(close);
    }

    /**
     * Requests content ads for content cards that are authorised, or when autoFetch is set. The
     * video end-card request is sent first. Three video sources return before adsFetched is set,
     * so a later call repeats that request. Otherwise adsFetched is set, and either local ads are
     * checked or a RecommendAdsRequest is dispatched whose result reaches applyAdRequest.
     */
    public void fetchContentAds() {
        if (adsFetched) {
            return;
        }
        if (!(card instanceof ContentCard)) {
            return;
        }
        ContentCard contentCard = (ContentCard) card;
        if (!contentCard.auth && !autoFetch) {
            return;
        }
        RecommendVideoAdsRequest task = createVideoAdRequest();
        if (task != null) {
            activity.addTaskToList(task);
            task.dispatch();
        }
        if (isYoukuCard(card)) {
            return;
        }
        if (is1905Card(card)) {
            return;
        }
        if (isKeepVideo(card)) {
            return;
        }

        adsFetched = true;

        if (card != null) {
            if (autoFetch) {
                // With autoFetch, no request is sent. If any locally loaded ad card is non-null,
                // the current feedAd is inserted.
                List<AdvertisementCard> data = new AdCardLoader().loadCards();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i) != null) {
                        insertAd(feedAd);
                        return;
                    }
                }
                return;
            }

            new StatisticsEvent.Builder(3005).send();
            AnalyticsReporter.reportEvent(activity, "fetchContentAds");
            FeedAdFactory.create(0).setPosition(new OffsetPosition(0));
            RecommendAdsRequest request = new RecommendAdsRequest(taskListener);
            request.setDocId(card.id);
            if (relatedPresenter != null) {
                request.setImpId(relatedPresenter.getImpId());
            }
            request.setChannelFromId(channelFromId);
            if (!TextUtils.isEmpty(weMediaId)) {
                request.setWeMediaId(weMediaId);
            }
            ArrayList<Integer> list = new ArrayList<>();
            if (card instanceof AudioCard) {
                AudioCard audioCard = (AudioCard) card;
                if (!AppConfig2.fmAdDisabled && AudioCard.SRC_PHEONIX_FM.equalsIgnoreCase(audioCard.mAudioSrc)) {
                    request.setAudioSource(AudioCard.SRC_PHEONIX_FM);
                }
            }

            // Business news ask for type 2 instead of the default 3 in the first slot, and the
            // request is marked as business.
            if (card instanceof News && ((ContentCard) card).businesssType == 1) {
                request.setBusiness(true);
                adCount = 2;
            }
            // The request lists the ad type codes in order. The defaults give [3, 0, 5]; business
            // news give [2, 0, 5].
            list.add(adCount);
            list.add(feedAdType);
            list.add(5);
            request.setAdTypes(list);
            request.setNewsPage(isNewsPage);
            activity.addTaskToList(request);
            if (contentCard.businesssType == 1) {
                request.setBusiness(true);
            }
            request.dispatch();
        }
    }

    /**
     * The related presenter's rows as items of this list: a row's position in the related list
     * becomes the item's index (and extra), ad rows keep their ad type.
     */
    public static List<CardItem<Card>> toCardItems(List<CommentViewItem<Card>> rows) {
        if (rows == null) {
            return null;
        }
        List<CardItem<Card>> result = new ArrayList<>(rows.size());
        for (CommentViewItem<Card> row : rows) {
            if (row instanceof CardItem) {
                result.add((CardItem<Card>) row);
            } else if (row.adType != null) {
                // Ad rows keep their ad type, so getItemViewType maps them into the ad view type
                // range.
                result.add(new CardItem<>(row.adType, row.data, row.position));
            } else {
                result.add(new CardItem<>(row.type, row.data, row.position));
            }
        }
        return result;
    }

    /**
     * Without a presenter yet, pendingPresenterLoad is set and setPresenter runs this again later.
     */
    public void initRelatedPresenter() {
        if (relatedPresenter != null) {
            relatedPresenter.onCardClicked(card);
            relatedPresenter.setWeMediaId(weMediaId);
            relatedPresenter.setChannelFromId(channelFromId);
            relatedPresenter.setChannelId(channelId);
            relatedPresenter.initialize();
        } else {
            pendingPresenterLoad = true;
        }
    }

    /**
     * A video ad that arrived before this listener is delivered to it right away.
     */
    public void setVideoAdListener(AdListener videoAdListener) {
        this.videoAdListener = videoAdListener;
        if (this.videoAdListener != null && videoAdPending) {
            this.videoAdListener.onAdLoaded(videoAd);
        }
    }

    public final boolean is1905Card(Card card) {
        return card instanceof VideoLiveCard && ((VideoLiveCard) card).is1905Card();
    }

    public final boolean isSpecialSizeCard(Card card) {
        return card instanceof VideoLiveCard && ((VideoLiveCard) card).isSpecialSize();
    }

    /**
     * Logs the deep-read action once per bound card, the first time a row more than three past
     * relatedStartIndex is bound. For example, with relatedStartIndex 8 it first fires at position
     * 12.
     */
    public final void exposeAt(int index) {
        if (exposeReported) {
            return;
        }
        if (index > relatedStartIndex + 3) {
            exposeReported = true;
            ActionLogger.EntityBuilder entityBuilder = new ActionLogger.EntityBuilder();
            entityBuilder.setDoc(1, card.id);
            entityBuilder.setPageId(card != null ? card.pageId : "");
            entityBuilder.setImpId(card != null ? card.impId : "");
            entityBuilder.setTitleSn(card != null ? String.valueOf(card.title_sn) : "");
            OnlineEntity logEntity = entityBuilder.build();
            ActionLogger.EventBuilder logBuilder = new ActionLogger.EventBuilder(36);
            logBuilder.setEntity(logEntity);
            logBuilder.setChannelFromId(card.channelFromId);
            logBuilder.send();
        }
    }

    public final boolean isIqiyiCard(Card card) {
        return card instanceof VideoCard && TextUtils.equals("iqiyi_video", ((VideoCard) card).from);
    }

    public final boolean isKeepVideo(Card card) {
        return card instanceof VideoLiveCard && ((VideoLiveCard) card).isKeepCard();
    }

    public final boolean isKuaishouCard(Card card) {
        return card instanceof VideoLiveCard && ((VideoLiveCard) card).isKuaishou();
    }

    public final boolean isYoukuCard(Card card) {
        return card instanceof VideoLiveCard && ((VideoLiveCard) card).isYoukuCard();
    }

    /**
     * The argument's type and cType are tested, but the URL, topic, media type and card class
     * checks use the adapter's bound card. It is true for a card that is not audio, video or a
     * tweet, when the bound card is not one of the two excluded card classes and either passes the
     * media test or fromType is 11.
     */
    public final boolean shouldShowViewSource(Card card) {
        String url = this.card.url;
        boolean isMpLink = !TextUtils.isEmpty(url) && !url.startsWith("http://www.news.example/mp/");
        boolean isTopic = this.card instanceof News ? ((ContentCard) this.card).isTopic() : false;
        boolean isMediaChannel = this.card.mediaType == 0 && isMpLink && !isTopic;
        if (!(card instanceof AudioCard) && !(card instanceof VideoLiveCard) && !TextUtils.equals(card.cType, "tweet")) {
            if (!(this.card instanceof JokeCard) && !(this.card instanceof JikeCard) && (isMediaChannel || fromType == 11)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches ad rows by ad equality, not by identity, and returns the first match or -1.
     */
    public int findAdIndex(AdvertisementCard ad) {
        for (int index = 0; index < items.size(); ++index) {
            CardItem item = items.get(index);
            if (item.type == 1024 && ((AdvertisementCard) item.data).equals(ad)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Binding any row at or past the threshold starts the first comment fetch. fetchComments turns
     * fetchOnScroll off, so this fires only once per card.
     */
    public final void checkAutoFetch(int itemIndex) {
        if (!layoutUpdatesEnabled) {
            return;
        }
        if (fetchOnScroll && itemIndex >= fetchThresholdIndex) {
            loadMoreComments();
        }
    }

    /**
     * First index of the type, or -1. Many insertion positions are derived from it.
     */
    public int findTypeIndex(int type) {
        for (int index = 0; index < items.size(); ++index) {
            if (items.get(index).type == type) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Unless a type 24 row already exists, this makes sure the normal header is present, removes
     * the empty-comment and loading rows, and appends an empty state. The choice is closed
     * comments, then gov card, then not available, all going through the shared emptyStateItem.
     */
    public final void addEmptyStateItem(boolean commentClosed) {
        boolean containEmpty = false;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).type == 24) {
                containEmpty = true;
            }
        }
        if (!containEmpty) {
            if (!items.contains(normalHeaderItem)) {
                items.add(normalHeaderItem);
            }
            items.remove(emptyCommentItem);
            items.remove(loadingItem);
            items.add(commentClosed ? getCommentNotAllowedItem() : isGovCard(card) ? getGovEmptyItem() : getNoCommentAvailableItem());
        }
    }

    /**
     * Finds a comment row by id rather than by instance, so a refreshed copy of the comment still
     * matches.
     */
    public int findCommentPosition(Comment comment) {
        for (int index = 0; index < items.size(); index++) {
            Object data = items.get(index).data;
            if (data instanceof Comment && ((Comment) data).id.equals(comment.id)) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Drops comments whose ids were inserted locally, then appends the rest under the normal
     * header. The silent experiment page shows four rows plus a show-more row. When no more pages
     * exist the footer is added. A null or empty list shows the empty section, but a list emptied
     * by filtering adds nothing.
     */
    public final void addNormalComments(List<Comment> list, boolean readmore_in_origin) {
        if (list != null && !list.isEmpty()) {
            removeDeletedComments(list);
            if (!list.isEmpty()) {
                if (!items.contains(normalHeaderItem)) {
                    items.add(normalHeaderItem);
                }
                if (isSilentExperimentPage()) {
                    addSilentComments(list, readmore_in_origin);
                } else {
                    addCommentItems(list);
                    updateLoadingBottom(readmore_in_origin, true);
                }
                if (!readmore_in_origin) {
                    addFooterItem();
                }
            }
        } else {
            showEmptyCommentSection();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Favourite changes are forwarded to every bound favourite row, which compares the
        // document id itself.
        if (event instanceof FavoriteChangedEvent) {
            for (RecyclerView.ViewHolder holder : boundHolders) {
                if (holder instanceof AudioFavouriteViewHolder) {
                    FavoriteChangedEvent favouriteEvent = (FavoriteChangedEvent) event;
                    ((AudioFavouriteViewHolder) holder).updateFavourite(favouriteEvent.docId,
                            favouriteEvent.isFavorite, favouriteEvent.favoriteCount);
                }
            }
        }
    }

    /**
     * Places the single feed ad. Audio cards of the checked source anchor after the related audio
     * block, non-video cards after the operation row or the divider below it, and video cards
     * after the related video block. Audio cards add divider, ad, divider; the others add ad,
     * divider. For example, an anchor at 4 on an audio card gives a divider at 5, the ad at 6 and
     * a divider at 7.
     */
    public final synchronized void insertAd(AdvertisementCard ad) {
        if (!adInserted && isAdCardValid(ad)) {
            int position;
            if (card instanceof AudioCard && AudioCard.SRC_PHEONIX_FM.equalsIgnoreCase(((AudioCard) card).mAudioSrc)) {
                position = findRelatedAudioEnd();
            } else if (!(card instanceof VideoLiveCard) && !(card instanceof VideoCard)) {
                position = findVideoHeaderIndex();
            } else {
                position = findAudioInsertPosition();
            }
            if (position != -1) {
                boolean insertTop = card instanceof AudioCard;
                ContentAdType adType = ContentAdType.getTypeByTemplate(ad.getTemplate());
                if (adType != null) {
                    // Extra -1 makes onBindViewHolder leave the ad unmuted.
                    CardItem<AdvertisementCard> item = new CardItem<>(adType, ad, -1);
                    if (insertTop) {
                        items.add(position + 1, new CardItem(45, placeholder));
                        position += 2;
                        adPosition = position;
                        items.add(adPosition, item);
                    } else {
                        adPosition = position + 1;
                        items.add(adPosition, item);
                    }
                    items.add(adPosition + 1, new CardItem(45, placeholder));
                    refreshItems();
                }

                // Set audio source
                if (insertTop) {
                    ad.audioSrc = ((AudioCard) card).mAudioSrc;
                }

                if (card instanceof ContentCard) {
                    ad.docSource = ((ContentCard) card).source;
                }

                // From here on the ad is marked as handled and feedAd is cleared, so later calls
                // with the same ad do nothing.
                adInserted = true;
                feedAd = null;
            }
        }
    }

    /**
     * For each bound pull-to-close row, this grows the container from the label's height to 1.5
     * times over 1200 ms, for example 40 px to 60 px, and then asks NewsActivity to pull back.
     */
    public void showBackPullAnimation(int navbarHeight) {
        if (animating) {
            return;
        }
        for (RecyclerView.ViewHolder mHolder : boundHolders) {
            if (mHolder instanceof PullToCloseViewHolder) {
                View itemView = ((PullToCloseViewHolder) mHolder).getContentView();
                final YdTextView pageClose = (YdTextView) itemView.findViewById(R.id.page_close);
                final RelativeLayout mContainer = (RelativeLayout) itemView.findViewById(R.id.test);
                Drawable pullDrawable = ResourceUtils.getResources().getDrawable(R.drawable.close_pull);
                pullDrawable.setBounds(0, 0, pullDrawable.getMinimumWidth(), pullDrawable.getMinimumHeight());
                pageClose.setCompoundDrawables(pullDrawable, null, null, null);
                ValueAnimator animator = ValueAnimator.ofInt(pageClose.getHeight(), (int) (pageClose.getHeight() * 1.5));
                ValueAnimator.AnimatorUpdateListener updateListener = new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        animating = true;
                        // The animated value is read back through its string form into an int
                        // height. The container grows only past the label's own height.
                        int height = Integer.valueOf("" + animation.getAnimatedValue());
                        if (height > pageClose.getHeight()) {
                            RelativeLayout.LayoutParams layoutparams = (RelativeLayout.LayoutParams) mContainer.getLayoutParams();
                            layoutparams.height = height;
                            mContainer.setLayoutParams(layoutparams);
                        }
                    }
                };
                animator.addUpdateListener(updateListener);
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        ((NewsActivity) activity).backPullUp();
                    }
                });
                animator.setTarget(mContainer);
                animator.setDuration(1200L);
                animator.start();
            }
        }
    }

    /**
     * Requests the next hot comments after getFirstCommentId, unless the list is full or a request
     * is running. A set docId overrides the card id.
     */
    public void loadNewerComments(boolean close) {
        if (!isListFull() && !isLoadingComments) {
            isLoadingComments = true;
            removeEmptyStateItem();
            requestCount++;
            String id = !TextUtils.isEmpty(docId) ? docId : card.id;
            pendingClose = close;
            commentFetcher.loadHotComments(id, getFirstCommentId(), getCommentSourceType());
        }
    }

    /**
     * Requests older normal comments after getHotCommentId, under the same full-list and loading
     * checks as loadNewerComments.
     */
    public void loadOlderComments(boolean close) {
        if (!isListFull() && !isLoadingComments) {
            isLoadingComments = true;
            removeEmptyStateItem();
            requestCount++;
            String id = !TextUtils.isEmpty(docId) ? docId : card.id;
            pendingClose = close;
            commentFetcher.loadMoreComments(id, getHotCommentId(), getCommentSourceType());
        }
    }

    /**
     * Filters the caller's list in place, so callers see the shortened list afterwards.
     */
    public final void removeDeletedComments(List<Comment> list) {
        Iterator<Comment> iter = list.iterator();
        while (iter.hasNext()) {
            Comment comment = iter.next();
            if (comment != null && deletedCommentIds.contains(comment.id)) {
                iter.remove();
            }
        }
    }

    /**
     * A banner that arrived before this listener is delivered to it right away.
     */
    public void setBuoyAdListener(AdListener buoyAdListener) {
        this.buoyAdListener = buoyAdListener;
        if (this.buoyAdListener != null && buoyAdPending) {
            this.buoyAdListener.onAdLoaded(bannerAd);
        }
    }

    /**
     * Makes sure the hot header sits directly above the normal header, or at the end when there is
     * none. Then each comment is inserted after the hot comments already shown, and loadingTopItem
     * follows them while more exist.
     */
    public final void addHotComments(List<Comment> list, boolean hasMore) {
        if (list != null && !list.isEmpty()) {
            if (!items.contains(hotHeaderItem)) {
                if (items.contains(normalHeaderItem)) {
                    int position = items.indexOf(normalHeaderItem);
                    items.add(position, hotHeaderItem);
                } else {
                    items.add(hotHeaderItem);
                }
            }
            insertCommentsAfterHot(list);
            updateLoadingTop(hasMore, true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CommentDeletedEvent event) {
        // A deletion made elsewhere is handled like the delete button in this list.
        onCommentAction(R.id.deleteBtn, event.comment);
    }

    /**
     * Scrolls right away to a scroll element id that arrived before this listener.
     */
    public void setElementScrollListener(NewsContentView.ElementScrollListener listener) {
        this.scrollAdListener = listener;
        if (this.scrollAdListener != null && scrollAdPending) {
            this.scrollAdListener.scrollToElement(scrollAdId);
        }
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    /**
     * Ends a request that found no comments. Trailing loading rows go, an empty state for closed
     * or missing comments is added, and the loading guard is released.
     */
    public void refreshComments(boolean close) {
        removeFooters();
        addEmptyStateItem(close);
        refreshItems();
        isLoadingComments = false;
    }

    /**
     * Matches the row through CardItem equality with a new type 16 item. A removed comment lowers
     * the card's count by one plus its replies, so a comment with 3 replies lowers it by 4.
     */
    public final void removeHotComment(Comment comment) {
        CardItem<Comment> item = new CardItem<>(16, comment);
        boolean isRemoved = items.remove(item);
        deletedCommentIds.remove(comment.id);
        if (isRemoved) {
            --hotCommentCount;
            --card.commentCount;
            List<Comment> replies = comment.replies;
            if (replies != null) {
                card.commentCount -= replies.size();
            }
        }
    }

    /**
     * Minimal setup without a full card. It builds a bare Card with the id and gif flag, uses the
     * channel as both channel id and from-id, and shows only the loading row.
     */
    public void initParams(String cardId, String channelId, boolean autoFetch, boolean enableGif) {
        card = new Card();
        card.id = cardId;
        card.showGifEmotion = enableGif;
        this.channelFromId = channelId;
        this.channelId = channelId;
        Logger4.debug(TAG, "mItemList add LOADING_ITEM 2");
        items.add(loadingItem);
        relatedStartIndex = items.size();
        updateFetchThreshold();
        refreshItems();
    }

    /**
     * Appends a page of normal comments. After the item animations it runs onAnimationDone for any
     * pending close scroll.
     */
    public void replaceComments(List<Comment> list, boolean readmore_in_origin) {
        recyclerView.stopScroll();
        removeFooters();
        appendComments(list, readmore_in_origin);
        refreshItems();
        recyclerView.getItemAnimator().isRunning(new RecyclerView.ItemAnimator.ItemAnimatorFinishedListener() {
            @Override
            public void onAnimationsFinished() {
                onAnimationDone();
            }
        });
        isLoadingComments = false;
    }

    /**
     * Only the very last row is checked, and nothing is published.
     */
    public final void removeLastItemOfType(int type) {
        int lastIndex = items.size() - 1;
        if (lastIndex >= 0 && items.get(lastIndex).type == type) {
            items.remove(lastIndex);
        }
    }

    /**
     * A new comment counts as hot, and its id is recorded so that later fetched normal pages skip
     * it. If the same id is already listed, that row is updated in place and nothing is counted.
     */
    public void insertCommentAt(int position, Comment comment) {
        if (addCommentAt(position, comment)) {
            hotCommentCount++;
            deletedCommentIds.add(comment.id);
            refreshItems();
        }
    }

    /**
     * Each comment goes to header + 1 + hotCommentCount, after the hot comments already shown.
     * Because each insert raises the count, order is kept. For example, with the header at 5 and 2
     * hot comments, the first goes to 8 and the next to 9.
     */
    public final void insertCommentsAfterHot(List<Comment> list) {
        int insertPosition = items.indexOf(hotHeaderItem) + 1;
        for (Comment comment : list) {
            insertCommentAt(hotCommentCount + insertPosition, comment);
        }
    }

    /**
     * First comment load for the page. It shows the loading row, turns scroll fetching off,
     * records the close flag, and logs the request with its running count.
     */
    public void fetchComments(boolean close) {
        if (!isLoadingComments) {
            isLoadingComments = true;
            fetchOnScroll = false;
            addLoadingItem();
            requestCount++;
            pendingClose = close;
            // A docId set through setDocId or an audio switch takes precedence over the card's own
            // id.
            String id = !TextUtils.isEmpty(docId) ? docId : card.id;
            commentFetcher.loadComments(id, getCommentSourceType());
            AnalyticsReporter.reportEvent(activity, "fetchComments");
            ContentValues values = new ContentValues();
            values.put("times", String.valueOf(requestCount));
            LogReporter.logCardFullEvent(909, activity.getPageEnumId(), card, null, docId, 0, values,
                    0, AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId);
        }
    }

    /**
     * Same flow as replaceComments, but for a page of hot comments placed after the existing hot
     * ones.
     */
    public void replaceHotComments(List<Comment> list, boolean readmore_in_origin) {
        recyclerView.stopScroll();
        removeFooters();
        appendHotComments(list, readmore_in_origin);
        refreshItems();
        recyclerView.getItemAnimator().isRunning(new RecyclerView.ItemAnimator.ItemAnimatorFinishedListener() {
            @Override
            public void onAnimationsFinished() {
                onAnimationDone();
            }
        });
        isLoadingComments = false;
    }

    /**
     * Scrolling is stopped before the row disappears, so the RecyclerView is not still flinging
     * over it.
     */
    public final void removeLastItemAndRefresh(int type) {
        int lastIndex = items.size() - 1;
        if (lastIndex >= 0 && items.get(lastIndex).type == type) {
            items.remove(lastIndex);
            recyclerView.stopScroll();
            refreshItems();
        }
    }

    public final void appendHotComments(List<Comment> list, boolean readmore_in_origin) {
        if (list != null && !list.isEmpty()) {
            insertCommentsAfterHot(list);
            updateLoadingTop(readmore_in_origin, false);
        }
    }

    public void setAutoFetch(boolean autoFetch) {
        this.autoFetch = autoFetch;
    }

    /**
     * The row carries the comments not yet shown and whether the server has more. Its holder
     * expands them.
     */
    public final void addMoreCommentsItem(List<Comment> list, boolean hasMore) {
        items.add(new CardItem<>(64, new CommentList(list, hasMore)));
    }

    public final void removeItemsOfType(int type) {
        Iterator<CardItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().type == type) {
                iterator.remove();
            }
        }
    }

    /**
     * Without a normal header every comment counts as hot. Otherwise the row's index is compared
     * with the header's; a comment that is not found gives -1 and also counts as hot.
     */
    public final boolean isHotComment(Comment comment) {
        CardItem item = new CardItem<>(16, comment);
        if (!containsItem(normalHeaderItem)) {
            return true;
        }
        return items.indexOf(item) < items.indexOf(normalHeaderItem);
    }

    /**
     * Same matching and count arithmetic as removeHotComment, applied to the normal section.
     */
    public final void removeNormalComment(Comment comment) {
        CardItem<Comment> item = new CardItem<>(16, comment);
        if (items.remove(item)) {
            normalCommentCount--;
            --card.commentCount;
            List<Comment> replies = comment.replies;
            if (replies != null) {
                card.commentCount -= replies.size();
            }
        }
    }

    /**
     * A new comment goes to the top of the hot section. When only the normal section exists, a hot
     * header is inserted above it first. Then an empty-comment row and the normal header are
     * removed, leaving just the hot section. With neither header, nothing is added.
     */
    public final void addHotComment(Comment comment) {
        if (containsItem(hotHeaderItem)) {
            insertCommentAt(items.indexOf(hotHeaderItem) + 1, comment);
        } else if (containsItem(normalHeaderItem)) {
            int position = items.indexOf(normalHeaderItem);
            items.add(position, hotHeaderItem);
            insertCommentAt(position + 1, comment);
            int emptyIndex = findTypeIndex(20);
            if (emptyIndex >= 0 && emptyIndex < items.size()) {
                items.remove(emptyIndex);
                items.remove(normalHeaderItem);
            }
        }
    }

    /**
     * Removes every empty-comment row while it searches for the normal header. The comment goes
     * directly under that header, or a header and the comment are appended when there is no
     * header. The normal count rises in both cases.
     */
    public final void addNormalComment(Comment comment) {
        int commentSectionStart = -1;
        for (int index = 0; index < items.size(); index++) {
            CardItem item = items.get(index);
            if (item == normalHeaderItem) {
                commentSectionStart = index;
            } else if (item.type == 20) {
                items.remove(index);
                index--;
            }
        }
        if (commentSectionStart != -1) {
            items.add(commentSectionStart + 1, new CardItem(16, comment));
        } else {
            items.add(normalHeaderItem);
            items.add(new CardItem(16, comment));
        }
        normalCommentCount++;
    }

    /**
     * New-style deletion. The comment is removed from its section, the hot header goes when no hot
     * comments remain, and the empty section appears when both counts are zero. The new count is
     * then broadcast and the list published.
     */
    public final void removeComment(Comment comment) {
        if (items != null && comment != null) {
            if (isHotComment(comment)) {
                removeHotComment(comment);
            } else {
                removeNormalComment(comment);
            }
            if (hotCommentCount == 0) {
                items.remove(hotHeaderItem);
            }
            if (normalCommentCount == 0 && hotCommentCount == 0) {
                showEmptyCommentSection();
            }
            EventBus.getDefault().post(new CommentEvent(card.id, card.commentCount));
            refreshItems();
        }
    }

    /**
     * The flag changes only when the related presenter holds cards to highlight.
     */
    public void setHighlightEnabled(boolean highlightEnabled) {
        List<Card> backList = relatedPresenter != null ? relatedPresenter.getCards() : null;
        if (this.highlightEnabled != highlightEnabled && backList != null && !backList.isEmpty()) {
            this.highlightEnabled = highlightEnabled;
            if (!recyclerView.isComputingLayout()) {
                try {
                    notifyItemChanged(RecyclerView.NO_POSITION);
                } catch (Exception e) {
                    // ignored
                }
            }
        }
    }

    /**
     * Rebuilds the list for a new card. It resolves channel ids, clears the rows, and adds header
     * rows by card kind. Optional view-source, novel, extras, operation and divider rows follow,
     * then the loading row. It then starts ads, related loading and the video collection.
     */
    public void bindCard(Card card, String channel, boolean preFetching) {
        exposeReported = false;
        this.card = card;
        if (this.card instanceof ContentCard) {
            TextUtils.isEmpty(((ContentCard) this.card).source_channel);
            this.weMediaId = ((ContentCard) this.card).weMediaId;
        }

        // Without an explicit channel, the card's own ids are used. With one, the from-id comes
        // from ChannelManager and falls back to the channel itself.
        if (TextUtils.isEmpty(channel)) {
            if (card != null) {
                this.channelFromId = card.channelFromId;
                this.channelId = card.channelId;
            }
        } else {
            this.channelId = channel;
            Channel knownChannel = ChannelManager.getInstance().getChannel(channel);
            if (knownChannel != null) {
                this.channelFromId = knownChannel.fromId;
            } else if (!TextUtils.isEmpty(this.channelId)) {
                this.channelFromId = this.channelId;
            }
        }

        this.items.clear();
        ReadTracker.getInstance().start(this.card.id);
        boolean isNews = card instanceof News;
        if (!isNews && !(card instanceof TestingCard) && !(card instanceof PKCard)) {
            if (card instanceof JokeCard) {
                JokeCard jokeCard = (JokeCard) card;
                if (JokeCard.JokeHeaderInfoEffective(jokeCard)) {
                    this.items.add(new CardItem<>(36, jokeCard));
                }
                int displayType = jokeCard.displayType;
                // displayType 13 gives the gif header (31). Type 11, or an image with at most one
                // URL, gives the with-pic header (30). Type 12 or several images give the
                // multi-pic header (33). Anything else gives the text header (1).
                if (displayType == 13) {
                    this.items.add(new CardItem<>(31, jokeCard));
                } else if (displayType != 11 && (TextUtils.isEmpty(jokeCard.image) || jokeCard.imageUrls.size() > 1)) {
                    if (jokeCard.displayType != 12 && jokeCard.imageUrls.size() <= 1) {
                        this.items.add(new CardItem<>(1, jokeCard));
                    } else {
                        this.items.add(new CardItem<>(33, jokeCard));
                    }
                } else {
                    this.items.add(new CardItem<>(30, jokeCard));
                }
            } else if (card instanceof JikeCard && !Card.isDuanNeiRongByWeb(card)) {
                this.items.add(new CardItem<>(39, (JikeCard) card));
            } else if (card instanceof PictureCard) {
                this.items.add(new CardItem<>(2, (PictureCard) this.card));
            } else if (card instanceof AudioCard) {
                buildAudioItems();
            } else if (this.card instanceof VideoLiveCard) {
                // Special-size videos get an embed row (32) first. Then comes one source row, 35
                // for the checked source or 27 for special size, and always the header row (10).
                if (isSpecialSizeCard(this.card)) {
                    this.items.add(new CardItem<>(32, card));
                }
                if (isKuaishouCard(this.card)) {
                    this.items.add(new CardItem<>(35, card));
                } else if (isSpecialSizeCard(this.card)) {
                    this.items.add(new CardItem<>(27, card));
                }
                this.items.add(new CardItem<>(10, card));
            }
        }

        if (shouldShowViewSource(this.card)) {
            this.items.add(new CardItem<>(11, placeholder));
        }

        if (this.card instanceof NovelPromotionCard) {
            this.items.add(new CardItem<>(37, card));
        }

        if (isNews || card instanceof AudioCard || card instanceof VideoLiveCard) {
            buildCardExtras();
        }

        if (shouldShowAd(this.card)) {
            this.items.add(new CardItem<>(28, card));
        }

        boolean isVideo = card instanceof VideoLiveCard;
        if (isVideo) {
            this.items.add(new CardItem<>(68, placeholder));
        }
        // Cards other than audio and video end the header with a divider tagged -10, which gets a
        // bottom margin at bind time.
        if (!(card instanceof AudioCard) && !isVideo) {
            this.items.add(new CardItem(45, placeholder, -10));
        }
        if (card instanceof ContentCard) {
            ContentCard contentCard = (ContentCard) card;
        }
        ReadTracker.getInstance().finish();
        fetchOnScroll = true;
        isLoadingComments = false;
        Logger4.debug(TAG, "mItemList add LOADING_ITEM 1");
        // The loading row is last here, so relatedStartIndex equals the size and the fetch
        // threshold is computed on the header-only list.
        this.items.add(loadingItem);
        relatedStartIndex = this.items.size();
        updateFetchThreshold();
        // The list is published before the ad, related and collection loaders start, since their
        // results insert rows relative to it.
        setItems(this.items);
        fetchContentAds();
        initRelatedPresenter();
        loadVideoCollection();
        refreshItems();
    }

    /**
     * Old-style deletion keeps the hot header. When no normal comments remain, a trailing
     * bottom-loading row is dropped and emptyCommentItem is shown instead.
     */
    public final void deleteForOldStyle(Comment comment) {
        Logger4.debug(TAG, "deleteForOldStyle == ");
        if (items == null || comment == null) {
            return;
        }
        if (isHotComment(comment)) {
            removeHotComment(comment);
        } else {
            removeNormalComment(comment);
        }
        if (normalCommentCount == 0 && items != null && !items.isEmpty() && items.get(items.size() - 1) != null) {
            removeLastItemOfType(23);
        }
        if (normalCommentCount == 0 && !items.contains(emptyCommentItem)) {
            items.add(emptyCommentItem);
        }
        EventBus.getDefault().post(new CommentEvent(card.id, card.commentCount));
        refreshItems();
    }

    /**
     * Shows at most four comments; the rest go into a show-more row that carries the more flag.
     * For example, 7 comments give 4 rows plus a row holding 3. The bottom loading row is updated
     * only when four or fewer comments arrive.
     */
    public final void addSilentComments(List<Comment> list, boolean readmore_in_origin) {
        if (!ListUtils.isNullOrEmpty(list)) {
            if (list.size() <= 4) {
                addCommentItems(list);
                updateLoadingBottom(readmore_in_origin, true);
            } else {
                addCommentItems(list.subList(0, 4));
                addMoreCommentsItem(list.subList(4, list.size()), readmore_in_origin);
            }
        }
    }

    /**
     * Ads are matched by equality, and nothing happens when the ad is not listed.
     */
    public final void removeAdCard(AdvertisementCard ad) {
        int index = findAdIndex(ad);
        if (index < 0) {
            return;
        }
        CardItem item = items.get(index);
        items.remove(item);
        refreshItems();
    }

    /**
     * Counts only comments that were really appended, so updated duplicates do not inflate
     * normalCommentCount.
     */
    public final void addCommentItems(List<Comment> list) {
        for (Comment comment : list) {
            if (addCommentItem(comment)) {
                normalCommentCount++;
            }
        }
    }

    /**
     * @return {@code true} if a comment is really added to list
     */
    public final boolean addCommentAt(int position, Comment comment) {
        if (comment == null) {
            return false;
        }
        // Scans from the end for the same id. A match replaces the row's data and notifies that
        // row, ignoring errors raised during layout, and returns false. A position outside 0 to
        // size also returns false without adding.
        for (int i = items.size() - 1; i >= 0; --i) {
            CardItem item = items.get(i);
            Object data = item.data;
            if (data instanceof Comment && ((Comment) data).id.equals(comment.id)) {
                item.data = comment;
                try {
                    notifyItemChanged(i);
                } catch (Exception e) {
                    // ignore error, data will be updated anyway
                }
                return false;
            }
        }
        CardItem item = new CardItem<>(16, comment);
        if (position >= 0 && position <= items.size()) {
            items.add(position, item);
            return true;
        }
        return false;
    }

    public final void appendComments(List<Comment> list, boolean readmore_in_origin) {
        if (list != null && !list.isEmpty()) {
            removeDeletedComments(list);
            if (!list.isEmpty()) {
                if (!items.contains(normalHeaderItem)) {
                    items.add(normalHeaderItem);
                }
                // Unlike addCommentItems, this counts every comment, including those that only
                // updated an existing row.
                for (Comment comment : list) {
                    addCommentItem(comment);
                    normalCommentCount++;
                }
                if (!readmore_in_origin) {
                    addFooterItem();
                }
                updateLoadingBottom(readmore_in_origin, false);
            }
        }
    }

    /**
     * The bottom loading item is always removed first, so at most one copy exists. With show true it
     * is re-added at the very end.
     */
    public final void updateLoadingBottom(boolean show, boolean hit_bottom) {
        items.remove(loadingBottomItem);
        if (show) {
            items.add(loadingBottomItem);
        }
    }

    /**
     * The section that receives the user's new comment depends on the fetcher's hot-first mode.
     */
    public void addNewComment(Comment comment) {
        if (commentFetcher.isHotFirst()) {
            addHotComment(comment);
        } else {
            addNormalComment(comment);
        }
        commentInserted = true;
        refreshItems();
    }

    public final boolean isGovCard(Card card) {
        return card instanceof ContentCard && ((ContentCard) card).isGov;
    }

    /**
     * The fetcher's style decides whether a deletion also removes the hot header and shows the
     * empty section, or only swaps in the empty-comment row.
     */
    public void deleteComment(Comment comment) {
        if (commentFetcher.isNewStyle()) {
            removeComment(comment);
        } else {
            deleteForOldStyle(comment);
        }
    }

    /**
     * Applies a page of related audios only when topicId matches the bound audio card. New rows
     * take the place of the "more" row, which is removed first once the card holds them all.
     * Without a "more" row the card is extended but no rows are added. It returns true only when
     * the given card is the bound card itself.
     */
    public final boolean appendRelatedAudios(AudioCard card, String topicId, List<AudioCard.RelatedAudio> relatedAudios) {
        boolean result = false;
        if (relatedAudios != null && !relatedAudios.isEmpty()) {
            if (this.card instanceof AudioCard) {
                AudioCard mainAudioCard = (AudioCard) this.card;
                if (!topicId.equalsIgnoreCase(mainAudioCard.id)) {
                    return false;
                }
                mainAudioCard.mRelatedAudios.addAll(relatedAudios);
                int index = findTypeIndex(5);
                if (index != -1) {
                    // For example, 10 held plus 10 fetched with offset 0 reach a total of 20, so
                    // the "more" row is removed before the new rows go in.
                    if (mainAudioCard.mRelatedAudios.size() + mainAudioCard.mMainAudioOffset >= mainAudioCard.mTotalRelatedAudioCount) {
                        items.remove(index);
                    }
                    for (AudioCard.RelatedAudio audio : relatedAudios) {
                        items.add(index, new CardItem(4, audio));
                        ++index;
                    }
                    refreshItems();
                }
                if (card == this.card) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Drops a callback that was still queued for a service that has not connected yet.
     */
    public void removeCallback(AudioPlayerService.PlaybackCallback callback) {
        pendingAudioCallbacks.remove(callback);
    }

    public void setReportElement(MediaReportElement element) {
        mediaReportElement = element;
    }

    /**
     * A presenter that arrives after bindCard runs the initialisation that bindCard deferred.
     */
    @Override
    public void setPresenter(NewsRelatedContract.Presenter presenter) {
        this.relatedPresenter = presenter;
        if (this.relatedPresenter != null) {
            this.relatedPresenter.setIsNewsPage(isNewsPage);
        }
        if (pendingPresenterLoad && this.relatedPresenter != null) {
            pendingPresenterLoad = false;
            initRelatedPresenter();
        }
    }

    public void setCommentController(CommentController commentController) {
        this.commentController = commentController;
    }

    /**
     * Related audio holders leave both the service and the pending queue. The listed event-bus
     * holder types are unsubscribed, and other holders of the multi-picture joke type are
     * released. The video header holder is told onDetach for every detached holder.
     */
    public final void detachHolder(RecyclerView.ViewHolder holder) {
        if (holder instanceof RelatedAudioViewHolder) {
            if (audioService != null) {
                audioService.unRegisterCallback((AudioPlayerService.PlaybackCallback) holder);
            }
            removeCallback((AudioPlayerService.PlaybackCallback) holder);
        } else if (!(holder instanceof AdBaseViewHolder2) && !(holder instanceof SubscribeChannelViewHolder)
                && !(holder instanceof VideoLiveSourceViewHolder) && !(holder instanceof CommentViewHolder)
                && !(holder instanceof BaseJikeViewHolder) && !(holder instanceof AudioTrickViewHolder)) {
            if (holder instanceof JokeViewHolder2) {
                ((JokeViewHolder2) holder).release();
            }
        } else if (EventBus.getDefault().isRegistered(holder)) {
            EventBus.getDefault().unregister(holder);
        }
        if (holder instanceof AdExposureHolder) {
            ((AdExposureHolder) holder).onAdDetached();
        }
        if (videoHeaderHolder != null) {
            videoHeaderHolder.onDetach();
        }
    }

    public void notifyPresenterBind(RecyclerView.ViewHolder holder, int position) {
        if (relatedPresenter != null) {
            relatedPresenter.bindViewHolder(holder, position);
        }
    }

    /**
     * Top-level comments go through deleteComment. A reply is removed from its root's replies as
     * found in the list, matched by identity or id, lowering the count by one and rebinding every
     * row. The count event is posted even when no reply matched.
     */
    @Override
    public void onCommentAction(int actionId, Comment comment) {
        if (R.id.deleteBtn == actionId) {
            if (comment.parent == null) {
                deleteComment(comment);
            } else {
                Comment root = comment.root;
                if (root != null && root.replies != null) {
                    Comment rootInList = null;
                    for (CardItem item : items) {
                        Object data = item.data;
                        if (root == data || data instanceof Comment && TextUtils.equals(root.id, ((Comment) data).id)) {
                            rootInList = (Comment) item.data;
                            break;
                        }
                    }
                    if (rootInList != null) {
                        for (Comment reply : rootInList.replies) {
                            if (TextUtils.equals(comment.id, reply.id)) {
                                rootInList.replies.remove(reply);
                                card.commentCount--;
                                notifyDataSetChanged();
                                break;
                            }
                        }
                        EventBus.getDefault().post(new CommentEvent(card.id, card.commentCount));
                    }
                }
            }
        }
    }

    @Nullable
    public final Comment findCommentInRange(int start, int end, int step) {
        if (start > end && step > 0 || start < end && step < 0) {
            return null;
        }
        if (step > 0) {
            for (int i = start; i < end; ++i) {
                if (items.get(i).data instanceof Comment) {
                    return (Comment) items.get(i).data;
                }
            }
        } else if (step < 0) {
            for (int i = start; i > end; --i) {
                if (items.get(i).data instanceof Comment) {
                    return (Comment) items.get(i).data;
                }
            }
        }
        return null;
    }

    /**
     * On success this stores the feed ad after the block filter, the banner (type 5) and the
     * scroll element id. Listeners already registered receive them now; otherwise the pending
     * flags let the setters deliver them later. The feed ad's video is then cached and the ad
     * inserted.
     */
    public final void applyAdRequest(RecommendAdsRequest task) {
        if (task.getApiResult().isSuccess() && task.getResponse().isOk()) {
            feedAd = AdBlockChecker.filter(null, task.getAd(feedAdType), 0);
            bannerAd = task.getAd(5);
            scrollAdId = task.getAdId(adCount);
            buoyAdPending = true;
            scrollAdPending = true;
            if (buoyAdListener != null) {
                buoyAdPending = false;
                buoyAdListener.onAdLoaded(bannerAd);
            }

            if (scrollAdListener != null) {
                scrollAdPending = false;
                scrollAdListener.scrollToElement(scrollAdId);
            }

            VideoCardUtils.cacheAdVideo(feedAd);
            insertAd(feedAd);
            if (activity instanceof NewsActivity && task.hasBuoyAd()) {
                ((NewsActivity) activity).showBuoyAd();
            }
        }
    }

    public final void applyFeedRequest(RecommendVideoAdsRequest request) {
        // Accepts the end-card video ad when the request succeeded or an ad is cached, the
        // document is not in DualStringListManager's primary list, and a random draw is within the
        // configured end-card rate. For example, a rate of 0.3 passes about three draws in ten.
        if (request != null
                && (request.getApiResult() != null && request.getApiResult().isSuccess()
                && request.getResponse() != null && request.getResponse().isOk()
                || RecommendVideoAdsRequest.hasCachedAd(card.id))
                && !DualStringListManager.getInstance().containsPrimary(card.id)
                && new Random(System.currentTimeMillis()).nextFloat() <= AdConfig.getInstance().getEndcardRate()) {
            videoAd = AdBlockChecker.filter(null, request.getAd(6), 6);
            if (videoAd == null) {
                return;
            }
            if (!TextUtils.isEmpty(videoAd.videoUrl)) {
                // Pre-caches at most 2 × 1024 × 1024 bytes of the ad's video.
                VideoCardUtils.cacheUrlUpTo(videoAd.videoUrl, 1024 * 1024 * 2L);
            }
            videoAdPending = true;
            if (videoAdListener != null) {
                videoAdPending = false;
                videoAdListener.onAdLoaded(videoAd);
            }
        }
    }

    /**
     * Main handler for the first comment load. It removes the loading row, places a waiting feed
     * ad, and clears trailing loading and not-available rows. Hot and then normal comments are
     * added and the list published. After the animations, onAnimationDone is posted to the view's
     * queue. The footer is added when hot comments came without more and no normal ones arrived.
     */
    public void updateComments(List<Comment> hotComments, boolean hotLoadingMore, List<Comment> newComments,
            boolean newsLoadingMore, int commentNumber) {
        recyclerView.stopScroll();
        removeLoadingItemAndLog();
        if (feedAd != null) {
            insertAd(feedAd);
        }
        removeFooters();
        removeLastItemAndRefresh(24);
        addHotComments(hotComments, hotLoadingMore);
        if (hotComments != null && !hotLoadingMore && (newComments == null || newComments.size() == 0)) {
            addFooterItem();
        }
        addNormalComments(newComments, newsLoadingMore);
        refreshItems();
        recyclerView.getItemAnimator().isRunning(new RecyclerView.ItemAnimator.ItemAnimatorFinishedListener() {
            @Override
            public void onAnimationsFinished() {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        onAnimationDone();
                    }
                });
            }
        });
        isLoadingComments = false;
        // Broadcasts the server's total comment count for this card, independent of how many rows
        // were added.
        EventBus.getDefault().post(new CommentCountEvent(card.id, commentNumber));
    }

    /**
     * Same duplicate handling as addCommentAt, but appends at the end of the list.
     */
    public final boolean addCommentItem(Comment comment) {
        if (comment == null) {
            return false;
        }
        for (int i = items.size() - 1; i >= 0; --i) {
            CardItem item = items.get(i);
            Object data = item.data;
            if (data instanceof Comment && ((Comment) data).id.equals(comment.id)) {
                item.data = comment;
                try {
                    notifyItemChanged(i);
                } catch (Exception e) {
                    // ignore error, data will be updated anyway
                }
                return false;
            }
        }
        CardItem item = new CardItem<>(16, comment);
        return items.add(item);
    }

    /**
     * Places loadingTopItem right after the hot comments, at header index + 1 + hotCommentCount.
     * For example, a header at 2 with 5 hot comments puts it at 8.
     */
    public final void updateLoadingTop(boolean show, boolean hit_bottom) {
        items.remove(loadingTopItem);
        int startPosition = items.indexOf(hotHeaderItem);
        if (show) {
            items.add(hotCommentCount + startPosition + 1, loadingTopItem);
        }
    }

    /**
     * The holder's retry callback runs before the fetched audios are applied, and immediately for
     * cards that are not audio.
     */
    public void loadRelatedAudio(final MoreAudioViewHolder2.ReloadCallback callback) {
        if (card instanceof AudioCard) {
            RelatedAudioLoader.loadRelatedAudios((AudioCard) card, new RelatedAudioLoader.RelatedAudiosCallback() {
                @Override
                public void onLoaded(List<AudioCard.RelatedAudio> relatedAudios) {
                    callback.onRetry();
                    appendRelatedAudios((AudioCard) card, ((AudioCard) card).id, relatedAudios);
                }
            });
        } else {
            callback.onRetry();
        }
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    @Override
    public void addCallback(AudioPlayerService.PlaybackCallback callback) {
        // Queues a callback only once. The queue is flushed when the service connects.
        if (!pendingAudioCallbacks.contains(callback)) {
            pendingAudioCallbacks.add(callback);
        }
    }

    /**
     * Related audios fetched automatically by the service are handled the same way as the "more"
     * row's own loads.
     */
    @Override
    public boolean onRelatedAudioFetched(AudioCard card, String topicId, List<AudioCard.RelatedAudio> relatedAudios) {
        return appendRelatedAudios(card, topicId, relatedAudios);
    }

    /**
     * A new listener immediately receives the presenter's current cards.
     */
    public void setCardsListener(CardsListener listener) {
        cardsListener = listener;
        if (relatedPresenter != null && cardsListener != null) {
            cardsListener.onCardsChanged(relatedPresenter.getCards());
        }
    }

    public void setCardsUpdateListener(CardsUpdateListener listener) {
        cardsUpdateListener = listener;
    }

    /**
     * An existing header holder gets the new listener and index, and is then detached and
     * forgotten. The next created header picks them up at creation. The embed holder just switches
     * listener.
     */
    public void setVisibilityListener(VisibilityCallback listener, int videoIndex) {
        visibilityListener = listener;
        this.videoIndex = videoIndex;

        if (videoHeaderHolder != null) {
            videoHeaderHolder.bindScrollListener(visibilityListener, this.videoIndex);
            videoHeaderHolder.onDetach();
            videoHeaderHolder = null;
        }
        if (videoEmbedHolder != null) {
            videoEmbedHolder.setVisibilityListener(visibilityListener);
        }
    }

    /**
     * A related audio from another document switches the page to it. The activity's doc id and
     * card id change, the comment section from its first header down is cleared, counters and
     * recorded ids reset, and comments are fetched again. When docId is not set yet, or is the
     * same document, only docId is recorded.
     */
    public void loadRelatedAudioPlayback(AudioCard.RelatedAudio relatedAudio) {
        if (relatedAudio != null && !TextUtils.isEmpty(relatedAudio.rid)) {
            if (!TextUtils.isEmpty(docId) && !docId.equalsIgnoreCase(relatedAudio.docId)) {
                String newDocId = activity.mDocId = relatedAudio.docId;
                activity.mCard.id = newDocId;
                int start = findSectionStartIndex();
                items.subList(start, items.size()).clear();
                requestCount = 0;
                hotCommentCount = 0;
                normalCommentCount = 0;
                deletedCommentIds.clear();
                fetchComments(false);
                return;
            }
            docId = relatedAudio.docId;
        }
    }

    /**
     * Index-based contains. A null argument simply returns false when no null row exists.
     */
    public final boolean containsItem(CardItem cardItem) {
        int position = items.indexOf(cardItem);
        return position >= 0 && position < items.size();
    }

    public void setArticleBottomListener(NewsActivity.NewsMarker newsMarker) {
    }

    /**
     * Only null ads are rejected before placement.
     */
    public final boolean isAdCardValid(AdvertisementCard ad) {
        return ad != null;
    }

    /**
     * These NewsListView members are not used by this list: they return null or false, or do
     * nothing.
     */
    @Override
    public ListViewHost getNewsList() {
        return null;
    }

    @Override
    public IRefreshPagePresenter getPresenter() {
        return null;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * Forgets the service before unbinding, so holders detached afterwards skip unregistering.
     */
    public final void onAudioDetached() {
        if (audioService != null) {
            audioService.clearCallbackList();
            audioService = null;
        }
        activity.unbindService(audioConnection);
    }

    @Override
    public void loadJs(String js) {
    }

    @Override
    public void onInVisibleToUser() {
    }

    @Override
    public void onVisibleToUser() {
    }

    public final void onAudioAttached() {
        // BIND_AUTO_CREATE starts the player service if needed. The connection callback then
        // registers queued holders and merges related audios.
        activity.bindService(new Intent(activity, AudioPlayerService.class), audioConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void removeRow(View view) {
    }

    @Override
    public void resetList(List<Card> list, boolean z) {
    }

    @Override
    public void setNewsListView(ListViewHost newsListView) {
    }

    @Override
    public void setPresenter(IRefreshPagePresenter<Card> presenter) {
    }

    /** Test-data mode of the article page; NewsContentView passes it on with the page's data. */
    public boolean useTestData;
    /** Whether the "next" label of continuous video play is shown on the related videos. */
    public boolean showNextLabel;

    public void setUseTestData(boolean useTestData) {
        this.useTestData = useTestData;
    }

    /** Rebinds the items when the label's state changes, so the holders show it. */
    public void setShowNextLabel(boolean showNextLabel) {
        if (this.showNextLabel != showNextLabel) {
            this.showNextLabel = showNextLabel;
            notifyDataSetChanged();
        }
    }

    /**
     * Told by the video holders whether the video is on screen.
     */
    public interface VisibilityCallback {
        void onVisibilityChanged(boolean visible);
    }

    /**
     * Receives the cards of the first video collection page.
     */
    public interface CardsUpdateListener {
        void onCardsUpdated(List<Card> cards);
    }

    /**
     * Receives the related presenter's cards whenever related rows change, and once when
     * registered.
     */
    public interface CardsListener {
        void onCardsChanged(List<Card> cards);
    }

    /**
     * Receives a loaded ad, either right away or when the listener is set after the ad has
     * arrived.
     */
    public interface AdListener {
        void onAdLoaded(AdvertisementCard card);
    }
}
