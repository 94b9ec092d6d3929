/*
 * Exposes one shared factory whose get returns a new HotNewsListSource on every call.
 */
package unnamed;

public final class HotNewsListSourceFactory implements TypedProvider<HotNewsListSource> {
  public static final HotNewsListSourceFactory INSTANCE = new HotNewsListSourceFactory();

  public static HotNewsListSourceFactory getInstance() {
    return INSTANCE;
  }

  public static HotNewsListSource newInstance() {
    return new HotNewsListSource();
  }

  @Override
  public HotNewsListSource get() {
    return newInstance();
  }
}
