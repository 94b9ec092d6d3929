/*
 * Adds to BaseMessageHandler one call that shows a text message for a Context.
 */
package unnamed;

import android.content.Context;

public interface MessageHandler extends BaseMessageHandler {
    void showMessage(Context context, String message);
}
