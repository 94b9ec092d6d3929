/*
 * Connects news list cards to card actions. bind, or the three-argument constructor, supplies the
 * list view, context and refresh data that every other method reads. Click handling goes from
 * handleCardClick to dispatchCardWithDetail, which builds CardActionParams and runs a
 * CardActionUseCase that refreshes the presenter's data. A statistics event may be sent after it.
 * dislikeCard runs a DeleteCardUseCase3 and removes the row once it emits.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.video.VideoManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CardItemHelper<T extends com.wellatro.news.data.card.Card> implements CardBinder<T> {
    public Context context;
    public NewsListView listView;
    public RefreshData refreshData;

    public CardItemHelper(NewsListView listView, Context context, RefreshData refreshData) {
        this.listView = listView;
        this.context = context;
        this.refreshData = refreshData;
    }

    public CardItemHelper() {
    }

    /**
     * The presenter is cast to NewsListView, so a delegate whose presenter is of another type
     * throws ClassCastException here.
     */
    @Override
    public void bind(AdvertisementCardDelegate cardDelegate) {
        listView = (NewsListView) cardDelegate.presenter;
        context = cardDelegate.context;
        refreshData = cardDelegate.refreshData;
    }


    /**
     * Always asks for a refresh, so the params take the delete path in CardActionUseCase.
     */
    public void dispatchCard(T item, @NonNull ConfigItem configItem) {
        handleCardClick(item, configItem, true);
    }


    /**
     * 执行卡片操作，完成后刷新列表
     */
    public void dispatchCardWithDetail(com.wellatro.news.data.card.Card item, @NonNull ConfigItem configItem, boolean rereshCard) {
        // Without a list view or presenter, nothing happens: no use case runs, no video is
        // released and no callback fires.
        if (listView != null && listView.getPresenter() != null) {
            LifecycleUseCase<CardActionUseCase.CardActionParams, CardHolder> useCase = new CardActionUseCase(listView.getPresenter().getLifecycleOwner(), Schedulers.io(), AndroidSchedulers.mainThread());
            VideoManager.getInstance().hideAndReleaseVideoView();
            // 刷新列表
            ResultObserver<CardHolder> callback = new ResultObserver<CardHolder>() {
                @Override
                public void onNext(CardHolder cardHolder) {
                    // Each emitted holder triggers a presenter data update on the main thread.
                    listView.getPresenter().updateData();
                }
            };
            // Fills an empty label2 from a ContentCard's WeMediaFromId; this changes the caller's
            // ConfigItem, and the enabled branch then reads it as the referrer.
            if (TextUtil.isEmpty(configItem.getLabel2()) && item instanceof ContentCard) {
                configItem.setLabel2(((ContentCard) item).WeMediaFromId);
            }
            // Enabled items send referrer and source; other items send the config value as
            // commentId instead. Both branches read refreshData.channel, so refreshData and its
            // channel must be set.
            if (configItem.isEnabled()) {
                CardActionUseCase.CardActionParams.Builder builder = CardActionUseCase.CardActionParams.builder();
                builder.setCard(item);
                builder.setChannelId(refreshData.channel.id);
                builder.setReferrer(configItem.getLabel2());
                builder.setSourceFrom(configItem.getLabel());
                builder.setSourceType(refreshData.sourceType);
                builder.setRefresh(rereshCard);
                useCase.execute(builder.build(), callback);
            } else {
                CardActionUseCase.CardActionParams.Builder builder = CardActionUseCase.CardActionParams.builder();
                builder.setCard(item);
                builder.setChannelId(refreshData.channel.id);
                builder.setSourceType(refreshData.sourceType);
                builder.setCommentId(configItem.getValue());
                builder.setRefresh(rereshCard);
                useCase.execute(builder.build(), callback);
            }
        }
    }


    /***
     * 获取列表中指定位置的card
     */
    public T getCardAt(int position) {
        T item = null;
        // Out-of-range positions, including any position when the list is empty, give null.
        if (listView == null || position < 0 || position >= listView.getNewsCount()) {
            return item;
        }
        // Items that are not Cards, and cast or null-pointer failures while reading the item, also
        // give null.
        try {
            if (listView.getNewsItem(position) instanceof com.wellatro.news.data.card.Card) {
                item = (T) listView.getNewsItem(position);
            }
        } catch (ClassCastException e) {
        } catch (NullPointerException e) {

        }
        return item;
    }


    public void removeCardView(View contentView) {
        listView.removeRow(contentView);
    }

    public void dislikeCard(final View contentView, final T card) {
        if (card == null) {
            return;
        }
        // Uses listView.getPresenter() without a check, so listView must be set before a non-null
        // card arrives.
        LifecycleUseCase<CardSnapshot, CardHolder> mediaUseCase = new DeleteCardUseCase3(
                listView.getPresenter().getLifecycleOwner(), Schedulers.io(), AndroidSchedulers.mainThread());
        CardSnapshot snapshot = CardSnapshot.create(card, refreshData.sourceType, refreshData.channel.id);
        mediaUseCase.execute(snapshot, new ResultObserver<CardHolder>() {
            @Override
            public void onNext(CardHolder cardHolder) {
                // The list view is checked again because onNext runs later, after the delete
                // completes.
                if (listView != null) {
                    removeCardView(contentView);
                }
            }
        });
    }

    public void handleCardClick(T item, @NonNull ConfigItem configItem, boolean rereshCard) {
        if (item == null) {
            return;
        }
        dispatchCardWithDetail(item, configItem, rereshCard);
        // The statistics event is sent only when isEnabled2 is true, after the action has been
        // started.
        if (configItem.isEnabled2()) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(28);
            builder.setPageId(getPageId());
            builder.setCardType(getCardType(item));
            builder.setImpId(item.impId);
            builder.send();
        }
    }

    /**
     * Gives 0 when the context does not implement PageEnumProvider.
     */
    public int getPageId() {
        if (context instanceof PageEnumProvider) {
            return ((PageEnumProvider) context).getPageEnumId();
        } else {
            return 0;
        }
    }

    /**
     * Always 0 here; a subclass can return a real type for the statistics event.
     */
    public int getCardType(T item) {
        return 0;
    }
}
