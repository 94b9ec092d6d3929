/*
 * Reads the errorCode field from an ApiException or a NetworkException; any other throwable, null
 * included, gives -1.
 */
package unnamed;

import com.wellatro.network.exception.ApiException;
import com.wellatro.network.exception.NetworkException;

public final class ErrorCodes {
    public static int getErrorCode(Throwable throwable) {
        int errorCode = -1;
        if (throwable instanceof ApiException) {
            errorCode = ((ApiException) throwable).errorCode;
        } else if (throwable instanceof NetworkException) {
            errorCode = ((NetworkException) throwable).errorCode;
        }
        return errorCode;
    }
}
