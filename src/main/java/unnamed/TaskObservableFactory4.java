package unnamed;

import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Runs the user's theme channel request (ThemeChannelList: group/get-user-channels, type theme)
 * as an Observable for ThemeSubscribedChannelRepository: each subscription starts one request and
 * gets the finished task once. The list comes in one page, so a next page emits nothing.
 */
public class TaskObservableFactory4 {
    public Observable<ThemeChannelList> getTaskObservable() {
        return Observable.create(new ObservableOnSubscribe<ThemeChannelList>() {
            @Override
            public void subscribe(final ObservableEmitter<ThemeChannelList> emitter) {
                ThemeChannelList request = new ThemeChannelList(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        if (!emitter.isDisposed()) {
                            emitter.onNext((ThemeChannelList) task);
                            emitter.onComplete();
                        }
                    }
                });
                try {
                    request.execute();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            }
        });
    }

    /** The next page of a one-page list: completes without items. */
    public Observable<ThemeSubscribedChannelList> getEmptyEvents() {
        return Observable.empty();
    }
}
