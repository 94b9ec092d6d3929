package unnamed;

public class ActionCallbackAdapter implements ResultCallback23 {
    public final ChapDownloadTask delegate;

    public ActionCallbackAdapter(ChapDownloadTask createBatchUseCase) {
        this.delegate = createBatchUseCase;
    }

    @Override
    public void onResult(ObservableNotifier observable, boolean success, Object value) {
        // Success counts one finished child of the task; failure passes the value to
        // onFailed. The notifier is unused.
        if (success) {
            ChapDownloadTask.triggerChildCompleted(delegate);
        } else {
            delegate.onFailed(value);
        }
    }
}
