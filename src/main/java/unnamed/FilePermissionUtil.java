/*
 * Changes a file's permissions by running the system chmod command with the given mode on the
 * path.
 */
package unnamed;

import android.text.TextUtils;

public class FilePermissionUtil {

    /**
     * 修改文件权限
     * 
     * @param path
     *            文件路径
     * @param mode
     *            权限
     * @return boolean 是否成功
     */

    public static boolean chmod(String path, String mode) {
        try {
            if (TextUtils.isEmpty(path)) {
                return false;
            }
            String[] command = {"chmod", mode, path};
            Runtime.getRuntime().exec(command);
            // True only means the process was started, since its exit status is not awaited. An
            // empty path or any thrown error gives false.
            return true;
        } catch (Throwable e) {
            return false;
        }
    }
}
