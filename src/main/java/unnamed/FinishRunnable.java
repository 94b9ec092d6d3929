/*
 * Runnable that calls finish on the held j_2's n field when run.
 */
package unnamed;

import com.alipay.sdk.widget.j_2;

public class FinishRunnable implements Runnable {
	public final j_2 owner;

	public FinishRunnable(j_2 activityHolder) {
		this.owner = activityHolder;
	}

	@Override
	public void run() {
		this.owner.n.finish();
	}
}
