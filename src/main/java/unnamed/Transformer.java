package unnamed;

/**
 * This is a marker interface with no methods, and its type parameters carry no behavior here.
 */
public interface Transformer<Input, Output> {

}
