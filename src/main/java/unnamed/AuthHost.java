/*
 * Contract exposing a password and the user's Principal for authentication.
 */
package unnamed;

import java.security.Principal;

public interface AuthHost {
    String getPassword();

    Principal getUserPrincipal();
}
