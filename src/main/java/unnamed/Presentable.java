package unnamed;

/**
 * Marker interface with no members. Presenter is used by no method.
 */
public interface Presentable<Presenter> {
}
