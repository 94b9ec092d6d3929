/*
 * Builds Rx observables that each wrap one new MessageListRequest. fetchList pairs it with
 * PageFetchSubscriber, which uses list params. fetchPage pairs it with ListFetchSubscriber, which
 * uses hot params. fetchRefresh sets only the num flag.
 */
package unnamed;

import io.reactivex.Observable;

public class TaskObservableFactory {

    public Observable<MessageListRequest> fetchList(final String _type,
                                                    final String _id, final int _pageNo) {

        // The request is created once per call, so resubscribing the returned observable reuses
        // and redispatches this same request.
        final MessageListRequest request = new MessageListRequest(null);
        return Observable.create(new PageFetchSubscriber(this, request, _type, _id, _pageNo));
    }


    public Observable<MessageListRequest> fetchPage(final String _type,
                                                    final String _id, final int _pageNo) {

        final MessageListRequest request = new MessageListRequest(null);

        return Observable.create(new ListFetchSubscriber(this, request, _type, _id, _pageNo));
    }


    public Observable<MessageListRequest> fetchRefresh() {

        final MessageListRequest request = new MessageListRequest(null);

        return Observable.create(new RefreshFetchSubscriber(this, request));
    }


}
