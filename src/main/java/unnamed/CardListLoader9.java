/*
 * Presenter of type 4 that fills its list from a card data source instead of loading on its own.
 * start, and refresh through it, runs the source with an empty BaseCardData request and passes the
 * returned items, or null on error, to applyCards. Attaching a non-null view also makes that view
 * the source's lifecycle owner, which the constructor does at once.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

public class CardListLoader9 extends BaseVideoListPresenter {
    public final BaseListPresenter<Card, BaseCardData, CardListLoader10> dataSource;

    public CardListLoader9(ItemClickListener itemClickListener, String detailCid, int detailPosition,
                           BaseListPresenter<Card, BaseCardData, CardListLoader10> dataSource) {
        super(detailPosition, null, null, null);
        this.dataSource = dataSource;
        this.targetDocId = detailCid;
        attachView(itemClickListener);
    }

    @Override
    public void onDataLoaded(List<Card> result) {

    }

    @Override
    public void attachView(ItemClickListener mView) {
        super.attachView(mView);
        if (mView != null) {
            dataSource.setLifecycleOwner(mView);
        }
    }

    @Override
    public void refresh() {
        start();
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void start() {
        super.start();
        dataSource.execute(new BaseCardData(), new ResultObserver<CardListLoader10>() {
            @Override
            public void onNext(CardListLoader10 result) {
                // Success and failure pass different second arguments to applyCards, -1 here and 0
                // on error.
                applyCards(result.items, -1);
            }

            @Override
            public void onError(Throwable e) {
                applyCards(null, 0);
            }
        });
    }

    @Override
    public int getType() {
        return 4;
    }
}
