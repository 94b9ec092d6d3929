package unnamed;

/**
 * The app's notice toasts under the name some screens use; they are {@link ToastUtil}'s (a
 * success or failure icon beside the text).
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showToast(String text, boolean isSuccess) {
        ToastUtil.showToastIfNotEmpty(text, isSuccess);
    }

    public static void show(String text, boolean isSuccess) {
        ToastUtil.showToastIfNotEmpty(text, isSuccess);
    }

    public static void showToastIfNotEmpty(String text, boolean isSuccess) {
        ToastUtil.showToastIfNotEmpty(text, isSuccess);
    }

    public static void showToastById(int messageId, boolean isSuccess) {
        ToastUtil.showToastById(messageId, isSuccess);
    }

    public static void showErrorCodeToast(int errorCode) {
        ToastUtil.showErrorCodeToast(errorCode);
    }

    public static void showNetworkDisconnectedToast() {
        ToastUtil.showNetworkDisconnectedToast();
    }
}
