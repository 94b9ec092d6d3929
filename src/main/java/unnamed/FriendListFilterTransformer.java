/*
 * Rx transformer over lists of UserFriend that keeps the keyword given at construction and hands
 * each apply call to a new FollowingRefreshTransformer built from that keyword.
 */
package unnamed;

import com.wellatro.news.ui.follow.UserFriend;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.List;

public class FriendListFilterTransformer implements ObservableTransformer<List<UserFriend>, List<UserFriend>> {

    public final String keyword;

    public FriendListFilterTransformer(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public ObservableSource<List<UserFriend>> apply(Observable<List<UserFriend>> upstream) {
        return upstream.compose(new FollowingRefreshTransformer<>(keyword));
    }
}
