/*
 * Deprecated contract for acting on a card summary within a context. Both arguments are declared
 * non-null.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

@Deprecated
public interface PageActionHandler {
    void handleAction(@NonNull Context context, @NonNull CardSummary cardSummary);
}
