package unnamed;

import com.wellatro.news.ui.follow.UserFriend;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Friend-list step (FriendListTransformer): sorts an emitted list of UserFriend by the name the
 * friend lists show (mNickName, UserFriendViewHolder), in Chinese collation order. Generic like
 * its neighbours (FollowingRefreshTransformer, FollowingErrorMapper): other items pass unchanged.
 * The upstream list is not modified; a sorted copy goes downstream.
 */
public class SortOperator<Response> implements ObservableTransformer<Response, Response> {

    @Override
    public ObservableSource<Response> apply(Observable<Response> upstream) {
        return upstream.map(new Function<Response, Response>() {
            @Override
            @SuppressWarnings("unchecked")
            public Response apply(Response response) {
                if (!(response instanceof List)) {
                    return response;
                }
                List<Object> sorted = new ArrayList<Object>((List<?>) response);
                for (Object item : sorted) {
                    if (!(item instanceof UserFriend)) {
                        return response;
                    }
                }
                final Collator collator = Collator.getInstance(Locale.CHINA);
                Collections.sort(sorted, new Comparator<Object>() {
                    @Override
                    public int compare(Object a, Object b) {
                        String nameA = ((UserFriend) a).mNickName == null ? "" : ((UserFriend) a).mNickName;
                        String nameB = ((UserFriend) b).mNickName == null ? "" : ((UserFriend) b).mNickName;
                        return collator.compare(nameA, nameB);
                    }
                });
                return (Response) sorted;
            }
        });
    }
}
