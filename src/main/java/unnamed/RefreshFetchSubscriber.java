/*
 * Observable source that, on each subscription, installs a RefreshTaskCallback, sets the request's
 * only-num flag instead of any paging params, and dispatches the request.
 */
package unnamed;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RefreshFetchSubscriber implements ObservableOnSubscribe<MessageListRequest> {


    public final MessageListRequest request;

    public RefreshFetchSubscriber(TaskObservableFactory taskObservableFactory, MessageListRequest request) {

        this.request = request;
    }

    @Override
    public void subscribe(ObservableEmitter<MessageListRequest> emitter) {
        // The callback is attached before dispatch so the completion can reach this emitter.
        request.setCallback(new RefreshTaskCallback(this, emitter));
        request.setOnlyNumFlag();
        request.dispatch();
    }
}
