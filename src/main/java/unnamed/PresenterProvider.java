package unnamed;

public class PresenterProvider {
    private final FeedbackCallback source;

    public PresenterProvider(FeedbackCallback source) {
        this.source = source;
    }

    /**
     * Builds a new presenter backed by the source.
     *
     * @return CaptchaPresenter implementation.
     */
    public CaptchaPresenter2 createPresenter() {
        // Each call returns a new presenter over the same source; nothing is cached.
        return new CaptchaPresenter(source);
    }
}
