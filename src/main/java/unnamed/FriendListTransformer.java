/*
 * RxJava transformer that passes a friend-list stream through four stages in a fixed order:
 * following refresh, sort, limit, then error mapping.
 */
package unnamed;

import com.wellatro.news.ui.follow.UserFriend;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

import java.util.List;

public class FriendListTransformer implements
    ObservableTransformer<List<UserFriend>, List<UserFriend>> {
  @Override
  public ObservableSource<List<UserFriend>> apply(Observable<List<UserFriend>> upstream) {
    // Each compose wraps the stream built so far. The stages therefore apply in the written order,
    // and the last one receives the output, including errors, of all earlier stages.
    return upstream.compose(new FollowingRefreshTransformer<List<UserFriend>>())
        .compose(new SortOperator<List<UserFriend>>())
        .compose(new LimitOperator<List<UserFriend>>())
        .compose(new FollowingErrorMapper<List<UserFriend>>());
  }
}
