package unnamed;

import io.reactivex.ObservableTransformer;

/**
 * The scheduler transformers under the name some callers use; RxTransformers holds them (request
 * on io, result on the main thread, bound to the host's lifecycle when a host is given).
 */
public final class RxSchedulers {

    private RxSchedulers() {
    }

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return RxTransformers.applySchedulers();
    }

    public static <T> ObservableTransformer<T, T> applySchedulers(Object host) {
        return RxTransformers.applySchedulers(host);
    }

    public static <T> ObservableTransformer<T, T> defaultTransformer() {
        return RxTransformers.defaultTransformer();
    }

    public static <T> ObservableTransformer<T, T> bindLifecycle(Object host) {
        return RxTransformers.bindLifecycle(host);
    }
}
