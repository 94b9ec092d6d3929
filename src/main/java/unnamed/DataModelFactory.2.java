package unnamed;

public final class DataModelFactory implements TypedProvider<ComicChapterLoader> {
  public static final DataModelFactory INSTANCE = new DataModelFactory();

  public static ComicChapterLoader createModel() {
    return new ComicChapterLoader();
  }

  public static DataModelFactory getInstance() {
    return INSTANCE;
  }

  /**
   * Each call builds a new ComicChapterLoader. Nothing is cached or shared.
   */
  @Override public ComicChapterLoader get() {
    return createModel();
  }
}
