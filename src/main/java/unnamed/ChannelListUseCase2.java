/*
 * Use case that passes both schedulers to the base UseCase and builds its observable by handing
 * the ChannelInfo2 argument straight to RecommendChannelsHelper.fetchChannels.
 */
package unnamed;

import com.wellatro.news.data.Channel;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.List;

public class ChannelListUseCase2 extends UseCase<ChannelInfo2, List<Channel>> {

    public final RecommendChannelsHelper channelRepository;

    public ChannelListUseCase2(RecommendChannelsHelper channelRepository, Scheduler subscribeOn, Scheduler observeOn) {
        super(subscribeOn, observeOn);
        this.channelRepository = channelRepository;
    }

    @Override
    public Observable<List<Channel>> buildUserCaseObservable(ChannelInfo2 channel) {
        return channelRepository.fetchChannels(channel);
    }
}
