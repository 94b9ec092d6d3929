/*
 * Reacts to HTTP events for a HeaderView by re-enabling its clickable view and then posting a task
 * that matches the event type.
 */
package unnamed;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

public class LoadEventListener implements HttpEventListener {
  public final HeaderView headerView;

  public LoadEventListener(HeaderView headerView) {
    this.headerView = headerView;
  }

  @Override
  public void onHttpEvent(HttpRequest request, int eventType, Object data) {
    // Runs first for every event type, so clicks are restored even when no task is posted.
    HeaderView.getClickableView(headerView).setClickable(true);
    if (eventType != 0) {
      // Only type 5 with non-null data posts a LoadDataTask; type 0 posts LoadEventTask, and any
      // other type posts nothing.
      if (eventType == 5 && data != null) {
        HeaderView.getPostTarget(headerView).post(new LoadDataTask(this, data));
      }
    } else {
      HeaderView.getPostTarget(headerView).post(new LoadEventTask(this));
    }
  }
}
