package unnamed;

/**
 * The response check of the comment and item lists (NewsListTransformer3): a page without an
 * item list is a failed fetch, as ResponseValidator decides.
 */
public class ResultItemConsumer<R extends PagedItems> extends ResponseValidator<R> {
}
