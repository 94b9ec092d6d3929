/*
 * Loads a page of friend recommendations from the FriendRepository singleton and turns each page,
 * or a failure, into a FriendListResult. buildUserCaseObservable passes the params' refresh flag,
 * page and key array to the repository and maps each FriendPage to a result with errorCode 0.
 * FriendListParams holds one or two keys. FriendListResult's errorCode starts at 1, so only
 * results built by ofFriends report 0.
 */
package unnamed;

import com.wellatro.network.exception.ApiException;
import com.wellatro.news.ui.follow.UserFriend;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;

public class FriendListUseCase extends LifecycleUseCase<FriendListUseCase.FriendListParams, FriendListUseCase.FriendListResult> {
    public final UserFriendService repository;

    public FriendListUseCase(Scheduler subscriberOn, Scheduler observerOn) {
        super(subscriberOn, observerOn);
        repository = FriendRepository.getInstance();
    }

    @Override
    public Observable<FriendListResult> buildUserCaseObservable(FriendListParams friendListParams) {
        return repository.getFriendRecommendations(
                FriendListParams.getForceRefresh(friendListParams),
                FriendListParams.getPage(friendListParams),
                FriendListParams.getKeys(friendListParams)
        ).flatMap(new Function<FriendPage, ObservableSource<FriendListResult>>() {
            @Override
            public ObservableSource<FriendListResult> apply(@NonNull FriendPage friendPage) {
                return Observable.just(FriendListResult.ofFriends(friendPage.friends, friendPage.hasMore));
            }
        }).onErrorReturn(new Function<Throwable, FriendListResult>() {
            @Override
            public FriendListResult apply(@NonNull Throwable throwable) {
                if (throwable instanceof ApiException) {
                    // Keeps the server's code, so callers can tell API errors apart from the
                    // generic errorCode 1.
                    return FriendListResult.ofError(((ApiException) throwable).errorCode);
                } else {
                    // Every failure that is not an ApiException returns this same static instance,
                    // with errorCode 1 and null friends.
                    return FriendListResult.errorResult;
                }
            }
        });
    }

    public static final class FriendListParams {

        public final boolean forceRefresh;
        public final int page;
        public final String[] keys;

        /**
         * Gives a keys array of length two. Only the forKeysRefreshing and forKeys factories call
         * this constructor, with forceRefresh true and false respectively.
         */
        public FriendListParams(String key1, String key2, boolean forceRefresh, int page) {
            this.forceRefresh = forceRefresh;
            this.page = page;
            this.keys  = new String[] {key1, key2};
        }

        /**
         * The single-key form never forces a refresh and gives a keys array of length one.
         */
        public FriendListParams(String key1, int page) {
            this.forceRefresh = false;
            this.keys = new String[] {key1};
            this.page = page;
        }


        public static boolean getForceRefresh(FriendListParams params) {
            return params.forceRefresh;
        }

        public static int getPage(FriendListParams params) {
            return params.page;
        }

        public static String[] getKeys(FriendListParams params) {
            return params.keys;
        }

        public static FriendListParams forKey(String key, int page) {
            return new FriendListParams(key, page);
        }

        public static FriendListParams forKeysRefreshing(String key1, String key2, int page) {
            return new FriendListParams(key1, key2, true, page);
        }

        public static FriendListParams forKeys(String key1, String key2, int page) {
            return new FriendListParams(key1, key2, false, page);
        }
    }

    public static final class FriendListResult {
        public int errorCode = 1;
        public List<UserFriend> friends;
        public boolean hasMore;
        public static FriendListResult errorResult = new FriendListResult();

        public static FriendListResult ofError(int errorCode) {
            FriendListResult result = new FriendListResult();
            result.errorCode = errorCode;
            return result;
        }

        public static FriendListResult ofFriends(List<UserFriend> friends, boolean hasMore) {
            FriendListResult result = new FriendListResult();
            result.friends = friends;
            result.hasMore = hasMore;
            result.errorCode = 0;
            return result;
        }
    }
}
