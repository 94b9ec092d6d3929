package unnamed;

/**
 * Closes the progress dialog of the chapter picker once its comic chapters are queued
 * (BatchDownloadPresenter.dismiss), posted to the main thread.
 *
 */
public class DismissTask implements Runnable {
	
	/** The presenter of the chapter picker */
	public final BatchDownloadPresenter target;
	
	/**
	 * Public constructor
	 * 
	 * @param target The presenter
	 */
	public DismissTask(BatchDownloadPresenter target) {
		this.target = target;
	}

	@Override
	public void run() {
		// The presenter is fixed at construction; the static helper closes the dialog.
		BatchDownloadPresenter.dismiss(this.target);
		return;
	}
}
