package unnamed;

/** Use case for the news item shown on the detail page. */
public class NewsUseCase {
}
