package unnamed;

/**
 * Runs when the user refused a permission for good ("don't ask again"): the system won't ask any
 * more, so the permission tip dialog explains it and leads to the app's settings page.
 */
public class PermissionNeverAskAction implements Runnable {

    public final String from;
    public final String permission;

    public PermissionNeverAskAction(String from, String permission) {
        this.from = from;
        this.permission = permission;
    }

    @Override
    public void run() {
        PermissionUtil2.showPermissionTipDialog(new String[]{permission}, null);
    }
}
