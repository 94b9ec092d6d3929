/*
 * Declares a pair of methods, register and unRegister, for implementing classes.
 */
package unnamed;

public interface  Registrable {
    void register();
    void unRegister();
}
