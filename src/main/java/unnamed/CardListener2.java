package unnamed;

/**
 * Told when the user has clicked a card and its page has been opened (WeMediaCardPresenter calls
 * it last, after the launch and the click event).
 */
public interface CardListener2 {

    void onCardClicked();
}
