/*
 * Wraps three callback-based request tasks in Observables. Each method does its work on subscribe:
 * it creates the request, sets its parameters, dispatches it, and when the callback fires, emits
 * the finished task and then completes, unless the subscriber has already disposed. Nothing runs
 * until subscription, and every subscription dispatches a new request. No error is ever emitted.
 */
package unnamed;

import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class TaskObservables {
    public Observable<ProfileNewsRequest> observeTask(final int pageIndex, final int pageSize, final String profile, final String docIds) {
        return Observable.create(new ObservableOnSubscribe<ProfileNewsRequest>() {
            @Override
            public void subscribe(final ObservableEmitter<ProfileNewsRequest> emitter) {
                // The callback is passed in through the constructor, so it is in place before
                // dispatch.
                ProfileNewsRequest request = new ProfileNewsRequest(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        // Disposal only stops the emission; the request still runs to completion.
                        if (!emitter.isDisposed()) {
                            // The finished task is cast back to the request type and emitted as
                            // the result.
                            emitter.onNext((ProfileNewsRequest) task);
                            emitter.onComplete();
                        }
                    }
                });
                // Query parameters must be set before dispatch for the request to use them.
                request.setQueryParams(pageIndex, pageSize, profile, docIds);
                request.dispatch();
            }
        });
    }

    public Observable<ProfileNavigationChannel> observeXimaTask(final String profileId) {
        return Observable.create(new ObservableOnSubscribe<ProfileNavigationChannel>() {
            @Override
            public void subscribe(final ObservableEmitter<ProfileNavigationChannel> emitter) {
                ProfileNavigationChannel request = new ProfileNavigationChannel(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext((ProfileNavigationChannel) task);
                            emitter.onComplete();
                        }
                    }
                });
                // The profile id is set before dispatch.
                request.setProfileId(profileId);
                request.dispatch();
            }
        });
    }

    public Observable<WeMediaChannelsRequest> observeWeMediaChannels(final String fromId) {
        return Observable.create(new ObservableOnSubscribe<WeMediaChannelsRequest>() {
            @Override
            public void subscribe(final ObservableEmitter<WeMediaChannelsRequest> emitter) {
                WeMediaChannelsRequest request = new WeMediaChannelsRequest(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext((WeMediaChannelsRequest) task);
                            emitter.onComplete();
                        }
                    }
                });
                // The from id is set before dispatch.
                request.setFromId(fromId);
                request.dispatch();
            }
        });
    }
}
