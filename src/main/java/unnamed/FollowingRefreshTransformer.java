/*
 * An RxJava transformer that passes every item through unchanged and, as a side effect, stores a
 * followed-users list in UserDataStore. Whether it acts is fixed when it is built: the userId
 * constructor enables it only for the current account, and the no-argument constructor always
 * enables it.
 */
package unnamed;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.follow.UserFriend;
import com.wellatro.news.util.RefreshControlUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Updates UserDataStore with the following friends list emitted by the upstream.
 */
public class FollowingRefreshTransformer<Response> implements ObservableTransformer<Response, Response> {
    public boolean applicable;

    public FollowingRefreshTransformer(String userId) {
        // only update UserDataStore for the current account's user id
        HipuAccount account = UserDataStore.getInstance().getAccount();
        // Ids are compared as strings, so a userId of "123" matches an account.userId of 123. With
        // no account, the transformer stays disabled.
        applicable = (account != null && TextUtil.isEqual(userId, String.valueOf(account.userId)));
    }

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.doOnNext(new Consumer<Response>() {
            @Override
            public void accept(Response keywordObservable) {
                if (!applicable) {
                    return;
                }

                if (keywordObservable instanceof List) {
                    List results = (List) keywordObservable;
                    // Only lists qualify. An empty list counts, so it replaces the stored friends
                    // with nothing. A non-empty list must start with a UserFriend, and later
                    // elements are not checked. The store is marked dirty, the refresh is recorded
                    // and the list is saved, in that order.
                    if (results.isEmpty() || results.get(0) instanceof UserFriend) {
                        UserDataStore.getInstance().followingFriendsDirty = true;
                        UserDataStore.getInstance().followingFriends = results;
                        RefreshControlUtil.markOperationRun(RefreshControlUtil.OPERATION.REFRESH_USER_FOLLOWING);
                        UserDataStore.getInstance().saveFollowingFriends();
                    }
                }
            }
        });
    }

    public FollowingRefreshTransformer() {
        applicable = true;
    }
}
