/*
 * Exposes ComicFavoriteRepository as a UseCase. The two schedulers are passed to the superclass,
 * and the observable built for a ComicChapterEvent is simply the repository's fetch result for it.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class ObservableUseCase4 extends
        UseCase<ComicChapterEvent, BooleanFlag2> {

    public final ComicFavoriteRepository useCase;

    public ObservableUseCase4(ComicFavoriteRepository useCase,
                              Scheduler subscriberThread,
                              Scheduler mainThread) {
        super(subscriberThread, mainThread);
        this.useCase = useCase;
    }

    @Override
    public Observable<BooleanFlag2> buildUserCaseObservable(ComicChapterEvent params) {
        return useCase.fetch(params);
    }
}
