package unnamed;

/**
 * The response check of the topic list loader (CardListLoader5): a page without an item list is a
 * failed fetch, as ResponseValidator decides.
 */
public class ResponseConsumer<R extends PagedItems> extends ResponseValidator<R> {
}
