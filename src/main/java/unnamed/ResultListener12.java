package unnamed;

/**
 * Single callback that hands back a ComicCommentFragment.
 */
public interface ResultListener12 {
    void onResult(ComicCommentFragment comicCommentFragment);
}
