package unnamed;

/**
 * The picture list local source that the application graph declares a provider
 * for (AppComponent2.pictureListLocalSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface PictureListLocalSource {
}
