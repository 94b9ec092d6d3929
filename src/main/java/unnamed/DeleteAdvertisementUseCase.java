/*
 * Deletes an advertisement card as a use case: the card is passed to FloatingAdManager2's
 * addDeletedAd and removed from the listener ListenerStack reports as current, and one empty
 * UseCaseResult is emitted.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;

import com.wellatro.ad.data.AdvertisementCard;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

/**
 * UseCase to delete advertisement
 */
public class DeleteAdvertisementUseCase extends LifecycleUseCase<DeleteAdvertisementUseCase.DeleteParams, UseCaseResult> {
    public DeleteAdvertisementUseCase(LifecycleOwner owner, Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        super(owner, subscribeOnScheduler, observeOnScheduler);
    }

    @Override
    public Observable<UseCaseResult> buildUserCaseObservable(DeleteParams params) {
        // Both side effects run in this method body, before the returned Observable is subscribed.
        FloatingAdManager2.getInstance().addDeletedAd(params.card);
        ListenerStack.getInstance().current().deleteCard(params.card);
        return Observable.just(UseCaseResult.create());
    }

    public static final class DeleteParams {
        public AdvertisementCard card;

        /**
         * Wraps the card as given; it is not checked for null.
         */
        public static DeleteParams of(AdvertisementCard card) {
            DeleteParams params = new DeleteParams();
            params.card = card;
            return params;
        }
    }
}
