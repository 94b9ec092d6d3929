package unnamed;

import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class TaskRunner2 {
    /**
     * 开启任务
     */
    public Observable<ApiRequestTask> runTask(final TaskRequest request) {
        // Each subscription creates and dispatches its own ApiRequestTask. It emits the finished
        // task once, then completes.
        return Observable.create(new ObservableOnSubscribe<ApiRequestTask>() {
            @Override
            public void subscribe(final ObservableEmitter<ApiRequestTask> e) throws Exception {
                ApiRequestTask task = new ApiRequestTask(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        // After disposal, the result is not emitted. onComplete is still called.
                        if (!e.isDisposed()) {
                            // Assumes the finished task is the ApiRequestTask created here.
                            e.onNext((ApiRequestTask) task);
                        }
                        e.onComplete();
                    }
                });
                task.setParam(request.param);
                task.dispatch();
            }
        });
    }
}
