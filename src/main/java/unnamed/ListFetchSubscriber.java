/*
 * Observable source that, on each subscription, installs a ListTaskCallback on the stored request,
 * adds hot params with a page size of 20 and dispatches the request. The emission arrives later,
 * from the callback.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ListFetchSubscriber implements ObservableOnSubscribe<MessageListRequest> {

    public final MessageListRequest request;
    public final String type;
    public final String id;
    public final int pageNo;


    public ListFetchSubscriber(TaskObservableFactory factory, MessageListRequest request, String _type, String _id, int _pageNo) {

        this.request = request;
        this.type = _type;
        this.id = _id;
        this.pageNo = _pageNo;
    }

    @Override
    public void subscribe(ObservableEmitter<MessageListRequest> emitter) {

        // The callback is set before dispatch so the finished task can reach this emitter.
        // Subscribing again replaces the callback on the same request object.
        request.setCallback(new ListTaskCallback(this, emitter));
        request.addHotParams(type, id, pageNo, 20);
        request.dispatch();
    }
}
