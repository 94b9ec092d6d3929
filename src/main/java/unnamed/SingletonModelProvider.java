package unnamed;

public final class SingletonModelProvider implements Factory2<RecommendChannelLoader> {
  public static final SingletonModelProvider INSTANCE = new SingletonModelProvider();

  public static SingletonModelProvider getInstance() {
    return INSTANCE;
  }

  public static RecommendChannelLoader createModel() {
    return new RecommendChannelLoader();
  }

  @Override
  public RecommendChannelLoader get() {
    // Every call builds a new loader; only the provider itself is shared.
    return createModel();
  }
}
