/*
 * Hooks for an item's appear, disappear, select and deselect animations on a BaseChannelView type,
 * each handing back its outcome as two flags through ResultCallback.
 */
package unnamed;

public interface ItemAnimationCallback<DATA extends BaseChannelView>
{

	public abstract void onAppear(DATA data, ResultCallback resultcallback);

	public abstract void onDeselect(DATA data, ResultCallback resultcallback);

	public abstract void onDisappear(DATA data, ResultCallback resultcallback);

	public abstract void onSelect(DATA data, ResultCallback resultcallback);

	public static interface ResultCallback
	{

		public abstract void onResult(boolean flag, boolean flag1);
	}

}
