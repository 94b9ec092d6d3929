package unnamed;

import com.wellatro.thor.domain.exception.BaseFetchDataFailException;
import com.wellatro.thor.domain.exception.FetchDataFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * Retry and error conversion of a list request (the Xima album lists): a request that failed on
 * the network is tried once more at once (RxTransformers.retry, the one-retry policy the API
 * requests use); an error that is left becomes a FetchDataFailException, so the list's error tips
 * (BaseFetchDataFailException.refreshTip) apply. Fetch failures pass unchanged.
 */
public class ErrorRetryTransformer<T> implements ObservableTransformer<T, T> {

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.compose(RxTransformers.<T>retry(1, 0))
                .onErrorResumeNext(new Function<Throwable, ObservableSource<? extends T>>() {
                    @Override
                    public ObservableSource<? extends T> apply(Throwable error) {
                        if (error instanceof BaseFetchDataFailException) {
                            return Observable.error(error);
                        }
                        return Observable.error(new FetchDataFailException(String.valueOf(error.getMessage()), error));
                    }
                });
    }
}
