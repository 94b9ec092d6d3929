package unnamed;

/**
 * A task that dismisses the given SelectionHolder
 *
 */
public class DismissTask implements Runnable {
	
	/** The target SelectionHolder to be operated on */
	public final SelectionController.SelectionHolder target;
	
	/**
	 * Public constructor
	 * 
	 * @param target The SelectionHolder
	 */
	public DismissTask(SelectionController.SelectionHolder target) {
		this.target = target;
	}

	@Override
	public void run() {
		// The holder is fixed at construction. Each run dismisses that same holder through the
		// static helper.
		SelectionController.SelectionHolder.dismiss(this.target);
		return;
	}
}
