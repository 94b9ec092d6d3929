package unnamed;

/**
 * The factory is a shared instance, but every get() builds a new SubscribedTrackSource.
 */
public final class SingletonFactory2 implements TypedProvider<SubscribedTrackSource> {
  public static final SingletonFactory2 INSTANCE = new SingletonFactory2();

  @Override
  public SubscribedTrackSource get() {
    return provideInstance();
  }

  public static SingletonFactory2 create() {
    return INSTANCE;
  }

  public static SubscribedTrackSource provideInstance() {
    return new SubscribedTrackSource();
  }
}
