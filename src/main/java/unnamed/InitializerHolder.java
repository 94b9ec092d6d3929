/*
 * Singleton permission strategy. When it handles permissions, it requests whatever set
 * pickPermissions returns for the argument 3.
 */
package unnamed;

import android.content.Context;

public final class InitializerHolder extends PermissionStrategy {
    public static final InitializerHolder INSTANCE = new InitializerHolder();

    @Override
    public void handlePermissions(Context context) {
        requestPermissions(context, pickPermissions(3));
    }
}
