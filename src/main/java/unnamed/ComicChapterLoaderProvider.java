package unnamed;

public final class ComicChapterLoaderProvider implements TypedProvider<ComicChapterLoader> {
  public static final ComicChapterLoaderProvider INSTANCE = new ComicChapterLoaderProvider();

  public static ComicChapterLoader createModel() {
    return new ComicChapterLoader();
  }

  public static ComicChapterLoaderProvider getInstance() {
    return INSTANCE;
  }

  /**
   * Each call builds a new ComicChapterLoader. Nothing is cached or shared.
   */
  @Override public ComicChapterLoader get() {
    return createModel();
  }
}
