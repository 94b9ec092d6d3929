/*
 * Serves category cards as a single page of a paged source. fetchItemList loads categories from
 * the loader, keeps a copy of the latest list in cards and emits it. getItemList and fetchNextPage
 * replay that cached list without loading.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFMCategoryCard;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class XimaFMCategoryPresenter implements PagedItemSource<XiMaFMCategoryCard,
        EmptyPageState, XiMaCategoryList> {

    public XiMaCategoryLoader repository;
    /**
     * Replaced rather than appended on each load, so it holds only the latest result; it is empty
     * until the first fetchItemList.
     */
    public List<XiMaFMCategoryCard> cards = new ArrayList<>();

    public XimaFMCategoryPresenter(XiMaCategoryLoader repository) {
        this.repository = repository;
    }

    @Override
    public Observable<XiMaCategoryList> fetchNextPage(EmptyPageState state) {
        // Emits the cached list with 0 and true as the other two constructor values, without a new
        // request.
        return Observable.just(new XiMaCategoryList(cards, 0, true));
    }

    @Override
    public Observable<XiMaCategoryList> getItemList(EmptyPageState state) {
        return Observable.just(new XiMaCategoryList(cards, 0, true));
    }

    @Override
    public Observable<XiMaCategoryList> fetchItemList(EmptyPageState state) {
        return repository.loadCategories(state)
                .doOnNext(new Consumer<List<XiMaFMCategoryCard>>() {
                    @Override
                    public void accept(List<XiMaFMCategoryCard> list) throws Exception {
                        // Runs as a side effect before the flatMap, so the cache is already
                        // updated when subscribers see the list.
                        cards.clear();
                        cards.addAll(list);
                    }
                })
                .flatMap(new Function<List<XiMaFMCategoryCard>, ObservableSource<XiMaCategoryList>>() {
                    @Override
                    public ObservableSource<XiMaCategoryList> apply(List<XiMaFMCategoryCard> list) {
                        // The list size is passed along, and the last argument is true only when
                        // the list is non-empty.
                        return Observable.just(new XiMaCategoryList(list, list.size(), !list.isEmpty()));
                    }
                });
    }
}
