/*
 * Holds one static hook targeted at Lollipop whose body does nothing, so calling it has no effect.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;

public class ApiCompat {
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public static void applyLollipopWindow(int color, Context context) {
    // Intentionally a no-op.
  }
}
