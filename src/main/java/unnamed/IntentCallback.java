/*
 * Callback with one method for a delivered Intent and one for completion.
 */
package unnamed;

import android.content.Intent;

public interface IntentCallback {
    void onIntent(Intent data);
    void onComplete();
}
