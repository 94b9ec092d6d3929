/*
 * Wraps a check of the relation between two strings as a LifecycleUseCase that emits a Boolean on
 * the given schedulers. buildUserCaseObservable unpacks the Params pair and passes both values to
 * the repository's checkFriendship.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class PairCheckUseCase extends LifecycleUseCase<PairCheckUseCase.Params, Boolean> {

    public final UserFriendService repository;

    public PairCheckUseCase(Scheduler subscribeOnScheduler, Scheduler observeOnScheduler) {
        super(subscribeOnScheduler, observeOnScheduler);
        // The repository is taken from the FriendRepository singleton once, at construction,
        // rather than passed in.
        this.repository = FriendRepository.getInstance();
    }

    @Override
    public Observable<Boolean> buildUserCaseObservable(Params params) {
        return repository.checkFriendship(Params.getFirst(params), Params.getSecond(params));
    }


    /**
     * An immutable pair of strings. of() and the constructor are interchangeable. The static
     * getters dereference their argument, so a null Params throws NullPointerException.
     */
    public static final class Params {


        public final String first;
        public final String second;

        public Params(String first, String second) {
            this.first = first;
            this.second = second;
        }

        public static String getFirst(Params params) {
            return params.first;
        }

        public static String getSecond(Params params) {
            return params.second;
        }

        public static Params of(String first, String second) {
            return new Params(first, second);
        }
    }
}
