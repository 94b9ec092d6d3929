/*
 * Drives the related-content list under a detail page: it records the opened card, requests
 * related cards, turns them into typed list items and tracks which of them were shown. The
 * constructor stores the card through onCardClicked. initialize clears per-load state and, through
 * clickRefresh, calls loadRelated(false), which sends infoUseCase a request built from the stored
 * ids; loadMore switches to cacheUseCase and lifts the first-load size limit. Each result passes
 * through loadCallback: its JSON goes to the view's page script on the main thread,
 * buildRelatedList runs on a computation thread, and the finished list goes back to the view on
 * the main thread. bindViewHolder and buildRelatedList share exposedCount and shownPositions under
 * a lock on the presenter.
 */
package com.wellatro.news.ui.newsmain;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LifecycleOwner;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.wellatro.ad.ContentAdType;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.data.HotTrackingBigPicCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.Template3001;
import com.wellatro.news.ui.newslist.data.Template3002And3003;
import com.wellatro.news.ui.newslist.data.Template3XBaseInfo;
import com.wellatro.news.ui.newslist.data.VideoCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.newslist.data.XiMaFMAlbumCard;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexTopLayer;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XimaAudioCard;
import com.wellatro.news.ui.newsmain.data.XimaRelatedFakeCard;
import com.wellatro.rxlifecycle.DisposeDueToReachEndLifecycleEventException;
import com.wellatro.thor.presentation.RefreshView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AdBlockChecker;
import unnamed.AppConfig;
import unnamed.BaseListPresenter;
import unnamed.CardListener4;
import unnamed.CardPresenterOutput;
import unnamed.CommentViewItem;
import unnamed.DualStringListManager;
import unnamed.ExperimentManager;
import unnamed.IncreaseRefCountUseCase;
import unnamed.JsonUtils;
import unnamed.LogUtils3;
import unnamed.NewsItemViewHolder;
import unnamed.NewsRelatedView;
import unnamed.News2HotNewsConfig;
import unnamed.PagedUseCase;
import org.reactivestreams.Publisher;
import unnamed.ReleaseUseCase;
import unnamed.ResultObserver;
import unnamed.SingletonHolder;
import unnamed.TransformingUseCase;
import unnamed.UseCaseResult;
import unnamed.UserDataStore;

public class NewsRelatedPresenter implements NewsRelatedContract.Presenter {
    /**
     * Stays true until loadMore runs; while it is true, buildRelatedList stops after
     * getDisplayLimit cards.
     */
    public boolean firstLoad = true;
    public String channelId;
    public String channelFromId;
    /**
     * Set by setRefreshing and passed as a flag in the first-page request; it is not the loadMore
     * argument of loadRelated, which picks the use case.
     */
    public boolean loadMore;
    public boolean hasVideoLive;
    public boolean relatedLoaded;
    /**
     * Distinct list positions bound through a NewsItemViewHolder since the last build;
     * buildRelatedList resets it to zero and onRelatedDestroyed uses it to cut videoCards down.
     */
    public int exposedCount;
    public boolean hasTemplateCard;
    /**
     * Exposure records appended by addExposureRecord; created on first use and kept across pages
     * until initialize clears it.
     */
    public JSONArray exposureJson;
    public boolean reported;
    public Card currentCard;
    /**
     * Result of filterVideoCards for the latest response and the value of getCards; null before
     * the first non-empty response.
     */
    public List<Card> pendingVideoCards;
    /**
     * Shared data for items that carry no card of their own: the header, the footers and the
     * closing item.
     */
    public final Card emptyCard = new Card();
    /**
     * Related VideoLiveCards placed in the list, in list order, when the opened card is also a
     * VideoLiveCard; rebuilt on every build.
     */
    public List<Card> videoCards;
    /**
     * Positions already counted in exposedCount, so rebinding the same row adds nothing; guarded
     * by the presenter's monitor.
     */
    public List<Integer> shownPositions;
    /**
     * Held weakly so the presenter does not keep the view alive; each use checks for null.
     */
    public final WeakReference<NewsRelatedView> viewRef;
    /**
     * Loads the first page of related cards from a CardListener4 request.
     */
    public final BaseListPresenter<Card, CardListener4, CardPresenterOutput> infoUseCase;
    /**
     * Loads further pages; loadRelated calls it with null parameters.
     */
    public final TransformingUseCase<Card, CardListener4, CardPresenterOutput> cacheUseCase;
    public final IncreaseRefCountUseCase initUseCase;
    public final ReleaseUseCase destroyUseCase;
    public String requestId;
    public String srcDocId;
    public String cardId;
    public String cardType;
    public String entrance;
    public String fromPage;
    public String pushMode;
    public String sourceTag;
    public int listPosition;
    public String source;
    /** The article's we-media account (sent as wemediaid) and whether it is a news page. */
    public String weMediaId;
    public boolean isNewsPage;

