package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.ui.follow.UserFriend;
import com.wellatro.news.ui.newslist.data.UgcInfo;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Follows, unfollows and looks up the author of a UGC card (by the author's utk), for the
 * video rows and Jike cards that show a follow button. Results go to the row as ResultCallback.onResult(followed,
 * pending): pending true while the request runs (the row shows the state but keeps its own flag),
 * false with the outcome. The same follow events as elsewhere (FollowStateEvent, NamedValueEvent)
 * are posted, so other views of the same author follow suit. Like WeMediaFollowHandler for
 * we-media channels.
 */
public class UgcFollowHandler {
    public final Context context;

    public UgcFollowHandler(Context context) {
        this.context = context;
    }

    public static String authorUtk(UgcCard card) {
        UgcInfo info = card != null ? card.getUgcInfo() : null;
        return info != null ? info.utk : null;
    }

    public void follow(UgcCard card, final ItemAnimationCallback.ResultCallback callback) {
        final String utk = authorUtk(card);
        if (TextUtils.isEmpty(utk)) {
            callback.onResult(false, false);
            return;
        }
        callback.onResult(true, true);
        EventBus.getDefault().post(new FollowStateEvent(utk, true, false));
        RxRequestFactory.createDefaultTask().execute(new FollowRequest(utk), new ResultObserver<List<UserFriend>>() {
            @Override
            public void onNext(List<UserFriend> friends) {
                EventBus.getDefault().post(new NamedValueEvent(utk, 0));
                EventBus.getDefault().post(new FollowStateEvent(utk, false, true));
                callback.onResult(true, false);
            }

            @Override
            public void onError(Throwable e) {
                EventBus.getDefault().post(new FollowStateEvent(utk, false, false));
                FollowErrorHandler.showFollowError(e);
                callback.onResult(false, false);
            }
        });
    }

    public void unfollow(UgcCard card, final ItemAnimationCallback.ResultCallback callback) {
        final String utk = authorUtk(card);
        if (TextUtils.isEmpty(utk)) {
            callback.onResult(false, false);
            return;
        }
        callback.onResult(false, true);
        EventBus.getDefault().post(new FollowStateEvent(utk, true, true));
        RxRequestFactory.createJsonTask().execute(new FollowRequest(utk), new ResultObserver<List<UserFriend>>() {
            @Override
            public void onNext(List<UserFriend> friends) {
                EventBus.getDefault().post(new NamedValueEvent(utk, 1));
                EventBus.getDefault().post(new FollowStateEvent(utk, false, false));
                callback.onResult(false, false);
            }

            @Override
            public void onError(Throwable e) {
                EventBus.getDefault().post(new FollowStateEvent(utk, false, true));
                callback.onResult(true, false);
            }
        });
    }

    /** Asks whether the current user follows the card's author; a failed lookup counts as no. */
    public void queryFollowState(UgcCard card, final ItemAnimationCallback.ResultCallback callback) {
        String utk = authorUtk(card);
        if (TextUtils.isEmpty(utk)) {
            callback.onResult(false, false);
            return;
        }
        RxRequestFactory.createSingleTask().execute(new FollowRequest(utk), new ResultObserver<Boolean>() {
            @Override
            public void onNext(Boolean following) {
                callback.onResult(Boolean.TRUE.equals(following), false);
            }

            @Override
            public void onError(Throwable e) {
                callback.onResult(false, false);
            }
        });
    }

    public void checkFollowState(UgcCard card, ItemAnimationCallback.ResultCallback callback) {
        queryFollowState(card, callback);
    }

    public void refreshFollowState(UgcCard card, ItemAnimationCallback.ResultCallback callback) {
        queryFollowState(card, callback);
    }
}
