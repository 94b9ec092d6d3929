/*
 * Fetches the board list through the injected use case and converts each channel item into pager
 * data on a computation thread. The result is handed to the activity on the main thread.
 * attachView must run before loadBoards, since every callback dereferences activity. The stored
 * rank type decides which entry becomes the initial tab. destroy disposes both the use-case
 * subscription and the conversion subscription.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.board.presentation;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.cleanmvp.IPresenter;
import com.wellatro.news.ui.newslist.newstructure.comic.board.ComicBoardActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.common.ComicViewPagerData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import unnamed.ChannelItem;
import unnamed.ItemListAdapter;
import unnamed.PlaceholderResult;
import unnamed.TransformingPresenter2;

public class ComicBoardListPresenter implements IPresenter {

    public final TransformingPresenter2 useCase;

    /**
     * One request object is created here and reused for every loadBoards call.
     */
    public final PlaceholderResult request;

    public ComicBoardActivity activity;
    public String rankType;

    /**
     * Holds the latest conversion subscription; each onNext overwrites it, so destroy disposes
     * only the most recent one.
     */
    public Disposable disposable;

    public ComicBoardListPresenter(@NonNull TransformingPresenter2 useCase) {
        this.useCase = useCase;
        this.request = new PlaceholderResult();
    }

    @Override
    public void create() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        useCase.dispose();

        // Null when no data has arrived yet, because the field is only set inside onNext.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * The stored rank type is later compared with each item's key to choose the starting page.
     */
    public void setRankType(String rankType, int listId) {
        this.rankType = rankType;
    }

    public void attachView(ComicBoardActivity activity) {
        this.activity = activity;

        // Binds the use case to the activity's lifecycle.
        this.useCase.setLifecycleOwner(activity);
    }

    public final void loadBoards() {
        useCase.execute(request, new DisposableObserver<ItemListAdapter>() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                // Errors pass a null list and index -1 with the error flag, which makes the
                // activity show the empty state in its error form.
                activity.updateFragment(null, -1, true);
            }

            @Override
            public void onNext(ItemListAdapter adapter) {
                // Wrapping the adapter in an observable moves the item conversion onto the
                // computation scheduler, and the result is observed on the main thread, where
                // fragments are swapped.
                disposable = Observable.just(adapter)
                        .flatMap(new Function<ItemListAdapter,
                                ObservableSource<ArrayList<ComicViewPagerData>>>() {
                            @Override
                            public ObservableSource<ArrayList<ComicViewPagerData>>
                            apply(ItemListAdapter adapter)
                                    throws Exception {
                                if (null == adapter) {
                                    // An empty observable emits nothing, so accept is not called
                                    // and the activity is not updated.
                                    return Observable.empty();
                                } else {
                                    // Pre-sized to the item count; items keep their order and copy
                                    // key, name, id and type field for field.
                                    ArrayList<ComicViewPagerData> dataList = new ArrayList<>(
                                            adapter.items.size());
                                    for (ChannelItem channelItem : adapter.items) {
                                        ComicViewPagerData comicViewPagerData =
                                                new ComicViewPagerData(channelItem.key,
                                                        channelItem.name,
                                                        channelItem.id,
                                                        channelItem.type);
                                        dataList.add(comicViewPagerData);
                                    }
                                    return Observable.just(dataList);
                                }
                            }
                        })
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ArrayList<ComicViewPagerData>>() {
                            @Override
                            public void accept(ArrayList<ComicViewPagerData> dataList)
                                    throws Exception {
                                // listSize stays 0 for a null list, which skips the search loop
                                // without a null check inside it.
                                int listSize = 0;
                                if (dataList != null && dataList.size() > listSize) {
                                    listSize = dataList.size();
                                }
                                int i;
                                // Picks the first item whose key equals rankType, using
                                // TextUtils.equals, which also treats two nulls as equal; with
                                // keys a, b, c and rankType b the activity gets index 1.
                                for (i = 0; i < listSize; i++) {
                                    ComicViewPagerData data = dataList.get(i);
                                    if (null != data && TextUtils.equals(data.key, rankType)) {
                                        activity.updateFragment(dataList, i, false);
                                        return;
                                    }
                                }
                                // With no match the first tab is used; an empty list still goes
                                // through, and the activity then shows its empty state.
                                i = 0;
                                activity.updateFragment(dataList, i, false);
                            }
                        });
            }
        });
    }
}
