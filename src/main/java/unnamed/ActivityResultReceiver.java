package unnamed;

import android.content.Intent;

/**
 * Receives the result of an activity that a helper (share, QQ, QZone) started from a host
 * activity; the host hands every onActivityResult on to it. Returns true when it handled it.
 */
public interface ActivityResultReceiver {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
