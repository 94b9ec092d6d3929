package unnamed;

import android.content.Context;

/**
 * Tells the user that a request of theirs (adding a favourite and the like) failed, with the
 * message for its error code (ToastUtil's table: server failure, timeout, web-service issue, empty
 * answer, network error; any other code is a server error).
 */
public final class ErrorHandler {

    private ErrorHandler() {
    }

    public static void handleError(Context context, int errorCode) {
        if (context == null) {
            return;
        }
        ToastUtil.showErrorCodeToast(errorCode);
    }
}
