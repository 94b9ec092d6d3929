package unnamed;

/**
 * Hears the permission results of a BaseActivity (set with setRequestPermissionListener): the
 * activity hands each onRequestPermissionsResult on to it.
 */
public interface RequestPermissionListener {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
