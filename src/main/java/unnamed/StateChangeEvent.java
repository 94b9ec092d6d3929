/*
 * Event holding a cancellation flag fixed at construction and a count. The no-argument constructor
 * gives not-cancelled with a count of zero.
 */
package unnamed;

import com.wellatro.news.event.IBaseEvent;

public class StateChangeEvent implements IBaseEvent {
  public final boolean isCancelled;

  public int count;

  public boolean isCancelled() {
    return isCancelled;
  }

  public int getCount() {
    return count;
  }

  public StateChangeEvent() {
    isCancelled = false;
  }

  public StateChangeEvent(boolean isCancelled, int count) {
    this.isCancelled = isCancelled;
    this.count = count;
  }
}
