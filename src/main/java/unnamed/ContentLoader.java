package unnamed;

/** Loader of the content of the news detail page. */
public interface ContentLoader {

    /** Starts fetching the content again. */
    void startFetch();
}
