/*
 * Dagger factory for the full-program presenter, built from a refresh presenter, the channel data
 * and the program data. Each get call reads all three providers and constructs a new presenter,
 * passing them in that order; nothing is cached.
 */
package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.MiguFullProgramData;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation.MiguFullProgramPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.fullprogram.presentation.MiguFullProgramRefreshPresenter;
import javax.inject.Provider;

public final class MiguFullProgramPresenterFactory implements Factory<MiguFullProgramPresenter> {
    public final Provider<MiguFullProgramRefreshPresenter> refreshPresenterProvider;
    public final Provider<ChannelData> channelDataProvider;
    public final Provider<MiguFullProgramData> dataProvider;

    public MiguFullProgramPresenterFactory(
            Provider<MiguFullProgramRefreshPresenter> refreshPresenterProvider, Provider<ChannelData> channelDataProvider, Provider<MiguFullProgramData> dataProvider) {
        this.refreshPresenterProvider = refreshPresenterProvider;
        this.channelDataProvider = channelDataProvider;
        this.dataProvider = dataProvider;
    }

    public static MiguFullProgramPresenterFactory create(
            Provider<MiguFullProgramRefreshPresenter> refreshPresenterProvider, Provider<ChannelData> channelDataProvider, Provider<MiguFullProgramData> dataProvider) {
        return new MiguFullProgramPresenterFactory(refreshPresenterProvider, channelDataProvider, dataProvider);
    }

    /**
     * Static so generated code can build the presenter straight from providers. The argument order
     * matches the presenter constructor, and since the three types differ a swap would not
     * compile.
     */
    public static MiguFullProgramPresenter provideInstance(
            Provider<MiguFullProgramRefreshPresenter> refreshPresenterProvider, Provider<ChannelData> channelDataProvider, Provider<MiguFullProgramData> dataProvider) {
        return new MiguFullProgramPresenter(refreshPresenterProvider.get(), channelDataProvider.get(), dataProvider.get());
    }

    /**
     * Uses the providers stored at construction; create is only a static alias for the
     * constructor.
     */
    @Override
    public MiguFullProgramPresenter get() {
        return provideInstance(refreshPresenterProvider, channelDataProvider, dataProvider);
    }
}
