/*
 * Exposes item clicks of an AdapterView as an Observable of Integer positions.
 */
package unnamed;

import android.support.annotation.CheckResult;
import android.support.annotation.NonNull;
import android.widget.Adapter;
import android.widget.AdapterView;

import io.reactivex.Observable;

public final class RxAdapterView {
	@CheckResult
	@NonNull
	public static <T extends Adapter> Observable<Integer> itemClickPositions(@NonNull AdapterView<T> view) {
		// A null view fails at once with the message view == null. @CheckResult flags callers that
		// discard the returned observable.
		ArgumentChecks.checkNotNull(view, "view == null");
		return new AdapterItemClickObservable(view);
	}
}
