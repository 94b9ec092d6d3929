package unnamed;

import com.tencent.tauth.UiError;

/**
 * A failed QQ sign-in as the login callback (ComicFavoriteCallback.onFailure) hears it: the QQ
 * Connect UiError's code, message and detail, which QqLoginHandler logs and reports.
 */
public class QqAuthError {
    public final int code;
    public final String message;
    public final String detail;

    public QqAuthError(UiError error) {
        this.code = error.errorCode;
        this.message = error.errorMessage;
        this.detail = error.errorDetail;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getDetail() {
        return detail;
    }
}
