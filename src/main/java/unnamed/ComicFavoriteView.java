package unnamed;

/**
 * The request of the comic favorite list (first page, next page, cached list). The favorites
 * belong to the logged-in user and have no other parameters, so it carries nothing.
 */
public class ComicFavoriteView extends BaseCardData implements ItemRequest {
}
