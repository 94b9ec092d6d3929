package unnamed;

import com.wellatro.news.tasks.BaseTask;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class TaskRunner2 {
    /**
     * 开启任务
     */
    public Observable<RequestTask> runTask(final TaskRequest request) {
        // Each subscription creates and dispatches its own RequestTask. It emits the finished task
        // once, then completes.
        return Observable.create(new ObservableOnSubscribe<RequestTask>() {
            @Override
            public void subscribe(final ObservableEmitter<RequestTask> e) throws Exception {
                RequestTask task = new RequestTask(new TaskCallback() {
                    @Override
                    public void onTaskFinished(BaseTask task) {
                        // After disposal, the result is not emitted. onComplete is still called.
                        if (!e.isDisposed()) {
                            // Assumes the finished task is the RequestTask created here.
                            e.onNext((RequestTask) task);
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
