/*
 * Holds a static method that deliberately does nothing.
 */
package unnamed;

public class EmptyHelper {
    public static void doNothing(){ //空函数
    }
}
