/*
 * Chains two transformers over a stream of UserFriend lists. LimitOperator is applied first, and
 * FollowingRefreshTransformer then works on its output, so swapping the compose calls would change
 * what the second one sees.
 */
package unnamed;

import com.wellatro.news.ui.follow.UserFriend;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.List;

public class UserFriendTransformer implements ObservableTransformer<List<UserFriend>, List<UserFriend>> {
    @Override
    public ObservableSource<List<UserFriend>> apply(Observable<List<UserFriend>> upstream) {
        return upstream.compose(new LimitOperator<>())
            .compose(new FollowingRefreshTransformer<>());
    }
}
