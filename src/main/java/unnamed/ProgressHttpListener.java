/*
 * Relays the outcome of a book delete request to its task's callback: events 0 and 5 pass that
 * event code with the task's book ids and names, nothing is sent while the callback is null, and
 * other events are ignored.
 */
package unnamed;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

public class ProgressHttpListener implements HttpEventListener {
  public final BookDeleteTask owner;

  public ProgressHttpListener(BookDeleteTask bookDeleteTask) {
    this.owner = bookDeleteTask;
  }

  @Override public void onHttpEvent(HttpRequest req, int event, Object param) {
    switch (event) {
      case 0:
        if (owner.callback != null) {
          owner.callback
              .onDeleteResult(0, owner.bookIds,
                  owner.bookNames);
        }
        break;
      case 5:
        if (owner.callback != null) {
          owner.callback
              .onDeleteResult(5, owner.bookIds,
                  owner.bookNames);
        }
        break;
    }
  }
}
