package unnamed;

/**
 * The review state that the server sends as "state" on user-made content: passed, under review or
 * rejected. Content sent without a state counts as passed (defaultState()).
 */
public class ReviewState {
    public static final int STATE_PASS = 0;
    public static final int STATE_UNDER_REVIEW = 1;
    public static final int STATE_REVIEW_FAILED = 2;

    public final int state;

    public ReviewState(int state) {
        this.state = state;
    }

    public static int defaultState() {
        return STATE_PASS;
    }

    public boolean isPassReview() {
        return state == STATE_PASS;
    }

    public boolean isUnderReview() {
        return state == STATE_UNDER_REVIEW;
    }

    public boolean isReviewFailed() {
        return state == STATE_REVIEW_FAILED;
    }
}
