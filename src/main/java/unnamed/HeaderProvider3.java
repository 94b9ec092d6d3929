/*
 * A single-method contract for building a header string; implementations may return null.
 */
package unnamed;

import android.support.annotation.Nullable;

public interface HeaderProvider3 {
  @Nullable String buildHeader();
}
