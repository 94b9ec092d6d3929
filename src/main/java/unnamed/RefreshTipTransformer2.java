/*
 * Sets a refresh tip label on each response passing through the stream, then calls onRefreshed, an
 * empty hook that subclasses can override. The same response objects flow on with the label set.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

public class RefreshTipTransformer2<Response extends PagedItemList> implements ObservableTransformer<Response, Response> {


    @Override
    public final ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) {
                // A sourceIndex of 0 gives a fixed text; any other value is formatted into the
                // count text, so 7 fills the %d with 7.
                if (response.sourceIndex == 0) {
                    response.label = "没有更多数据";
                } else {
                    response.label = String.format("成功刷新%d条数据", response.sourceIndex);
                }
                onRefreshed(response);
            }
        });
    }


    public void onRefreshed(Response response) {
    }
}
