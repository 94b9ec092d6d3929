package unnamed;

public class NotifyRunnable implements Runnable {
    public final JsonResponseHandler holder;
    public final AudioPlayInfo request;


    public NotifyRunnable(JsonResponseHandler holder, AudioPlayInfo request) {
        this.holder = holder;
        this.request = request;
    }

    @Override
    public void run() {
        this.holder.callback.onResult(this.request);
    }
}
