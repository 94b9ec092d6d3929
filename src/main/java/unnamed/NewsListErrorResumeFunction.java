package unnamed;

import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.thor.domain.exception.BaseFetchDataFailException;
import com.wellatro.thor.domain.exception.FetchDataFailException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Error step of a news-list request (PlaybillListApi): any failure that is not already a fetch
 * failure is re-emitted as a FetchDataFailException, so the list shows its usual error tips
 * (BaseFetchDataFailException.refreshTip). Fetch failures pass unchanged.
 */
public class NewsListErrorResumeFunction implements Function<Throwable, ObservableSource<FetchNewsListResponse>> {

    @Override
    public ObservableSource<FetchNewsListResponse> apply(Throwable error) {
        if (error instanceof BaseFetchDataFailException) {
            return Observable.error(error);
        }
        return Observable.error(new FetchDataFailException(String.valueOf(error.getMessage()), error));
    }
}
