package unnamed;

public class ReleaseRunnable implements Runnable {
	public final JsonResponseHandler owner;

	public ReleaseRunnable(JsonResponseHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// owner.callback is read when this runs, not at construction; a reply with a non-zero code
		// is reported to it as a failure.
		owner.callback.onFailure();
	}

}
