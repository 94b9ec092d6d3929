package unnamed;

/**
 * A dagger-generated factory under the name its implementers use: an unscoped provider of the
 * type it builds, the same contract as {@link tt6} (dagger.internal.Factory).
 */
public interface Factory2<T> extends tt6<T> {
}
