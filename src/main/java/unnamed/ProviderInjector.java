package unnamed;

/**
 * Dagger members injector of ComicChapterAdapter (ContextDataProviderFactory): the chapter
 * presenter goes in through the adapter's dispatchEvent, which makes it the view of the adapter's
 * ComicChapterPresenter5.
 */
public final class ProviderInjector implements MembersInjector2<ComicChapterAdapter> {

    public static void injectCommentRepository(ComicChapterAdapter instance, ComicChapterPresenter presenter) {
        instance.dispatchEvent(presenter);
    }
}
