/*
 * Base for RxJava use cases: subclasses supply buildUserCaseObservable, and execute subscribes to
 * it on the worker scheduler, delivers on the post scheduler and tracks the subscription in one
 * CompositeDisposable, so dispose cancels every running call.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * 用例基类
 * 
 */
public abstract class UseCase<Request, Response> {

    // 所有飞行中的任务
    public final CompositeDisposable mDisposables = new CompositeDisposable();
    // 线程控制者(subscribeOn) 设置rxJava 的 Scheduler
    public Scheduler mThreadScheduler;
    //线程控制者(observeOn) RxJava 回调主线程
    public Scheduler mPostThreadScheduler;


    public UseCase(Scheduler threadScheduler, Scheduler postThreadScheduler) {
        // A null scheduler falls back to Schedulers.io() for work and the Android main thread for
        // results.
        this.mThreadScheduler = threadScheduler == null ? Schedulers.io() : threadScheduler;
        this.mPostThreadScheduler = postThreadScheduler == null ? AndroidSchedulers.mainThread() : postThreadScheduler;
    }

    /**
     * 增加观察者
     *
     * @param disposable 观察者
     */
    public void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    /**
     * 释放资源
     */
    public void dispose() {
        // Once disposed the composite stays disposed, and RxJava disposes anything added to it
        // later at once, so execute on a disposed use case cancels the new subscription
        // immediately.
        if (!mDisposables.isDisposed()) {
            mDisposables.dispose();
        }
    }

    /**
     * 执行用例并订阅观察者
     *
     * @param request  请求
     * @param observer 回调
     */
    public void execute(Request request, DisposableObserver<Response> observer) {
        // onTerminateDetach drops references to upstream and observer once the stream ends or is
        // disposed.
        DisposableObserver<Response> disposableObserver = buildUserCaseObservable(request)
                .subscribeOn(mThreadScheduler)
                .observeOn(mPostThreadScheduler)
                .onTerminateDetach()
                .subscribeWith(observer);

        addDisposable(disposableObserver);
    }

    /**
     * 判断当前用例状态
     */
    public boolean isDisposed() {
        return mDisposables.isDisposed();
    }



    /**
     * 执行用例
     *
     * @param request 请求
     */
    public void execute(Request request) {
        execute(request, new ResultObserver());
    }


    /**
     * @param request 参数
     */
    public abstract Observable<Response> buildUserCaseObservable(Request request);

}
