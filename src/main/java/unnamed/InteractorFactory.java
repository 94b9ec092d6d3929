/*
 * Holds a view and a source id, and builds a new BindMobilePresenter from them on every
 * createInteractor call.
 */
package unnamed;

public class InteractorFactory {

    public final BoilPointView dataSource;
    public final String sourceId;

    public InteractorFactory(final BoilPointView dataSource, final String sourceId) {
        this.dataSource = dataSource;
        this.sourceId = sourceId;
    }

    public MessageView createInteractor() {
        return new BindMobilePresenter(dataSource, sourceId);
    }
}
