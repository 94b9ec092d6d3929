package unnamed;

import dagger.internal.Factory;

/**
 * A dagger-generated factory under the name its implementers use: an unscoped provider of the
 * type it builds, the same contract as {@link Factory} (dagger.internal.Factory).
 */
public interface Factory2<T> extends Factory<T> {
}
