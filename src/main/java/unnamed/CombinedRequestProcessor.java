/*
 * Joins the two processor interfaces into one type with no members of its own.
 */
package unnamed;

public interface CombinedRequestProcessor extends RequestProcessor,
          HttpRequestProcessor {
}
