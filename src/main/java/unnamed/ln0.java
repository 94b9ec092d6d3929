package unnamed;

import android.widget.AdapterView;

import com.jakewharton.rxbinding2.widget.RxAdapterView;

import io.reactivex.Observable;

/**
 * Stands for RxBinding's RxAdapterView under its shrunk name: a(view) = itemClicks(view), the
 * positions of the items clicked in an AdapterView.
 */
public final class ln0 {
    private ln0() {
    }

    /** RxAdapterView.itemClicks. */
    public static Observable<Integer> a(AdapterView<?> view) {
        return RxAdapterView.itemClicks(view);
    }
}
