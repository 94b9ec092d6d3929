/*
 * Tells whether the user named in a FollowRequest is among the signed-in account's friends,
 * emitting one Boolean. With no account or a user id of 0 or less it emits false at once;
 * otherwise it loads that id's friend list from FriendRepository and compares each friend's utk
 * with the request's.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.follow.UserFriend;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Scheduler;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;

public class FriendCheckUseCase extends LifecycleUseCase<FollowRequest, Boolean> {
    public final FriendRepository friendRepository;

    public FriendCheckUseCase(Scheduler scheduler, Scheduler scheduler2) {
        super(scheduler, scheduler2);
        friendRepository = FriendRepository.getInstance();
    }

    @Override
    public Observable<Boolean> buildUserCaseObservable(final FollowRequest request) {
        HipuAccount account = UserDataStore.getInstance().getAccount();
        if (account == null || account.userId <= 0) {
            return Observable.just(false);
        }
        return friendRepository.getFriendList(String.valueOf(account.userId))
                .flatMap(new Function<List<UserFriend>, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull List<UserFriend> userFriends) {
                        // TextUtils.equals counts two nulls as equal, so a null request utk
                        // matches a friend whose utk is also null.
                        String reqUtk = request.utk;
                        for (UserFriend friend : userFriends) {
                            if (friend != null && TextUtils.equals(reqUtk, friend.mUtk)) {
                                return Observable.just(true);
                            }
                        }
                        return Observable.just(false);
                    }
                });
    }
}
