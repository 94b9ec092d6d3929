package unnamed;

/**
 * The second target of the video-collection component (MainComponent.inject, CallbackInjector):
 * a view's state that holds the shared video collection (Callback3) injected into it.
 */
public class ViewState3 {
    public Callback3 callback;
}
