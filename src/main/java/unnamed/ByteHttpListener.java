/*
 * Relays events from an HTTP request to its CloudListLoader: event 0 is reported as a status,
 * event 6 delivers a byte array to handleBytes, and every other event is ignored.
 */
package unnamed;

import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

public class ByteHttpListener implements HttpEventListener {
  public final CloudListLoader owner;

  public ByteHttpListener(CloudListLoader cloudListLoader) {
    this.owner = cloudListLoader;
  }

  @Override public void onHttpEvent(HttpRequest req, int event, Object param) {
    switch (event) {
      case 0:
        owner.notifyStatus(event);
        break;

      case 6:
        CloudListLoader.handleBytes(owner, (byte[]) param);
        break;

      default:
        break;
    }
  }
}
