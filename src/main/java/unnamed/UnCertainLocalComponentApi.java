package unnamed;

/**
 * The uncertain-location channel page's component (built by UnCertainLocalComponent.create()):
 * inject sets the fragment's presenter.
 */
public interface UnCertainLocalComponentApi {
    void inject(UnCertainLocalChannelFragment fragment);
}