    public NewsRelatedPresenter(@NonNull NewsRelatedView view, @NonNull Card card,
                         BaseListPresenter<Card, CardListener4, CardPresenterOutput> infoUseCase,
                         PagedUseCase<Card, CardListener4, CardPresenterOutput> pagedInfoUseCase,
                         TransformingUseCase<Card, CardListener4, CardPresenterOutput> transformingInfoUseCase,
                         IncreaseRefCountUseCase initUseCase,
                         ReleaseUseCase destroyUseCase,
                         String entrance, String fromPage, String pushMode, String sourceTag, int position) {
        viewRef = new WeakReference<>(view);
        // Runs before any setter, so channelId and channelFromId are still null and are not copied
        // onto the card; the request id built here already contains the card's id.
        onCardClicked(card);
        // A VideoLiveCard supplies its own source document id for the request; setDocId can
        // replace it later.
        if (card instanceof VideoLiveCard) {
            VideoLiveCard videoLiveCard = (VideoLiveCard) card;
            srcDocId = videoLiveCard.srcDocId;
        }
        this.infoUseCase = infoUseCase;
        this.cacheUseCase = transformingInfoUseCase;
        this.initUseCase = initUseCase;
        this.destroyUseCase = destroyUseCase;
        this.entrance = entrance;
        this.fromPage = fromPage;
        this.pushMode = pushMode;
        this.sourceTag = sourceTag;
        this.listPosition = position;
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> view) {
    }

    @Override
    public void updateData() {
    }


    /**
     * Same value as getImpId: the request id from the last onCardClicked with a card, or from
     * create.
     */
    @Override
    public String getDocId() {
        return requestId;
    }

    /**
     * Returns only the filtered VideoLiveCards of the latest response, not the whole list; may be
     * null.
     */
    @Override
    public List<Card> getCards() {
        return pendingVideoCards;
    }

    @Override
    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * The document the related list belongs to; it goes out as the docid of the related-news
     * request.
     */
    @Override
    public void setDocId(String docId) {
        this.srcDocId = docId;
    }

    @Override
    public String getImpId() {
        return requestId;
    }

    @Override
    public void setChannelFromId(String channelFromId) {
        this.channelFromId = channelFromId;
    }

    @Override
    public void setWeMediaId(String weMediaId) {
        this.weMediaId = weMediaId;
    }

    @Override
    public void setIsNewsPage(boolean isNewsPage) {
        this.isNewsPage = isNewsPage;
    }

    /**
     * A null card keeps the previous card id, type and request id and puts an empty card in its
     * place. Channel ids are copied only when set; group ids always come from AppConfig.
     */
    @Override
    public void onCardClicked(Card card) {
        if (card != null) {
            currentCard = card;
            cardId = card.id;
            cardType = card.cType;
            // Must follow the assignment of currentCard, because generateRequestId appends
            // currentCard.id.
            requestId = generateRequestId();
        } else {
            currentCard = new Card();
        }
        if (!TextUtils.isEmpty(channelFromId)) {
            currentCard.channelFromId = channelFromId;
        }
        if (!TextUtils.isEmpty(channelId)) {
            currentCard.channelId = channelId;
        }
        currentCard.groupFromId = AppConfig.getInstance().groupFromId;
        currentCard.groupId = AppConfig.getInstance().groupId;
    }

