package unnamed;

/**
 * Deprecated. Turns a TaskCallable into an int.
 */
@Deprecated()
public interface ValueConverter {

    int convert(TaskCallable result);
}
