package unnamed;

/** Helper for the content of the news detail page. */
public class ContentHelper {
}
