package unnamed;

public class PlayInfoResultRunnable implements Runnable {
    public final JsonResponseHandler holder;
    public final AudioPlayInfo request;


    public PlayInfoResultRunnable(JsonResponseHandler holder, AudioPlayInfo request) {
        this.holder = holder;
        this.request = request;
    }

    @Override
    public void run() {
        this.holder.callback.onSuccess(this.request);
    }
}
