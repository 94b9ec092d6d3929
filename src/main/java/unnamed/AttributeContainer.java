/*
 * Cookie info extended with named attribute lookup and a presence check.
 */
package unnamed;

public interface AttributeContainer extends CookieInfo {
    String getAttribute(String name);

    boolean containsAttribute(String name);
}
