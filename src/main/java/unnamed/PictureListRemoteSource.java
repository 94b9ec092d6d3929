package unnamed;

/**
 * The picture list remote source that the application graph declares a provider
 * for (AppComponent2.pictureListRemoteSourceProvider); nothing in the graph
 * builds or reads it, so it carries no members.
 */
public interface PictureListRemoteSource {
}
