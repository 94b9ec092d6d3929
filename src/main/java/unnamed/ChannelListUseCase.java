/*
 * Runs a channel fetch as a use case. buildUserCaseObservable asks the repository for the channels
 * matching the given Params and, if a transformer was set, composes it onto that stream. Result2
 * holds the fetched channels, and Params carries only the channel id.
 */
package unnamed;

import com.wellatro.news.data.Channel;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

import java.util.ArrayList;
import java.util.List;

public class ChannelListUseCase extends LifecycleUseCase<ChannelListUseCase.Params, ChannelListUseCase.Result2> {
    public final ChannelRepository repository;
    public ObservableTransformer<Result2 , Result2> transformer;

    public ChannelListUseCase(ChannelRepository repo , Scheduler bgThread , Scheduler uiThread){
        super(bgThread , uiThread);
        repository = repo;
    }
    @Override
    public Observable<Result2> buildUserCaseObservable(Params channelListUseCase) {
        // The transformer is read when the observable is built, so setTransformer has to be called
        // before that to have any effect.
        if(transformer != null ) return repository.fetchChannels(channelListUseCase).compose(transformer);
        else return repository.fetchChannels(channelListUseCase);
    }

    public void setTransformer(ObservableTransformer<Result2 , Result2> transformer){
        this.transformer = transformer;
    }

    public static class Result2{
        public final List<Channel> channels = new ArrayList<>();
        public  Result2(){}

        public List<Channel> getChannels(){
            return  channels;
        }

        public Result2( List<Channel>   channels ){
            // A null or empty input leaves channels as the empty list from the field initializer,
            // never null.
            if( channels == null || channels.isEmpty() ) return;
            this.channels.addAll(channels);
        }
    }

    public static class Params {
        public final String channelId;

        public Params(String channelId){
            this.channelId = channelId;
        }

        public String getChannelId(){
            return  channelId;
        }
    }
}
