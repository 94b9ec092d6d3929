/*
 * Keeps a Context for callers and builds ObservableUseCase3 objects. Each call makes a new one
 * over the given comic reading history repository and IO and main schedulers.
 */
package unnamed;

import android.content.Context;

import io.reactivex.Scheduler;

public class UseCaseModule {

    public Context context;


    public UseCaseModule(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public ObservableUseCase3 createUseCase(ComicReadingHistoryRepository comicReadingHistoryRepository,
                                            Scheduler schedulerOnIO, Scheduler schedulerOnMain){
        return new ObservableUseCase3(comicReadingHistoryRepository,schedulerOnIO,schedulerOnMain);
    }
}
