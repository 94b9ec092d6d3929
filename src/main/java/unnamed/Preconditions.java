/*
 * State checks that throw IllegalStateException; checkNotNull appends " is null" to the message,
 * so "card" reads "card is null".
 */
package unnamed;

public class Preconditions {
  public static void checkState(boolean b, String format) {
    if (!b) {
      throw new IllegalStateException(format);
    }
  }

  public static void checkNotNull(Object object, String message) {
    if (object == null) {
      throw new IllegalStateException(message + " is null");
    }
  }
}
