/*
 * Singleton factory: create() always returns the one INSTANCE, while get() and provideInstance()
 * build a new SubscribedTrackSource on every call.
 */
package unnamed;

public final class SubscribedTrackSource_Factory implements TypedProvider<SubscribedTrackSource> {
  public static final SubscribedTrackSource_Factory INSTANCE = new SubscribedTrackSource_Factory();

  @Override
  public SubscribedTrackSource get() {
    return provideInstance();
  }

  public static SubscribedTrackSource_Factory create() {
    return INSTANCE;
  }

  public static SubscribedTrackSource provideInstance() {
    return new SubscribedTrackSource();
  }
}
