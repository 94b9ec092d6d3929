package unnamed;

/**
 * Subcomponent of the comic detail page's comment tab: inject fills a ComicCommentFragment.
 */
public interface ResultListener12 {
    void inject(ComicCommentFragment comicCommentFragment);
}
