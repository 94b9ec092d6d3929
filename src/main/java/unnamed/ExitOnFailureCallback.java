package unnamed;

/**
 * Callback for a permission result that requests the denied permissions again on failure.
 */
public final class ExitOnFailureCallback implements PermissionUtil2.PermissionResultListener {
    @Override
    public void onResult(boolean success) {
        // On failure, only the phone permissions still denied are requested again. Success does
        // nothing.
        if (!success) {
            PermissionUtil2.requestPermissions(PermissionUtil2.filterDenied(PermissionUtil2.PHONE_PERMISSIONS));
        }
    }
}
