package unnamed;

/**
 * The presenter holder that the application graph builds with no arguments (PlainObjectFactory,
 * AppComponent2.presenterHolderProvider) and hands to the channel view holder.
 */
public class PresenterHolder {
}
