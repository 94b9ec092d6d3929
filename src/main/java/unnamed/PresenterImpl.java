package unnamed;

/**
 * The channel presenter that the application graph builds with no arguments (PresenterImpl_Factory,
 * AppComponent2.presenterImplProvider) and hands to the channel view holder.
 */
public class PresenterImpl {
}