    /**
     * Gives the built list to the view on the main thread; the list is dropped when the view is
     * gone or no longer alive.
     */
    public final void deliverRelated(List<CommentViewItem<Card>> list) {
        NewsRelatedView view = viewRef.get();
        if (view == null || !view.isAlive()) {
            return;
        }
        view.updateRelated(list);
    }

    @Override
    public void clickRefresh() {
        NewsRelatedView view = viewRef.get();
        if (view != null && view.isAlive()) {
            loadRelated(false);
        }
    }

    @Override
    public void create() {
        // Starts the init use case with an empty observer, then stamps a new request id with the
        // current time; destroy runs the matching release use case.
        initUseCase.execute(SingletonHolder.getInstance(), new ResultObserver<UseCaseResult>() {
        });
        requestId = generateRequestId();
    }

    @Override
    public void destroy() {
        destroyUseCase.execute(SingletonHolder.getInstance(), new ResultObserver<UseCaseResult>() {
        });
    }

    @Override
    public void initialize() {
        reported = false;
        pendingVideoCards = null;
        videoCards = null;
        exposureJson = null;
        relatedLoaded = false;
        hasVideoLive = false;
        hasTemplateCard = false;
        firstLoad = true;
        clickRefresh();
    }

    @Override
    public void resume() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void loadMore() {
        // Cleared first so buildRelatedList no longer cuts the next page at getDisplayLimit.
        firstLoad = false;
        loadRelated(true);
    }

    @Override
    public void onRelatedExposed(String impId) {
        // Sets the reported flag once per initialize, and only when a build produced template-like
        // items.
        if (hasTemplateCard && !reported) {
            reported = true;
        }
    }

