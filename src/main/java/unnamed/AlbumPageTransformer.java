package unnamed;

import com.wellatro.network.exception.ApiException;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;
import com.wellatro.thor.domain.exception.FetchDataFailException;
import com.wellatro.thor.domain.exception.NullDataException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * Sets the tips of a failed page load. The error passes on unchanged, but first the hooks may set
 * its refresh and content tips: onNullData for an empty result, onError with the server's error
 * code for a failed fetch, and decorateBaseException for every fetch failure. The base class
 * keeps the tips the exception already has.
 */
public class AlbumPageTransformer<Response> implements ObservableTransformer<Response, Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.onErrorResumeNext((Throwable throwable) -> {
            decorate(throwable);
            return Observable.error(throwable);
        });
    }

    public void decorate(Throwable throwable) {
        if (throwable instanceof NullDataException) {
            onNullData((NullDataException) throwable);
        } else if (throwable instanceof FetchDataFailException) {
            FetchDataFailException exception = (FetchDataFailException) throwable;
            Throwable cause = exception.getCause();
            int errorCode = cause instanceof ApiException ? ((ApiException) cause).errorCode : -1;
            onError(errorCode, exception);
        }
        if (throwable instanceof BaseFetchDataFailException) {
            decorateBaseException((BaseFetchDataFailException) throwable);
        }
    }

    /**
     * Hook for a load that returned no data.
     */
    public void onNullData(NullDataException exception) {
    }

    /**
     * Hook for a failed fetch; errorCode is the server's code, or -1 when the cause was no
     * server error.
     */
    public void onError(int errorCode, FetchDataFailException exception) {
    }

    /**
     * Hook run last for every fetch failure, null data included.
     */
    public void decorateBaseException(BaseFetchDataFailException exception) {
    }
}
