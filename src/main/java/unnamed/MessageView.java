/*
 * View contract for showing a loading state keyed by a drawable URI, a plain message, or a message
 * with an action label.
 */
package unnamed;

import android.support.annotation.NonNull;

public interface MessageView extends Lifecycle2 {

  void setLoading(String drawableUri, boolean loading);

  void showMessage(String imageUrl, String title, String message);

  void showMessageWithAction(
      String imageUrl, String title, @NonNull String message, String actionLabel);
}
