/*
 * Singleton provider whose get builds a new VideoCollectionFetcher on every call; only INSTANCE is
 * shared, never the fetchers.
 */
package unnamed;

public final class ModelFactory implements TypedProvider<VideoCollectionFetcher> {
  public static final ModelFactory INSTANCE = new ModelFactory();

  public static ModelFactory getInstance() {
    return INSTANCE;
  }

  public static VideoCollectionFetcher createModel() {

    return new VideoCollectionFetcher();

  }

  @Override
  public VideoCollectionFetcher get() {
    return createModel();
  }

}
