/*
 * A CookieValidator that can also report a name.
 */
package unnamed;

public interface Nameable extends CookieValidator {
  String getName();
}
