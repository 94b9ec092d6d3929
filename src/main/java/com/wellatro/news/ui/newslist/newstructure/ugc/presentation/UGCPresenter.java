/*
 * Drives a list screen of user jokes: each load or update use case hands back a list of Cards, the
 * callbacks keep only UgcJokeCard entries and pass them to the view, and a delete use case removes
 * the cards the user selected. The constructor registers on the default EventBus and starts the
 * first load, and destroy unregisters and disposes every use case. Edit mode is a synchronized
 * flag; toggleEditMode posts a ListStateEvent that onMessageEvent receives on the main thread to
 * switch the delete button. Every result callback calls view without a null check, so it needs
 * setView to have been called before results arrive.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.presentation;

import android.arch.lifecycle.LifecycleOwner;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.UgcJokeCard;
import com.wellatro.thor.domain.exception.FetchDataFailException;
import com.wellatro.thor.domain.exception.NullDataException;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BaseCardData;
import unnamed.CardDeleteUseCase;
import unnamed.IncreaseRefCountUseCase;
import unnamed.ItemListResult;
import unnamed.ListStateEvent;
import unnamed.PagedItemList;
import unnamed.ReleaseUseCase;
import unnamed.ResourceUtil;
import unnamed.ResultObserver;
import unnamed.SingletonHolder;
import unnamed.CardListUseCase2;
import unnamed.UgcJokeListView;
import unnamed.CardListLoader8;
import unnamed.EmptyStateHolder2;
import unnamed.CardListPresenter15;

public class UGCPresenter implements IRefreshPagePresenter<Card> {
    /**
     * Set to false when loadInitialData starts and to the page's own flag when that load succeeds;
     * loadJokeList and updates leave it as it is.
     */
    public boolean hasMore;
    /**
     * Flipped only by toggleEditMode and read by isEditing, both synchronized on this presenter.
     */
    public boolean editing;
    public UgcJokeListView view;

    public final CardListUseCase2 initUseCase;
    public final CardListLoader8 loadMoreUseCase;
    public final CardListPresenter15 updateUseCase;
    public final CardDeleteUseCase deleteUseCase;
    public final IncreaseRefCountUseCase createUseCase;
    public final ReleaseUseCase destroyUseCase;

    public UGCPresenter(IncreaseRefCountUseCase createUseCase,
                        ReleaseUseCase destroyUseCase,
                        CardListUseCase2 initUseCase,
                        CardListLoader8 loadMoreUseCase,
                        CardListPresenter15 updateUseCase,
                        LifecycleOwner lifecycleOwner) {
        EventBus.getDefault().register(this);
        this.initUseCase = initUseCase;
        this.loadMoreUseCase = loadMoreUseCase;
        this.updateUseCase = updateUseCase;
        // Built here rather than injected: work runs on the io scheduler and results are delivered
        // on the Android main thread, so the view calls in its callback run on the UI thread.
        this.deleteUseCase = new CardDeleteUseCase(lifecycleOwner,
                Schedulers.io(), AndroidSchedulers.mainThread());
        this.createUseCase = createUseCase;
        this.destroyUseCase = destroyUseCase;
        // The first page is requested as soon as the presenter exists, before any lifecycle call.
        loadInitialData();
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        // The view must also implement LifecycleOwner, or this cast throws ClassCastException;
        // with no view set it returns null.
        return (LifecycleOwner) view;
    }

    /**
     * Fetches the next page and hides the loading indicator on both success and error; a failure
     * shows no error tip.
     */
    public void loadJokeList() {
        loadMoreUseCase.execute(new BaseCardData(),
                new ResultObserver<PagedItemList<Card>>() {
                    @Override
                    public void onNext(PagedItemList<Card> pagedList) {
                        view.hideLoading();
                        // Sized to the page as an upper bound; a page of 5 cards holding 3
                        // UgcJokeCards shows 3 items.
                        List<UgcJokeCard> list = new ArrayList<>(pagedList.items.size());
                        for (Card card : pagedList.items) {
                            if (card instanceof UgcJokeCard) {
                                list.add((UgcJokeCard) card);
                            }
                        }
                        view.showUGCList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void resume() {
        // Re-reads the list whenever the screen resumes; there is no onError override here, so
        // failures go to ResultObserver's own handling.
        updateUseCase.execute(new EmptyStateHolder2(), new ResultObserver<ItemListResult<Card>>() {
            @Override
            public void onNext(ItemListResult<Card> cardItemListResult) {
                List<UgcJokeCard> list = new ArrayList<>(cardItemListResult.items.size());
                for (Card card : cardItemListResult.items) {
                    if (card instanceof UgcJokeCard) {
                        list.add((UgcJokeCard) card);
                    }
                }
                view.showUGCList(list);
            }
        });
    }

    @Override
    public void pause() {
    }

    @Override
    public void destroy() {
        EventBus.getDefault().unregister(this);
        if (!createUseCase.isDisposed()) {
            createUseCase.dispose();
        }
        // Counterpart of create: the release use case runs with the same shared holder that create
        // passed to the increase use case, then is disposed if still live.
        destroyUseCase.execute(SingletonHolder.getInstance(), new ResultObserver<>());
        if (!destroyUseCase.isDisposed()) {
            destroyUseCase.dispose();
        }
        // These four are disposed without an isDisposed check.
        loadMoreUseCase.dispose();
        initUseCase.dispose();
        updateUseCase.dispose();
        deleteUseCase.dispose();
    }

    @Override
    public void initialize() {
    }

    @Override
    public void updateData() {
        updateUseCase.execute(new EmptyStateHolder2(),
                new ResultObserver<ItemListResult<Card>>() {
                    @Override
                    public void onNext(ItemListResult<Card> itemList) {
                        List<UgcJokeCard> list = new ArrayList<>(itemList.items.size());
                        for (Card card : itemList.items) {
                            if (card instanceof UgcJokeCard) {
                                list.add((UgcJokeCard) card);
                            }
                        }
                        view.showUGCList(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only an empty result is shown (as the empty state); every other error is
                        // ignored here, unlike loadInitialData which routes all errors to
                        // showErrorTip.
                        if (e instanceof NullDataException) {
                            view.showNono();
                        }
                    }
                });
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> refreshView) {
    }

    @Override
    public void clickRefresh() {
    }

    public void loadInitialData() {
        // Reset before the request so hasMore() reports false while the first page is in flight or
        // if it fails.
        hasMore = false;
        initUseCase.execute(new BaseCardData(),
                new ResultObserver<PagedItemList<Card>>() {
                    @Override
                    public void onNext(PagedItemList<Card> pagedList) {
                        view.hideLoading();
                        List<UgcJokeCard> list = new ArrayList<>(pagedList.items.size());
                        for (Card card : pagedList.items) {
                            if (card instanceof UgcJokeCard) {
                                list.add((UgcJokeCard) card);
                            }
                        }
                        view.showUGCList(list);
                        hasMore = pagedList.hasMore;
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        // The error decides which tip appears, see showErrorTip.
                        showErrorTip(e);
                    }
                });
    }

    public void setView(UgcJokeListView view) {
        this.view = view;
    }

    public synchronized void initView() {
        this.view.initView();
    }

    public void showLoading() {
        this.view.showLoading();
    }

    /**
     * Gathers the selected cards that have a non-null id into two index-aligned lists, so
     * ugcIds[i] and ids[i] always come from the same card; a selected card with a null id is
     * skipped.
     */
    public void deleteSelected() {
        List<String> ugcIds = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        List<UgcJokeCard> list = this.view.getJokeCardList();
        // A null or empty card list sends no request, and the view gets neither a success nor a
        // failure callback.
        if (list != null && !list.isEmpty()) {
            for (UgcJokeCard card : list) {
                if (card.isSelected() && card.id != null) {
                    ugcIds.add(card.mUgcId);
                    ids.add(card.id);
                }
            }

            // Nothing is sent when no card is selected.
            if (!ugcIds.isEmpty()) {
                deleteUseCase.execute(CardDeleteUseCase.DeleteParams.of(ugcIds, ids), new ResultObserver<CardDeleteUseCase.DeleteResult>() {
                    @Override
                    public void onNext(CardDeleteUseCase.DeleteResult result) {
                        // On success the list is reloaded through updateData so deleted cards
                        // disappear; otherwise only the failure callback runs.
                        if (result.shouldDelete) {
                            view.onUGCDeleteSuccess();
                            UGCPresenter.this.updateData();
                        } else {
                            view.onUGCDeleteFail();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void create() {
        // Increases the shared reference count through the singleton holder; destroy releases it.
        createUseCase.execute(SingletonHolder.getInstance(), new ResultObserver<>());
    }

    public boolean hasMore() {
        return hasMore;
    }

    public synchronized boolean isEditing() {
        return editing;
    }

    /**
     * Shows cancel while editing and edit otherwise, then posts a ListStateEvent, which this
     * presenter's own onMessageEvent receives on the main thread along with any other subscriber.
     */
    public synchronized void toggleEditMode() {
        this.editing = !this.editing;
        if (this.editing) {
            this.view.showCancel();
        } else {
            this.view.showEdit();
        }
        EventBus.getDefault().post(new ListStateEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ListStateEvent event) {
        // The view's local list state alone decides whether the delete button is enabled; the
        // handler also runs for ListStateEvents posted elsewhere.
        if (this.view.getLocalListState()) {
            this.view.showButtomCanDelete();
        } else {
            this.view.showButtomCannotDelete();
        }
    }

    /**
     * Three cases: an empty result shows the empty state, a FetchDataFailException shows its own
     * content tip, and any other error shows the default service error string.
     */
    public final void showErrorTip(Throwable e) {
        if (e instanceof NullDataException) {
            view.showNono();
        } else if (e instanceof FetchDataFailException) {
            view.showError(((FetchDataFailException) e).contentTip());
        } else {
            view.showError(ResourceUtil.getString(R.string.default_service_error_tip));
        }
    }
}
