package unnamed;

import com.wellatro.thor.domain.exception.BaseFetchDataFailException;
import com.wellatro.thor.domain.exception.FetchDataFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Error step of the talk page's feed request (FeedAdRepository), as NewsListErrorResumeFunction is
 * for the other news lists: any failure that is not already a fetch failure is re-emitted as a
 * FetchDataFailException, so the list shows its usual error tips. Fetch failures pass unchanged.
 */
public class ErrorResumeFunction implements Function<Throwable, ObservableSource<ListResponseWrapper>> {

    @Override
    public ObservableSource<ListResponseWrapper> apply(Throwable error) {
        if (error instanceof BaseFetchDataFailException) {
            return Observable.error(error);
        }
        return Observable.error(new FetchDataFailException(String.valueOf(error.getMessage()), error));
    }
}
