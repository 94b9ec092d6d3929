package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of the live-video card list source.
 */
public final class VideoLiveListSourceFactory implements Factory<VideoLiveListSource> {
    public final Provider<CardRepoHelper> cardRepoHelperProvider;

    public VideoLiveListSourceFactory(Provider<CardRepoHelper> cardRepoHelperProvider) {
        this.cardRepoHelperProvider = cardRepoHelperProvider;
    }

    public static VideoLiveListSourceFactory create(Provider<CardRepoHelper> cardRepoHelperProvider) {
        return new VideoLiveListSourceFactory(cardRepoHelperProvider);
    }

    /** Builds a new VideoLiveListSource on every get(), reading each provider in constructor order. */
    @Override
    public VideoLiveListSource get() {
        return new VideoLiveListSource(cardRepoHelperProvider.get());
    }
}
