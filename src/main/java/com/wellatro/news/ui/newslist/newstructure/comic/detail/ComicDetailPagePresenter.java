/*
 * Drives the comic album detail screen. It loads the album for the document id, passes it to the
 * bound activity and to a shared chapter-reading helper, and keeps the reading-history and
 * favorite buttons in step with EventBus events. bindView has to run before create, because the
 * load callbacks and the event handler write straight to the activity field. create starts the
 * album load and registers on the EventBus, and destroy unregisters. resume re-reads the reader's
 * current chapter, and openReaderAtPage launches the web reader and sends two analytics events.
 * Favorite toggles run through use cases whose FavoriteToggleCallback posts a flag event, and this
 * presenter receives that event to update the favorite button.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.detail;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.cleanmvp.IPresenter;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.newstructure.comic.content.ComicWebReaderActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.detail.event.SetChapterCurrentReadingEvent;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ComicAlbumUseCase;
import unnamed.ComicChapterPresenter;
import unnamed.ContextHolder4;
import unnamed.DocRequest;
import unnamed.LikeDocUseCase;
import unnamed.NamedValue;
import unnamed.ReportEvent;
import unnamed.StatisticsEvent;
import unnamed.AnalyticsReporter;
import unnamed.ResultObserver;
import unnamed.SearchPresenter;
import unnamed.StringFlagEvent;
import unnamed.ToastUtil2;

public class ComicDetailPagePresenter implements IPresenter {
    public Context context;

    public ComicAlbumDetailActivity activity;
    public ComicChapterPresenter chapterReader;

    public String comicDocId;
    /**
     * Starts as the value from the refresh data and is replaced by the loaded album's id, so
     * events that carry either the document id or the album id are matched.
     */
    public String comicAlbumId;

    public LikeDocUseCase favoriteUseCase;
    public SearchPresenter unfavoriteUseCase;
    public ComicAlbumUseCase albumUseCase;
    /**
     * Stays null until loadAlbum receives a non-null album; refreshReadingHistory checks for null
     * before reading it.
     */
    public ComicAlbum album;

    public ComicDetailPagePresenter(Context context,
                                    RefreshData data,
                                    ComicChapterPresenter chapterReader) {
        comicDocId = data.comicDocId;
        comicAlbumId = data.comicAlbumId;
        this.chapterReader = chapterReader;
        this.context = context;
    }

    @Override
    public void create() {
        loadAlbum();

        // Registration here is paired with the unregister in destroy.
        EventBus.getDefault().register(this);
    }

    public void addFavorite() {
        // Passes the like state captured now, so the callback can post the flipped state on
        // success or restore this state on failure.
        favoriteUseCase.execute(new DocRequest(comicDocId),
                new FavoriteToggleCallback(comicDocId, album.isLike));
    }

    public void removeFavorite() {
        // Uses the same callback as addFavorite; in both cases wasLiked is the state before the
        // toggle.
        unfavoriteUseCase.execute(new NamedValue(comicDocId), new FavoriteToggleCallback(comicDocId, album.isLike));
    }

    @Override
    public void resume() {
        refreshReadingHistory();
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because both branches update the activity's views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof SetChapterCurrentReadingEvent) {
            SetChapterCurrentReadingEvent typedEvent = (SetChapterCurrentReadingEvent) event;
            // An event belongs to this page if it names either id, because an event may carry the
            // document id or the album id.
            boolean ofThis = TextUtils.equals(typedEvent.comicDocOrAlbumId, comicDocId)
                    || TextUtils.equals(typedEvent.comicDocOrAlbumId, comicAlbumId);
            // Only page-targeted events are handled here; events with isForPage false are handled
            // by the catalog presenter's scroll handler.
            if (ofThis && typedEvent.isForPage) {
                // A removed album keeps the removed history state set in loadAlbum, so the history
                // button is not overwritten.
                if (!album.isRemoved) {
                    activity.setReadingHistory(true, chapterReader.getCurrentChapter().orderNum);
                }

                // When the event's chapter differs from the reader's current chapter, the reader
                // refetches the last read chapter; for example, an event order of 5 against a
                // current order of 3 triggers the fetch.
                if (typedEvent.chapter.orderNum != chapterReader.getCurrentChapter().orderNum) {
                    chapterReader.fetchLastReadChapter();
                }
            }
        } else if (event instanceof StringFlagEvent) {
            StringFlagEvent flagEvent = (StringFlagEvent) event;
            // The flag text is the document id posted by FavoriteToggleCallback, so only toggles
            // for this comic update the button.
            if (TextUtils.equals(flagEvent.getText(), comicDocId)) {
                activity.setFavoriteBtn(flagEvent.isFlag());
            }
        }
    }

    /**
     * Loads by document id. A null album is treated as empty content and an error as a failure,
     * and both disable the favorite and continue-reading buttons.
     */
    public void loadAlbum() {
        albumUseCase.execute(comicDocId, new ResultObserver<ComicAlbum>() {
            @Override
            public void onNext(ComicAlbum album) {
                if (album != null) {
                    ComicDetailPagePresenter.this.album = album;
                    // Takes the loaded album id so later events that carry the album id match this
                    // page.
                    ComicDetailPagePresenter.this.comicAlbumId = album.albumId;
                    activity.setComicDetail(ComicDetailPagePresenter.this.album);
                    // Gives the album and the activity to the shared chapter reader, whose current
                    // chapter the history and reader actions read later.
                    chapterReader.apply(album, activity);
                    activity.setFavoriteAndContinueToReadBtnEnable(true);
                    if (album.isRemoved) {
                        activity.setReadingHistoryRemoved();
                    }
                } else {
                    activity.setFavoriteAndContinueToReadBtnEnable(false);
                    // false marks empty content, while onError passes true for a failure.
                    activity.onErrorOrEmpty(false);
                }
            }

            @Override
            public void onError(Throwable e) {
                activity.setFavoriteAndContinueToReadBtnEnable(false);
                activity.onErrorOrEmpty(true);
            }
        });
    }

    public final void refreshReadingHistory() {
        // Runs while the album is unknown or not removed; a removed album keeps the removed state
        // shown by loadAlbum.
        if (album == null || !album.isRemoved) {
            boolean isChanged = chapterReader.isChapterChanged();
            ComicChapter chapter = chapterReader.getCurrentChapter();
            // Passes the reader's changed flag together with the current chapter's order number.
            activity.setReadingHistory(isChanged, chapter.orderNum);
        }
    }

    /**
     * The activity also becomes the chapter reader's listener, so it must be bound before the
     * reader is used.
     */
    public void bindView(ComicAlbumDetailActivity activity) {
        this.activity = activity;
        chapterReader.setListener(activity);
    }

    public void openReaderAtPage(int page) {
        ComicChapter chapter = chapterReader.getCurrentChapter();
        // Sets the current chapter on the reader again and notifies with false, then opens the web
        // reader at that chapter.
        chapterReader.setCurrentChapter(chapter);
        chapterReader.notifyReadingChapter(false);
        ComicWebReaderActivity.launchActivity(context, album, chapter);

        // Statistics event 801 carries the album's document id and the page argument; the page
        // does not change which chapter is opened.
        StatisticsEvent.Builder builder = new StatisticsEvent.Builder(801);
        builder.setDocId(((Card) album).docid);
        builder.setPage(page);
        builder.send();

        AnalyticsReporter.reportEvent(context, "ComicDetailPageReadingHistoryEnterReader");
    }

    /**
     * Posts the toggled favorite state on success, or the previous state on failure.
     */
    public static class FavoriteToggleCallback<T> extends ResultObserver<T> {
        public final String docId;
        /**
         * State before the request: onNext posts its negation, and onError posts it unchanged so
         * the button reverts.
         */
        public final boolean wasLiked;

        public FavoriteToggleCallback(String docId, boolean wasLiked) {
            this.docId = docId;
            this.wasLiked = wasLiked;
        }

        @Override
        public void onError(Throwable e) {
            EventBus.getDefault().post(new StringFlagEvent(docId, wasLiked));
            // The toast takes the current context from the holder because this static callback
            // keeps no context of its own.
            ToastUtil2.showToast(ContextHolder4.getCurrentContext(), e.getMessage());
        }

        @Override
        public void onNext(T status) {
            EventBus.getDefault().post(new StringFlagEvent(docId, !wasLiked));
        }
    }

}
