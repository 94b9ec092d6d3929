package unnamed;

import com.wellatro.news.ui.migu.MiguClassify;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.MiguTvChannelListPresenter;

/**
 * Members injector of MiguTvChannelListPresenter (MiguTvChannelListPresenterFactory): sets the
 * channel data and the chosen classify that its refresh payload is built from.
 */
public final class MiguTvChannelListPresenterInjector implements MembersInjector2<MiguTvChannelListPresenter> {
    public static void injectChannelData(MiguTvChannelListPresenter instance, ChannelData channelData) {
        instance.channelData = channelData;
    }

    public static void injectMiguClassify(MiguTvChannelListPresenter instance, MiguClassify classify) {
        instance.classify = classify;
    }
}
