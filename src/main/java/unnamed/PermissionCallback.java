package unnamed;

import java.util.List;

/**
 * Callbacks for the outcome of a permission request.
 */
public interface PermissionCallback {

  /**
   * 权限请求通过
   */
  void onGranted();

  /**
   * 权限请求被拒绝
   *
   * @param deniedList 被拒绝的权限列表
   */
  void onDenied(List<String> deniedList);

  /**
   * 权限请求被永久拒绝
   *
   * @param permanentlyDeniedList 被永久拒绝的权限列表
   */
  void onPermanentlyDenied(List<String> permanentlyDeniedList);

}
