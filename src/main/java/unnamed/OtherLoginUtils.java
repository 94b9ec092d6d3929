package unnamed;

/**
 * Decides whether the login screen shows its "other login ways" area (the WeChat, QQ, Weibo and
 * vendor buttons). The area is hidden when none of those ways can work on this device: no
 * WeChat, QQ or Weibo app is installed for their sign-in, and the device is neither an OPPO nor
 * a Xiaomi one, the only vendors whose login button NormalLoginActivity shows.
 */
public final class OtherLoginUtils {

    private static final String[] LOGIN_APPS = {"com.tencent.mm", "com.tencent.mobileqq", "com.sina.weibo"};

    private OtherLoginUtils() {
    }

    public static boolean isHidden() {
        for (String packageName : LOGIN_APPS) {
            if (InstalledAppScanner.isInstalled(packageName)) {
                return false;
            }
        }
        return !RomUtil.isOppoDevice() && !RomUtil.isXiaomiDevice();
    }
}
