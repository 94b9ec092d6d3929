package unnamed;

/**
 * A user-made card (UGC joke, jike post, profile card) that the server reviews before it is shown
 * to others: screens block sharing, liking and commenting until it has passed.
 */
public interface ReviewableCard {
    boolean isPassReview();

    boolean isUnderReview();

    boolean isReviewFailed();
}
