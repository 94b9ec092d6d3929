package unnamed;

/** Helper of the news detail page. */
public class DetailPageHelper {
}
