/*
 * Rewrites errors from a following request into domain exceptions, so subscribers can tell a
 * follow-limit or blacklist refusal from other failures. Applied through compose, it changes only
 * the error path; emitted items pass through untouched.
 */
package unnamed;

import com.wellatro.network.exception.ApiException;
import com.wellatro.news.follow.domain.exception.CommonFollowingException;
import com.wellatro.news.follow.domain.exception.FollowingExceedMaximumLimitException;
import com.wellatro.news.follow.domain.exception.FollowingInBlackListException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class FollowingErrorMapper<Response> implements ObservableTransformer<Response, Response> {
    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.onErrorResumeNext(new Function<Throwable, ObservableSource<? extends Response>>() {
            @Override
            public ObservableSource<? extends Response> apply(Throwable throwable) {
                if (throwable instanceof ApiException) {
                    // Code 651 becomes the limit exception, 653 and 654 both become the blacklist
                    // exception, and any other API code, such as 500, becomes the common following
                    // exception.
                    switch (((ApiException) throwable).errorCode) {
                        case 651:
                            return Observable.error(new FollowingExceedMaximumLimitException());
                        case 653:
                        case 654:
                            return Observable.error(new FollowingInBlackListException());
                        default:
                            return Observable.error(new CommonFollowingException());
                    }
                }
                // Any throwable that is not an ApiException is re-emitted unchanged.
                return Observable.error(throwable);
            }
        });
    }
}
