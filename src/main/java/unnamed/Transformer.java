package unnamed;

/**
 * Converts an Input into an Output (e.g. a string into a quoted JS argument).
 */
public interface Transformer<Input, Output> {

    Output convert(Input input);
}
