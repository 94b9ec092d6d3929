/*
 * Use case that yields a String for a query, channel id and source by handing the Params straight
 * to TextQueryRepository.queryText and returning that observable unchanged. The two schedulers go
 * to UseCase as given, and the repository is fixed at construction.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

public class TextQueryUseCase extends UseCase<TextQueryUseCase.Params,String> {


    public final TextQueryRepository repository;

    public TextQueryUseCase(TextQueryRepository repository,Scheduler threadScheduler,Scheduler postScheduler){

        super(threadScheduler,postScheduler);
        this.repository = repository;

    }

    @Override
    public Observable<String> buildUserCaseObservable(Params params) {
        return repository.queryText(params);
    }

    /**
     * Immutable: the three values are set once, and of() only calls the constructor.
     */
    public static class Params{

        public final String query;
        public final String channelId;
        public final String source;


        public Params(String query,String channelId,String source){
            this.query = query;
            this.channelId = channelId;
            this.source = source;
        }

        public String getSource() {
            return source;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getQuery() {
            return query;
        }

        public static Params of(String query,String channelId,String source){
            return new Params(query, channelId, source);
        }
    }

}
