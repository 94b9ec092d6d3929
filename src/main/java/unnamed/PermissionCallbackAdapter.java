/*
 * Implements PermissionCallback with both denial callbacks left empty, so denials get no reaction
 * here.
 */
package unnamed;

import java.util.List;

public class PermissionCallbackAdapter implements PermissionCallback {

    @Override
    public void onGranted() {
        throw null;
    }

    @Override
    public void onDenied(List<String> deniedPermissions) {

    }

    @Override
    public void onPermanentlyDenied(List<String> deniedPermissions) {

    }
}
