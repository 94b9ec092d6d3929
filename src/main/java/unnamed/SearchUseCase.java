/*
 * Use case that hands SearchParams to a ChangeCityUseCase and returns its switchCity observable as
 * the String result. The two schedulers are passed to the UseCase base class. SearchParams is an
 * immutable holder for the five values.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class SearchUseCase extends UseCase<SearchUseCase.SearchParams, String> {

    public final ChangeCityUseCase repository;

    public SearchUseCase(final ChangeCityUseCase repository,
                         final Scheduler threadExecutor,
                         final Scheduler postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<String> buildUserCaseObservable(final SearchParams searchParams) {
        // Builds the observable by delegating straight to switchCity; this class adds no steps of
        // its own.
        return repository.switchCity(searchParams);
    }

    public static class SearchParams {
        public final String title;
        public final String url;
        public final boolean refresh;
        public final String source;
        public final String category;

        /**
         * Parameters go title, url, source, category, refresh, which differs from the field
         * declaration order; of uses the same order.
         */
        public SearchParams(String title, String url, String source, String category, boolean refresh) {
            this.title = title;
            this.url = url;
            this.source = source;
            this.category = category;
            this.refresh = refresh;
        }

        public String getCategory() {
            return category;
        }

        public String getSource() {
            return source;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public boolean isRefresh() {
            return refresh;
        }

        static public SearchParams of(String title, String url, String source, String category, boolean refresh) {
            return new SearchParams(title, url, source, category, refresh);
        }
    }
}
