/*
 * Keeps the last fetched list of paid XiMa items in memory and serves it as one page.
 * fetchItemList loads from the remote source and replaces the cache. getItemList replays the cache
 * without a request. fetchNextPage completes without emitting anything, so no second page is ever
 * produced.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class XiMaPaidDataSource implements PagedItemSource<XiMaPaidBean, EmptyCardBase, XiMaPaidList> {

    public List<XiMaPaidBean> items;
    public XiMaRemoteSource dataSource;

    public XiMaPaidDataSource(XiMaRemoteSource dataSource) {
        this.items = new ArrayList<>();
        this.dataSource = dataSource;
    }

    @Override
    public Observable<XiMaPaidList> fetchNextPage(EmptyCardBase request) {
        return Observable.empty();
    }

    @Override
    public Observable<XiMaPaidList> getItemList(EmptyCardBase card) {
        // Before any fetch the list is empty, and the count passed here is 0.
        return Observable.just(new XiMaPaidList(items, 0, true));
    }

    @Override
    public Observable<XiMaPaidList> fetchItemList(EmptyCardBase card) {
        return dataSource.fetchList(card)
                .flatMap(new Function<List<XiMaPaidBean>, ObservableSource<XiMaPaidList>>() {
                    @Override
                    public ObservableSource<XiMaPaidList> apply(List<XiMaPaidBean> xiMaPaidBeans) {
                        // Clearing first makes each fetch replace the cache instead of adding to
                        // it. The count passed on is the size of this fetch.
                        items.clear();
                        items.addAll(xiMaPaidBeans);
                        return Observable.just(new XiMaPaidList(items, xiMaPaidBeans.size(), true));
                    }
                });
    }
}
