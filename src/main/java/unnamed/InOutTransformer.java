/*
 * Joins Observer2 for input T with ResultSource for output R.
 */
package unnamed;

public interface InOutTransformer<T, R> extends Observer2<T>, ResultSource<R> {
}
