/*
 * Creates a ConnectivityListener for a context that reports through the given callback.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;

public interface ViewFactory {
    @NonNull
    ConnectivityListener create(@NonNull Context context, @NonNull ConnectivityListener.ConnectivityCallback callBack);
}