    @Override
    public void onRelatedDestroyed(String impId) {
        // Collects a record for each VideoLiveCard among the first exposedCount entries of
        // videoCards, with pos as the index in videoCards. For example, with five video cards and
        // exposedCount 3, records are made for indexes 0, 1 and 2.
        if (videoCards != null) {
            try {
                JSONArray docArray = new JSONArray();
                for (int pos = 0; pos < videoCards.size(); pos++) {
                    if (pos < exposedCount) {
                        Card card = videoCards.get(pos);
                        if (card instanceof VideoLiveCard) {
                            JSONObject object = new JSONObject();
                            object.put("docid", card.id);
                            object.put("pos", String.valueOf(pos));
                            object.put("trans_info", JsonUtils.toJsonObject(card.transInfo));
                            docArray.put(object);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setSessionId(String sessionId) {
        // Writes the same field as setChannelFromId, so whichever is called last wins.
        this.channelFromId = sessionId;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        loadMore = refreshing;
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        NewsRelatedView view = viewRef.get();
        // The view serves as lifecycle owner only when it is an AppCompatActivity; otherwise the
        // result is null.
        if (view instanceof AppCompatActivity) {
            return (LifecycleOwner) view;
        }
        return null;
    }

    /**
     * Keeps only VideoLiveCards whose id is not in the DualStringListManager primary list and
     * replaces pendingVideoCards with them; other card types are dropped.
     */
    public final void filterVideoCards(List<Card> cards) {
        List<Card> filtered = new ArrayList<>();
        for (Card card : cards) {
            if (card instanceof VideoLiveCard) {
                if (DualStringListManager.getInstance().containsPrimary(card.id)) {
                    continue;
                }
                filtered.add(card);
            }
        }
        pendingVideoCards = filtered;
    }

    /**
     * Maps Template3001 to view type 57, and Template3002And3003 with template 3002, 3003 or 3004
     * to 58, 59 or 60. Any other card or template value adds nothing and leaves hasTemplateCard
     * unchanged.
     */
    public final void addTemplate3xCard(Card card, List<Card> list, List<CommentViewItem<Card>> newsList) {
        int type = -1;
        // Index in the whole response found by indexOf, so the first equal card wins; the item and
        // the exposure record both use it.
        int pos = list.indexOf(card);
        if (card instanceof Template3001) {
            type = 57;
        } else if (card instanceof Template3002And3003) {
            Template3002And3003 template = (Template3002And3003) card;
            if (template.template == 3002) {
                type = 58;
            } else if (template.template == 3003) {
                type = 59;
            } else if (template.template == 3004) {
                type = 60;
            }
        }
        if (type != -1) {
            hasTemplateCard = true;
            newsList.add(new CommentViewItem<>(type, card, pos));
            addExposureRecord(card, list.indexOf(card));
        }
    }

    /**
     * Follows the same pattern as addTemplate3xCard for the top-layer template, which maps to view
     * type 62.
     */
    public final void addTopLayerCard(Card card, List<Card> list, List<CommentViewItem<Card>> newsList) {
        int pos = list.indexOf(card);
        int type = -1;
        if (card instanceof TemplateComplexTopLayer) {
            type = 62;
        }
        if (type != -1) {
            hasTemplateCard = true;
            newsList.add(new CommentViewItem<>(type, card, pos));
            addExposureRecord(card, list.indexOf(card));
        }
    }

    /**
     * Appends one record with the card id, the position as a string and the card's trans info as
     * JSON. On a JSON failure the error is logged and that record is skipped, but exposureJson
     * still exists afterwards.
     */
    public final void addExposureRecord(Card card, int position) {
        if (exposureJson == null) {
            exposureJson = new JSONArray();
        }
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("doc id", card.id);
            jsonObject.put("pos", String.valueOf(position));
            jsonObject.put("trans_info", JsonUtils.toJsonObject(card.transInfo));
            exposureJson.put(jsonObject);
        } catch (JSONException e) {
            LogUtils3.logException(e);
        }
    }

    /**
     * Joins the user id (only when positive), the current time in milliseconds and the opened card
     * id with underscores. For user 42 and card "abc" the result is "42_<millis>_abc"; with no
     * account and no card id it is just the milliseconds.
     */
    public final String generateRequestId() {
        String prefix = "";
        HipuAccount account = UserDataStore.getInstance().getAccount();
        if (account != null && account.userId > 0) {
            prefix = account.userId + "_";
        }
        prefix += System.currentTimeMillis();
        if (currentCard != null && !TextUtils.isEmpty(currentCard.id)) {
            prefix += "_" + currentCard.id;
        }
        return prefix;
    }


    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Nothing is counted before the first build, for other holder types, or for a position
        // already counted.
        if (!relatedLoaded)
            return;
        if (holder instanceof NewsItemViewHolder) {
            // Locks the presenter because buildRelatedList resets the same counter and list on a
            // computation thread.
            synchronized (this) {
                if (shownPositions == null || shownPositions.contains(position)) {
                    return;
                }
                exposedCount++;
                shownPositions.add(position);
            }
        }
    }

    public final boolean isIqiyiVideo(Card card) {
        // True for a VideoCard whose from field equals the literal shown; such a card gets the
        // video display limit and video item type 8.
        return (card instanceof VideoCard && TextUtils.equals("iqiyi_video", ((VideoCard) card).from));
    }

    /**
     * The three checks below read flags on a VideoLiveCard; buildRelatedList uses them to choose a
     * header placed before the first related video.
     */
    public final boolean isYoukuVideo(Card card) {
        return (card instanceof VideoLiveCard && ((VideoLiveCard) card).isYoukuCard());
    }

    public final boolean is1905Video(Card card) {
        return (card instanceof VideoLiveCard && ((VideoLiveCard) card).is1905Card());
    }

    public final boolean isKeepVideo(Card card) {
        return (card instanceof VideoLiveCard && ((VideoLiveCard) card).isKeepCard());
    }

    /**
     * With true, cacheUseCase fetches the next page with no parameters. With false, the request
     * carries the source doc, card id and type, request id, entrance, push mode, tag, channel and
     * group ids, source, list position, page and we-media id. Both paths report through a new
     * loadCallback.
     */
    public final void loadRelated(boolean loadMore) {
        if (loadMore) {
            cacheUseCase.execute(null, loadCallback());
        } else {
            CardListener4 params = new CardListener4(srcDocId, cardId, cardType, "",
                    requestId, "", this.loadMore, "", "", entrance, pushMode, sourceTag);
            params.setChannelFromId(channelFromId);
            params.setChannelId(channelId);
            params.setGroupFromId(AppConfig.getInstance().groupFromId);
            params.setGroupId(AppConfig.getInstance().groupId);
            params.setSource(source);
            params.setPosition(listPosition);
            params.setFromPage(fromPage);
            params.weMediaId = weMediaId;
            infoUseCase.execute(params, loadCallback());
        }
    }

    /**
     * 10 items for a video detail (a VideoLiveCard or a card matched by isIqiyiVideo), 12 for a
     * picture gallery, otherwise no limit.
     */
    public final int getDisplayLimit() {
        int limit = Integer.MAX_VALUE;
        if (currentCard instanceof VideoLiveCard || isIqiyiVideo(currentCard)) {
            limit = 10;
        } else if (currentCard instanceof PictureGalleryCard) {
            limit = 12;
        }
        return limit;
    }

    public final ResultObserver<CardPresenterOutput> loadCallback() {
        return new ResultObserver<CardPresenterOutput>() {
            @Override
            @SuppressLint("CheckResult")
            public void onNext(CardPresenterOutput output) {
                // Each output runs a three-step chain: the script call on the main thread, the
                // list build on a computation thread, then delivery on the main thread.
                Flowable.just(output)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(new Consumer<CardPresenterOutput>() {
                            @Override
                            public void accept(CardPresenterOutput output) {
                                NewsRelatedView view = viewRef.get();
                                JSONObject json = output.relatedJson;
                                // The script call is skipped when the view is gone or the response
                                // has no related JSON; an empty object counts as none.
                                if (view != null && json != null && json.length() > 0) {
                                    // The JSON is inlined as a literal argument; the && chain
                                    // makes the call do nothing when the page lacks
                                    // window.wellatro or its HB_SetContentData member.
                                    view.loadJs("javascript:window.wellatro && " +
                                            "window.wellatro.HB_SetContentData && " +
                                            "window.wellatro.HB_SetContentRelated(" + json + ")");
                                }
                            }
                        })
                        .observeOn(Schedulers.computation())
                        .flatMap(new Function<CardPresenterOutput, Publisher<List<CommentViewItem<Card>>>>() {
                            @Override
                            public Publisher<List<CommentViewItem<Card>>> apply(CardPresenterOutput output) {
                                // Runs off the main thread, and buildRelatedList changes presenter
                                // fields such as videoCards and hasTemplateCard here.
                                return Flowable.just(buildRelatedList(output.cards));
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<List<CommentViewItem<Card>>>() {
                            @Override
                            public void accept(List<CommentViewItem<Card>> list) {
                                deliverRelated(list);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Disposal at the end of a lifecycle is expected and is not
                                // printed; any other error is printed.
                                if (!(throwable instanceof DisposeDueToReachEndLifecycleEventException)) {
                                    throwable.printStackTrace();
                                }
                            }
                        });
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        };
    }

    public final List<CommentViewItem<Card>> buildRelatedList(List<Card> cards) {
        // Null or empty input returns null and leaves all state as it was. Otherwise the list
        // starts with header type 66, each card becomes at most one item, and closing type 45
        // follows if anything came after the header.
        if (cards == null || cards.isEmpty()) {
            return null;
        }
        filterVideoCards(cards);
        List<CommentViewItem<Card>> list = new ArrayList<>();
        videoCards = new ArrayList<>();
        relatedLoaded = true;
        // Reset under the lock so a bind on the main thread cannot count against the previous
        // result.
        synchronized (this) {
            exposedCount = 0;
            if (shownPositions == null) {
                shownPositions = new ArrayList<>();
            }
            shownPositions.clear();
        }

        boolean newsMain = (this.currentCard instanceof News && !isIqiyiVideo(this.currentCard))
                || currentCard instanceof PictureGalleryCard;
        boolean newsPath = newsMain && this.currentCard != null && "news".equals(this.currentCard.cType) && ("push".equals(this.entrance) && "instant".equals(this.pushMode));
        if (newsPath) {
            ExperimentManager.getInstance().getExperiment(News2HotNewsConfig.class).isHotNewsEnabled();
        }

        // Each flag starts true when the opened card matches, and clears once its header goes in.
        // The header appears once, before the first related VideoLiveCard, even if that card is
        // then skipped.
        boolean youkuStart = isYoukuVideo(currentCard);
        boolean i1905Start = is1905Video(currentCard);
        boolean keepStart = isKeepVideo(currentCard);

        // Audio detail pages get only the album layout from addXimaCards, without the 66 header or
        // the closing item.
        if (currentCard instanceof XimaAudioCard) {
            return addXimaCards(cards, list);
        } else {
            list.add(new CommentViewItem<>(66, emptyCard));
        }
        // Size with only the header; compared at the end to see whether any item was added.
        int contentSize = list.size();
        int itemCount = 0;
        for (Card card : cards) {
            // Counts every card, including ones skipped later, so skipped cards still use up the
            // limit.
            itemCount++;
            // With limit 10 and firstLoad true, the eleventh card stops the loop; after loadMore
            // nothing is cut.
            if (itemCount > getDisplayLimit() && firstLoad) {
                // Over the first-load limit: video details get a footer item before stopping
                if (currentCard instanceof VideoLiveCard || isIqiyiVideo(currentCard)) {
                    list.add(new CommentViewItem<>(9, emptyCard));
                }
                break;
            } else if (card instanceof Template3XBaseInfo) {
                addTemplate3xCard(card, cards, list);
            } else if (card instanceof TemplateComplexTopLayer) {
                addTopLayerCard(card, cards, list);
            } else if (currentCard instanceof VideoLiveCard && card instanceof VideoLiveCard) {
                hasVideoLive = true;
                ((VideoLiveCard) card).srcDocId = currentCard.id;

                if (youkuStart) {
                    list.add(new CommentViewItem<>(34, currentCard));
                    youkuStart = false;
                }
                if (i1905Start) {
                    list.add(new CommentViewItem<>(51, currentCard));
                    i1905Start = false;
                }
                if (keepStart) {
                    list.add(new CommentViewItem<>(52, currentCard));
                    keepStart = false;
                }
                // Ids in the primary list are left out of both the list and videoCards.
                if (DualStringListManager.getInstance().containsPrimary(card.id)) {
                    continue;
                }
                // displayType 23 uses item type 48; any other value uses the standard video item
                // 8.
                if (card.displayType == 23) {
                    list.add(new CommentViewItem<>(48, card, cards.indexOf(card)));
                } else {
                    list.add(new CommentViewItem<>(8, card, cards.indexOf(card)));
                }
                videoCards.add(card);
            } else if (isIqiyiVideo(card)) {
                list.add(new CommentViewItem<>(8, card, cards.indexOf(card)));
            } else if (card instanceof AdvertisementCard) {
                // The ad checker may return null, which drops the ad, and an ad whose template has
                // no ContentAdType is dropped too. The item keeps the index of the original card.
                AdvertisementCard newCard = AdBlockChecker.filterAdCard(null, (AdvertisementCard) card, 4);

                if (newCard == null) {
                    continue;
                }
                ContentAdType adContentType = ContentAdType.getTypeByTemplate(newCard.getTemplate());
                if (adContentType != null) {
                    list.add(new CommentViewItem<Card>(adContentType, newCard, cards.indexOf(card)));
                }
            } else if (this.currentCard instanceof PictureGalleryCard && card instanceof PictureGalleryCard) {
                int pos = cards.indexOf(card);
                hasTemplateCard = true;
                list.add(new CommentViewItem<>(43, card, pos));
                addExposureRecord(card, pos);
            } else {
                //追热点标识
                if (card instanceof HotTrackingBigPicCard) {
                    // Hot-tracking cards use type 61 and get no exposure record; relatedLoaded is
                    // always true at this point.
                    list.add(new CommentViewItem<Card>(61, card, relatedLoaded));
                    continue;
                }
                // Set before the relevance checks, so it stays true even when the card is then
                // dropped.
                hasTemplateCard = true;
                int pos = cards.indexOf(card);
                // Cards scoped "relevant" map by class and displayType: VideoLiveCard 23 to 48,
                // News 3 to 47, VideoLiveCard 22 or News at most 1 to 49. Any other pairing is
                // skipped with no exposure record. Cards outside that scope all use type 14.
                if (TextUtils.equals(card.displayScope, "relevant")) {
                    if (card instanceof VideoLiveCard && card.displayType == 23) {
                        list.add(new CommentViewItem<>(48, card, pos));
                    } else if (card instanceof News && card.displayType == 3) {
                        list.add(new CommentViewItem<>(47, card, pos));
                    } else {
                        if ((card instanceof VideoLiveCard && card.displayType == 22)
                                || (card instanceof News && card.displayType <= 1)) {
                            list.add(new CommentViewItem<>(49, card, pos));
                        } else {
                            continue;
                        }
                    }
                } else {
                    list.add(new CommentViewItem<>(14, card, pos));
                }
                addExposureRecord(card, pos);
            }
        }

        if (contentSize != list.size()) {
            // Closing item at position -11, added only when the loop placed at least one item
            // after the header; footer type 9 counts as one.
            CommentViewItem<Card> recentItem = new CommentViewItem<>(45, emptyCard, -11);
            list.add(recentItem);
        }

        return list;
    }

    /**
     * The first six XiMaFMAlbumCards become one type 54 item, preceded by a type 45 item, and each
     * later album card becomes its own type 63 item; other cards are ignored. With fewer than six
     * cards in total, or fewer than six album cards, nothing is added. For eight album cards the
     * result is 45, then 54 holding six, then 63 twice.
     */
    @Nullable
    public final List<CommentViewItem<Card>> addXimaCards(List<Card> cards, List<CommentViewItem<Card>> list) {
        if (cards == null || cards.size() < 6) {
            return list;
        }
        List<XiMaFMAlbumCard> ximaCards = new ArrayList<>();
        for (Card card : cards) {
            if (card instanceof XiMaFMAlbumCard) {
                if (ximaCards.size() < 6) {
                    ximaCards.add((XiMaFMAlbumCard) card);
                    if (ximaCards.size() == 6) {
                        CommentViewItem<Card> recentItem = new CommentViewItem<>(45, emptyCard);
                        list.add(recentItem);
                        XimaRelatedFakeCard fakeCard = new XimaRelatedFakeCard();
                        // Cleared before filling so the grouped card holds exactly these six.
                        fakeCard.contentList.clear();
                        fakeCard.contentList.addAll(ximaCards);
                        list.add(new CommentViewItem<Card>(54, fakeCard));
                    }
                } else {
                    list.add(new CommentViewItem<>(63, card));
                }

            }
        }

        return list;
    }
}
