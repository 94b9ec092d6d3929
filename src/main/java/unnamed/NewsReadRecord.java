package unnamed;

/** Read record of the article shown on the news detail page. */
public class NewsReadRecord {
}
