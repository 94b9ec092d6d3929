package unnamed;

/**
 * A dagger-generated factory under the name its implementers use: an unscoped provider of the
 * type it builds, the same contract as {@link dagger.internal.Factory}.
 */
public interface Factory<T> extends dagger.internal.Factory<T> {
}
