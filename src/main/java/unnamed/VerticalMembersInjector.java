package unnamed;

/**
 * Component interface of the vertical movie-detail page (VerticalComponent): fills a
 * VerticalMovieDetailFragment's presenter, list and adapter.
 */
public interface VerticalMembersInjector {
    void injectMembers(VerticalMovieDetailFragment fragment);
}
