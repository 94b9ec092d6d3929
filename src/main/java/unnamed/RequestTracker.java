package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * A class for tracking, canceling, and restarting in progress, completed, and
 * failed requests.
 */
public class RequestTracker {
  /**
   * Weak keys let requests that nothing else references drop out without being removed.
   * pendingRequests holds strong references, so queued requests stay alive until they are resumed
   * or cleared.
   */
  public final Set<Request> requests =
      Collections.newSetFromMap(new WeakHashMap<Request, Boolean>());
  // A list of requests that have not completed and are queued to be run again later.
  public final List<Request> pendingRequests = new ArrayList<>();
  public boolean paused;

  /**
   * Starts tracking the given request.
   */
  public void addRequest(@NonNull Request request) {
    requests.add(request);
    if (!paused) {
      request.begin();
    } else {
      request.clear();
      Log.isLoggable("RequestTracker", Log.VERBOSE);
      pendingRequests.add(request);
    }
  }

  /**
   * Clears all tracked requests and stops tracking them.
   */
  public void clearRequests() {
    // Loops over a snapshot because removeRequest removes from the set during the loop.
    for (Request request : BitmapUtil2.getSnapshot(requests)) {
      // False clears each request without recycling it.
      removeRequest(request, false);
    }
    pendingRequests.clear();
  }

  /**
   * Stops tracking the given request, clears it and recycles it.
   */
  public boolean cancelRequest(@Nullable Request request) {
    return removeRequest(request, true);
  }

  public final boolean removeRequest(@Nullable Request request, boolean isCancelable) {
    if (request == null) {
      // A null request counts as already removed.
      return true;
    }
    boolean isOwnedByUs = requests.remove(request);
    // Avoid short circuiting.
    isOwnedByUs = pendingRequests.remove(request) || isOwnedByUs;
    if (isOwnedByUs) {
      request.clear();
      if (isCancelable) {
        request.recycle();
      }
    }
    return isOwnedByUs;
  }

  /**
   * Pauses all requests and clears and stops any in progress requests.
   */
  public void pauseRequests() {
    paused = true;
    // Only running requests are queued. Requests that never started stay tracked but are not put
    // on the pending list.
    for (Request request : BitmapUtil2.getSnapshot(requests)) {
      if (request.isRunning()) {
        request.clear();
        pendingRequests.add(request);
      }
    }
  }

  /**
   * Restarts requests that haven't completed.
   */
  public void restartRequests() {
    for (Request request : BitmapUtil2.getSnapshot(requests)) {
      // Completed and cancelled requests are left untouched.
      if (!request.isComplete() && !request.isCancelled()) {
        request.clear();
        if (!paused) {
          request.begin();
        } else {
          pendingRequests.add(request);
        }
      }
    }
  }

  /**
   * Restarts all pending requests.
   */
  public void resumeRequests() {
    // Begins every tracked request that is incomplete and not running, not only queued ones, then
    // empties the queue.
    paused = false;
    for (Request request : BitmapUtil2.getSnapshot(requests)) {
      if (!request.isComplete() && !request.isRunning()) {
        request.begin();
      }
    }
    pendingRequests.clear();
  }

  @Override
  public String toString() {
    return super.toString() + "{numRequests=" + requests.size() + ", isPaused=" + paused + "}";
  }
}
