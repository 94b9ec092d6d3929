/*
 * Observable source that, on each subscription, installs a PageTaskCallback on the stored request,
 * adds list params with a page size of 20 and dispatches the request. The result is emitted later,
 * from the callback. The factory argument is not kept.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class PageFetchSubscriber implements ObservableOnSubscribe<MessageListRequest> {

    public final MessageListRequest request;
    public final String type;
    public final String id;
    public final int pageNo;

    public PageFetchSubscriber(final TaskObservableFactory factory,
                               MessageListRequest request,
                               final String _type, String _id,
                               final int _pageNo) {

        this.request = request;
        this.type = _type;
        this.id = _id;
        this.pageNo = _pageNo;
    }

    @Override
    public void subscribe(ObservableEmitter<MessageListRequest> emitter) {
        // The callback must be set before dispatch. A second subscription replaces it, because all
        // subscriptions share one request object.
        request.setCallback(new PageTaskCallback(this, emitter));
        request.addListParams(type, id, pageNo, 20);
        request.dispatch();
    }
}
