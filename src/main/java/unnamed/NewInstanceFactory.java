package unnamed;

import dagger.internal.Factory;

/**
 * Stateless provider shared through INSTANCE. Each get() returns a new TrackRemoteSource (the
 * Ximalaya player list's remote source).
 */
public final class NewInstanceFactory implements Factory<TrackRemoteSource> {
  public static final NewInstanceFactory INSTANCE = new NewInstanceFactory();

  @Override
  public TrackRemoteSource get() {  
    return provideTrackRemoteSource();
  }

  public static NewInstanceFactory getInstance() {
    return INSTANCE;
  }

  public static TrackRemoteSource provideTrackRemoteSource() {  
    return new TrackRemoteSource();
  }
}
