/*
 * Wraps a repository's dislikeNews call as a UseCase that receives an executor scheduler and a UI
 * scheduler on construction; building the observable just hands the DislikeParams to the
 * repository.
 */
package unnamed;

import com.wellatro.apidatasource.api.doc.reponse.DislikeNewsBean;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class DislikeNewsUseCase extends UseCase<DislikeParams, DislikeNewsBean> {
    public ComicFavoriteRepository useCase;

    public DislikeNewsUseCase(
        ComicFavoriteRepository useCase,
        Scheduler executorThread,
        Scheduler uiThread) {
        super(executorThread, uiThread);
        this.useCase = useCase;
    }

    @Override
    public Observable<DislikeNewsBean> buildUserCaseObservable(DislikeParams params) {
        return useCase.dislikeNews(params);
    }
}
