/*
 * Runs a group of child ProgressiveTasks in parallel and presents them as one task. addChild adds
 * each child's priority to the total weight and attaches a listener. performWork hands the shared
 * input to every child and resumes each one on a background runnable. Listener events flow back:
 * progress becomes a priority-weighted average, success results fill the child's slot in an
 * AtomicReferenceArray, and every start, success or failure re-evaluates the group. Cancel and
 * progress reset are forwarded to all children.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReferenceArray;

public class ConcurrentTask<P> extends ProgressiveTask<P, AtomicReferenceArray<Object>> {

	/**
	 * A child's position in this list is its slot in the result array.
	 */
	public final List<ProgressiveTask<P, ?>> children = new ArrayList<ProgressiveTask<P, ?>>();

	public int totalWeight;

	public synchronized void addChild(ProgressiveTask<P, ?> child) {
		children.add(child);
		totalWeight += child.getPriority();

		// The index is fixed at insertion. onSuccess writes to that slot, which needs performWork
		// to have already created a result array that long.
		final int index = children.size() - 1;
		child.addListener(new ProgressiveTask.NoOpTaskListener() {
			@Override
			public void onFailure(ProgressiveTask<?, ?> task) {
				onChildStateChanged(ConcurrentTask.this);
			}

			@Override
			public void onProgress(ProgressiveTask<?, ?> task, int progress,
					int speed) {
				setProgress(progressOf(ConcurrentTask.this));
			}

			@Override
			public void onStart(ProgressiveTask<?, ?> task) {
				onChildStateChanged(ConcurrentTask.this);
			}

			@Override
			public void onSuccess(ProgressiveTask<?, ?> task) {
				getResult().set(index, task.getResult());

				onChildStateChanged(ConcurrentTask.this);
			}
		});
	}

	/**
	 * Gathers the children whose isFailed() is true, in insertion order, into a new list.
	 */
	public List<ProgressiveTask<?, ?>> getActiveChildren() {
		List<ProgressiveTask<?, ?>> active = new ArrayList<ProgressiveTask<?, ?>>();
		for (int i = 0; i < children.size(); ++i) {
			ProgressiveTask<?, ?> task = children.get(i);
			if (task.isFailed())
				active.add(task);
		}
		return active;
	}

	@Override
	public String getName() {
		return "ConcurrentTask";
	}

	@Override
	public synchronized int getPriority() {
		return totalWeight;
	}

	@Override
	public boolean handleException(Exception e) {

		// The argument is ignored; each child is offered its own stored exception, and the first
		// child that handles it ends the loop with true.
		for (int i = 0; i < children.size(); ++i)
			if (children.get(i).handleException(
					children.get(i).getException()))
				return true;

		return false;
	}

	/**
	 * Example: priorities 1 and 3 give a total of 4; with progress 100 and 20 the result is
	 * 100*1/4 + 20*3/4 = 40. With no children it is 0.
	 */
	public final synchronized int computeWeightedProgress() {
		float progress = 0;
		for (int i = 0; i < children.size(); ++i) {
			ProgressiveTask<P, ?> child = children.get(i);
			progress += 1.0f * child.getPriority() * child.getProgress()
					/ getPriority();
		}
		return (int) progress;
	}

	/**
	 * Succeeds when every child has succeeded, which includes having no children. Fails when none
	 * is idle or processing and at least one has not succeeded, for instance one succeeded and one
	 * failed. Otherwise it does nothing and waits.
	 */
	public final void evaluateChildren() {
		boolean success = true;
		boolean notFailed = false;
		for (int i = 0; i < children.size(); ++i) {
			ProgressiveTask<P, ?> child = children.get(i);
			if (!child.isSucceeded())
				success = false;
			if (!notFailed && (child.isIdle() || child.isProcessing()))
				notFailed = true;
		}
		if (success)
			notifySucceeded();
		else if (!notFailed)
			fail(null);
	}

	@Override
	public void execute() {
		// Retries each child, unlike performWork; it neither sets input nor creates the result
		// array.
		for (int i = 0; i < children.size(); ++i) {
			final ProgressiveTask<P, ?> child = children.get(i);
			ThreadUtil.runAsync(new Runnable() {
				@Override
				public void run() {
					child.retry();
				}
			});
		}
	}

	@Override
	public void onCancelled() {
		for (int i = 0; i < children.size(); ++i) {
			children.get(i).cancel();
		}
	}

	@Override
	public void performWork() {
		// Created once, sized to the child count at that moment, and kept for later runs.
		if (getResult() == null)
			setResult(new AtomicReferenceArray<Object>(children.size()));

		for (int i = 0; i < children.size(); ++i) {
			final ProgressiveTask<P, ?> child = children.get(i);
			// Input is set before the child is handed to its own background runnable.
			child.setInput(getInput());

			ThreadUtil.runAsync(new Runnable() {
				@Override
				public void run() {
					child.resume();
				}
			});
		}
	}

	@Override
	public void resetProgress() {
		for (int i = 0; i < children.size(); ++i) {
			children.get(i).resetProgress();
		}
		// Children are reset first, then this task's own progress.
		super.resetProgress();
	}

	public static void onChildStateChanged(ConcurrentTask task) {
		task.evaluateChildren();
	}

	public static int progressOf(ConcurrentTask task) {

		return task.computeWeightedProgress();
	}

	public ConcurrentTask(ProgressiveTask<AtomicReferenceArray<Object>, ?> parent) {
		super(parent);
	}

	public ConcurrentTask() {
		this(null);
	}

}
