/*
 * Wraps a stream of paged responses so that refresh bookkeeping runs as a side effect, without
 * changing the items that flow through. Each emitted response is recorded through
 * RefreshControlUtil: an operation record for the popular or hot channel, and a per-channel record
 * for any other channel. An error on a channel that matches isYidianhaoChannel resets the
 * session's last sync time.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.util.RefreshControlUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

public class ChannelRefreshTransformer<Response extends PagedItemList> implements ObservableTransformer<Response, Response> {

    public final Channel channel;

    public ChannelRefreshTransformer(Channel channel, String nextKey) {
        this.channel = channel;
    }

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        // doOnNext runs once per emitted response, so a stream that emits several pages records
        // the refresh each time; the response itself is never inspected.
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response unused) {
                if (Channel.isPopularChannel(channel)) {
                    RefreshControlUtil.markOperationRun(RefreshControlUtil.OPERATION.POPULAR_NEWS);
                } else if (Channel.isHotChannel(channel)) {
                    RefreshControlUtil.markOperationRun(RefreshControlUtil.OPERATION.HOT_NEWS);
                } else {
                    // Any channel that is neither popular nor hot is tracked by its own id.
                    RefreshControlUtil.markChannelRefreshed(channel.id);
                }
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if (Channel.isYidianhaoChannel(channel)) {
                    SessionState.setLastSyncTime(0L);
                }
            }
        });
    }
}
