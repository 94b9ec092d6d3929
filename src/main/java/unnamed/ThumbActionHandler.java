/*
 * Handles thumbs-up and thumbs-down requests that arrive as a JsonBundle through fetchTopics. The
 * bundle's key picks thumbUp or thumbDown. Each returns an Observable that, when subscribed,
 * builds a Card from the bundle's docId and channelId and marks it. It then runs the matching use
 * case with the current activity as lifecycle owner and hands the emitter to that use case's
 * observer. One shared instance is reached through getInstance.
 */
package unnamed;

import android.app.Activity;
import android.arch.lifecycle.LifecycleOwner;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ThumbActionHandler implements TopicApi {

    public static volatile ThumbActionHandler instance;

    /**
     * Double-checked locking: the first, unlocked test skips the lock once the instance exists.
     * The second test, inside the lock, stops two threads that both saw null from creating two
     * instances, and the volatile field makes the finished object visible to other threads.
     */
    public static ThumbActionHandler getInstance() {
        if (instance == null) {
            synchronized (ThumbActionHandler.class) {
                if (instance == null) {
                    instance = new ThumbActionHandler();
                }
            }
        }
        return instance;
    }

    @Override
    public Observable<ApiResponse3> fetchTopics(final JsonBundle bundle) {
        final String partialUrl = bundle.key;
        if (TextUtils.equals(partialUrl, "thumbsUpNews")) {
            return thumbUp(bundle);
        } else if (TextUtils.equals(partialUrl, "thumbsDownNews")) {
            return thumbDown(bundle);
        } else {
            // Any other key, including null, gets a single response built from
            // actionNotFoundResult instead of an error signal, so subscribers receive it through
            // onNext.
            return Observable.just(new ApiResponse3(ApiErrorResults.actionNotFoundResult));
        }
    }

    public final Observable<ApiResponse3> thumbUp(final JsonBundle bundle) {
        // Observable.create defers all work to subscription time: nothing is marked or sent when
        // thumbUp returns, and each new subscription builds a fresh card and use case.
        return Observable.create(new ObservableOnSubscribe<ApiResponse3>() {
            @Override
            public void subscribe(final ObservableEmitter<ApiResponse3> e) throws Exception {
                String docId = bundle.data.optString("docId");
                String channelId = bundle.data.optString("channelId");
                Card card = new Card();
                card.id = docId;
                card.channelId = channelId;
                card.thumbUp();
                // getActivityOwner gives null when no activity is current or the current one is
                // not a LifecycleOwner, and the use case receives that value as is.
                ThumbUpUseCase thumbUpUseCase = new ThumbUpUseCase(getActivityOwner(), Schedulers.io(), AndroidSchedulers.mainThread());
                thumbUpUseCase.execute(CardSnapshot.create(card, 0, card.channelId), new ThumbUpObserver(ThumbActionHandler.this, e));
            }
        });
    }

    public final LifecycleOwner getActivityOwner() {
        Activity activity = AppEventRegistry.getInstance().getCurrentActivity();
        if (activity != null && activity instanceof LifecycleOwner) {
            return (LifecycleOwner) activity;
        } else {
            return null;
        }
    }

    /**
     * Same flow as thumbUp, but the card is marked thumbed down, the server is told through
     * ThumbDownUseCase and the result goes through ThumbDownObserver.
     */
    public final Observable<ApiResponse3> thumbDown(final JsonBundle bundle) {
        return Observable.create(new ObservableOnSubscribe<ApiResponse3>() {
            @Override
            public void subscribe(final ObservableEmitter<ApiResponse3> e) throws Exception {
                String docId = bundle.data.optString("docId");
                String channelId = bundle.data.optString("channelId");
                Card card = new Card();
                card.id = docId;
                card.channelId = channelId;
                card.thumbDown();
                ThumbDownUseCase thumbDownUseCase = new ThumbDownUseCase(getActivityOwner(), Schedulers.io(), AndroidSchedulers.mainThread());
                thumbDownUseCase.execute(CardSnapshot.create(card, 0, card.channelId), new ThumbDownObserver(ThumbActionHandler.this, e));
            }
        });
    }
}
