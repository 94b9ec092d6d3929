/*
 * Static shortcut returning the user name from the registered LoginService.
 */
package unnamed;

public final class UserNameProvider {
    public static String getUserName() {
        return ComponentRegistry.get(LoginService.class).getUserName();
    }
}
