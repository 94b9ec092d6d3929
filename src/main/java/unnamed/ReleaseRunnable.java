package unnamed;

public class ReleaseRunnable implements Runnable {
	public final JsonResponseHandler owner;

	public ReleaseRunnable(JsonResponseHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// owner.callback is read when this runs, not at construction, so the callback set at that
		// moment is released.
		owner.callback.release();
	}

}
