/*
 * API task that keeps its parsed JSON response. Once finished, it hands itself to at most one
 * registered RxJava Observer on the Android main thread. addObserver and notifyFinished share the
 * same lock, so an observer is either stored before finishing and notified, or refused afterwards.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

public abstract class ObservableJsonTask extends BaseApiTask {

    public volatile boolean finished;
    public volatile Observer<ObservableJsonTask> callback;

    public JSONObject json;

    public ObservableJsonTask(TaskCallback taskCallback) {
        super(taskCallback);
    }

    public JSONObject getJson2() {
        return json;
    }

    /**
     * Returns 2 after clearing the observer when given null. Returns 0 if the task already
     * finished; the observer is then neither stored nor notified. Returns -1 if another observer
     * is already registered, and 1 when this one is stored.
     */
    public synchronized int addObserver(Observer<ObservableJsonTask> observer) {
        if (observer == null) {
            this.callback = null;
            return 2;
        } else if (this.finished) {
            return 0;
        } else {
            if (this.callback != null) {
                return -1;
            }
            this.callback = observer;
            return 1;
        }
    }

    @Override
    public void parseResponse(JSONObject json) {
        this.json = json;
    }

    @Override
    public synchronized void notifyFinished() {
        super.notifyFinished();
        this.finished = true;
        // Only an observer registered before this point is notified; a later addObserver sees
        // finished and returns 0.
        if (this.callback != null) {
            Observable.just(this).observeOn(AndroidSchedulers.mainThread()).subscribe(this.callback);
        }
    }
}
