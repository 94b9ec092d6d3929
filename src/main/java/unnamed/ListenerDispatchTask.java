package unnamed;

/**
 * When run, hands the holder's current data and the fixed position to the holder's listener. Both
 * are read at run time, not at construction.
 */
public class ListenerDispatchTask implements Runnable {
  public final ListenerHolder holder;
  public final int position;

  public ListenerDispatchTask(ListenerHolder holder, int position) {
    this.holder = holder;
    this.position = position;
  }

  @Override
  public void run() {
    holder.listener.dispatch(position, holder.data);
  }
}
