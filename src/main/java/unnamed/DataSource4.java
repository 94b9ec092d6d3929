/*
 * Source that loads a stream of DataResult values for a given Android context.
 */
package unnamed;

import android.content.Context;

import io.reactivex.Observable;

public interface DataSource4 {
    Observable<DataResult> load(Context context);
}
