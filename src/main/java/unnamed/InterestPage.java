package unnamed;

/** A first-run interest / gender picking page: its name as the page reports give it. */
public interface InterestPage {
    String pageName();
}
