package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

/**
 * Friend-list step (FriendListTransformer, UserFriendTransformer): keeps at most MAX_COUNT items
 * of an emitted list, the page size the following list asks the server for (FollowingListRequest,
 * limit 200). Generic like its neighbours (FollowingRefreshTransformer, FollowingErrorMapper):
 * other items and shorter lists pass unchanged; a longer list is cut to a new list.
 */
public class LimitOperator<Response> implements ObservableTransformer<Response, Response> {

    public static final int MAX_COUNT = 200;

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.map(new Function<Response, Response>() {
            @Override
            @SuppressWarnings("unchecked")
            public Response apply(Response response) {
                if (response instanceof List && ((List<?>) response).size() > MAX_COUNT) {
                    return (Response) new ArrayList<Object>(((List<?>) response).subList(0, MAX_COUNT));
                }
                return response;
            }
        });
    }
}
