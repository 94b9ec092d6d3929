/*
 * Observable transformer that, for refresh responses of the news list request type, sets the
 * response label to one of two tip strings as each item passes; other responses flow through
 * unchanged.
 */
package unnamed;

import com.oppo.news.R;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

public class ResponseTipTransformer<Response extends PagedItemList> implements ObservableTransformer<Response, Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response response) throws Exception {
                if (response instanceof NewsListRequest
                        && ((NewsListRequest) response).refresh) {
                    NewsListRequest newsListRequest = (NewsListRequest) response;
                    // The request's position is used as the count first, and the real content
                    // items are counted only when it is zero or negative, so position 0 with 5
                    // real items still gets the normal tip.
                    int realRequestCount = newsListRequest.position;
                    if (realRequestCount <= 0) {
                        realRequestCount = new RealContentCounter<>().countRealContent(response.items);
                    }
                    if (realRequestCount <= 0) {
                        response.label = ResourceUtil.getString(R.string.channel_read_history_refresh_no_data_tip);
                    } else {
                        response.label = ResourceUtil.getString(R.string.channel_read_history_refresh_tip);
                    }
                }

            }
        });
    }
}
