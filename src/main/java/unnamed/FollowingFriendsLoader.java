/*
 * Produces an Observable that emits the cached following-friends list when the requested id
 * belongs to the signed-in user and the refresh policy says no refresh is due, and then completes.
 * In every other case, including no account or no cached list, it completes without emitting.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.follow.UserFriend;
import com.wellatro.news.util.RefreshControlUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

public class FollowingFriendsLoader {
    public Observable<List<UserFriend>> getFollowingFriends(final String userId) {
        return Observable.create(new ObservableOnSubscribe<List<UserFriend>>() {
            @Override
            public void subscribe(ObservableEmitter<List<UserFriend>> emitter) {
                // The account is read at subscription time, so each subscriber sees whoever is
                // signed in at that moment.
                HipuAccount account = UserDataStore.getInstance().getAccount();
                if (account == null) {
                    if (!emitter.isDisposed()) {
                        emitter.onComplete();
                    }
                    return;
                }
                // The account id is compared in its string form; for example, an id of 42 matches
                // only the string "42".
                if (TextUtils.equals(String.valueOf(account.userId), userId) && !RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.REFRESH_USER_FOLLOWING, true)) {
                    // only return cache data for current user
                    if (UserDataStore.getInstance().followingFriends != null && !emitter.isDisposed()) {
                        emitter.onNext(UserDataStore.getInstance().followingFriends);
                    }
                }
                // Checking isDisposed keeps signals from going to a subscriber that has already
                // unsubscribed.
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }
            }
        });
    }
}
