/*
 * Runnable that delivers one response code and its headers to a ParcelableNetworkListener,
 * wrapping them in a ParcelableHeader. The StreamReceiver argument is not stored, and a
 * RemoteException from the listener is dropped silently.
 */
package unnamed;

import android.os.RemoteException;

import anetwork.channel.aidl.ParcelableHeader;
import anetwork.channel.aidl.ParcelableNetworkListener;

import java.util.Map;

public class ResponseCodeNotifier implements Runnable {
  public final ParcelableNetworkListener listener;
  public final int code;
  public final Map headers;

  public ResponseCodeNotifier(StreamReceiver streamReceiver,
      ParcelableNetworkListener listener, int code, Map headers) {
    this.listener = listener;
    this.code = code;
    this.headers = headers;
  }

  @Override public void run() {
    try {
      this.listener.onResponseCode(code, new ParcelableHeader(code, headers));
    } catch (RemoteException e) {
    }
  }
}
