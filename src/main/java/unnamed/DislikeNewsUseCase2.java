/*
 * Use case that hands a dislike request to CardListRepository2.dislike and returns its observable
 * unchanged; the two schedulers go to UseCase.
 */
package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class DislikeNewsUseCase2 extends UseCase<StringListRequest, DislikeNewsBean> {
    public CardListRepository2 repository;

    public DislikeNewsUseCase2(CardListRepository2 dataRepository, Scheduler worker, Scheduler scheduler) {
        super(worker, scheduler);
        repository = dataRepository;
    }

    @Override
    public Observable<DislikeNewsBean> buildUserCaseObservable(StringListRequest stringListRequest) {
        return repository.dislike(stringListRequest);
    }
}
