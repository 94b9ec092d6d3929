/*
 * Runs when the follow request is subscribed and stores its Disposable in the owning
 * RecommendPlaybackListener's CompositeDisposable, so every follow request started through that
 * listener is tracked in one place.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Add the disposable to tasks.
 */
public class SubscribeDisposableConsumer implements Consumer<Disposable> {
    public final VideoCardActionCallback outer;

    public SubscribeDisposableConsumer(VideoCardActionCallback videoCardActionCallback) {
        outer = videoCardActionCallback;
    }

    @Override
    public void accept(Disposable disposable) {
        outer.listener.disposables.add(disposable);
    }
}
