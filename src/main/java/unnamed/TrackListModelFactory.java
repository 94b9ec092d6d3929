package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory of the Ximalaya player list's TrackListModel, built from the play-list source
 * and the remote source.
 */
public final class TrackListModelFactory implements Factory<TrackListModel> {
    public final Provider<SubscribedTrackSource> playlistSourceProvider;
    public final Provider<TrackRemoteSource> remoteSourceProvider;

    public TrackListModelFactory(Provider<SubscribedTrackSource> playlistSourceProvider,
                                 Provider<TrackRemoteSource> remoteSourceProvider) {
        this.playlistSourceProvider = playlistSourceProvider;
        this.remoteSourceProvider = remoteSourceProvider;
    }

    @Override
    public TrackListModel get() {
        return new TrackListModel(playlistSourceProvider.get(), remoteSourceProvider.get());
    }

    public static TrackListModelFactory create(Provider<SubscribedTrackSource> playlistSourceProvider,
                                               Provider<TrackRemoteSource> remoteSourceProvider) {
        return new TrackListModelFactory(playlistSourceProvider, remoteSourceProvider);
    }
}
