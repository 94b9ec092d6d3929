package unnamed;

/**
 * Members injector of CommentListAdapter (MainComponent): hands it the video-collection
 * presenter that loadVideoCollection loads and binds.
 */
public final class CommentListAdapterInjector implements MembersInjector2<CommentListAdapter> {
    public static void injectCallback(CommentListAdapter instance, Callback3 callback) {
        instance.textStyle = callback;
    }
}
