package unnamed;

/**
 * The app's result toast ({@link ToastUtil}) under the names some screens call it by: a text or a
 * string resource, drawn in the success or the failure style.
 */
public final class ErrorToast {

    private ErrorToast() {
    }

    public static void show(String text, boolean isSuccess) {
        ToastUtil.showToastIfNotEmpty(text, isSuccess);
    }

    public static void show(int messageId, boolean isSuccess) {
        ToastUtil.showToastById(messageId, isSuccess);
    }

    public static void showText(String text, boolean isSuccess) {
        ToastUtil.showToastIfNotEmpty(text, isSuccess);
    }

    public static void showResource(int messageId, boolean isSuccess) {
        ToastUtil.showToastById(messageId, isSuccess);
    }
}
