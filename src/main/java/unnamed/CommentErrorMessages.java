/*
 * Turns numeric comment error codes into display strings. getErrorMessage handles the
 * comment-specific codes and passes every other code to getServerErrorMessage, which maps codes
 * 700 to 704 and returns a generic server error string for the rest.
 */
package unnamed;

import com.oppo.news.R;

/**
 * Provides user friendly error message for error code.
 */
public class CommentErrorMessages {

  public static String getErrorMessage(int errorCode) {
    if (errorCode == 161) {
      return ResourceUtil.getString(R.string.comment_failed_by_content);
    } else if (errorCode == 164) {
      return ResourceUtil.getString(R.string.comment_duplicate);
    } else if (errorCode == 25) {
      // Code 25 yields an empty string rather than a message, so callers get nothing to display
      // for it.
      return "";
    } else if (errorCode == 33) {
      return ResourceUtil.getString(R.string.relogin);
    } else if (errorCode == 168) {
      return ResourceUtil.getString(R.string.comment_not_allowed);
    } else {
      // Example: code 999 matches none of the branches above, reaches the default case in
      // getServerErrorMessage and returns the generic server error string.
      return getServerErrorMessage(errorCode);
    }
  }

  public static String getServerErrorMessage(int errorCode) {
    int id;
    switch (errorCode) {
      case 700:
        id = R.string.server_failed;
        break;
      case 701:
        id = R.string.network_timeout;
        break;
      case 702:
        id = R.string.webservice_issue;
        break;
      case 703:
        id = R.string.empty_response;
        break;
      case 704:
        id = R.string.network_error_retry;
        break;
      default:
        id = R.string.server_error;
    }
    return ResourceUtil.getString(id);
  }

  public static String getNetworkDisconnectedMessage() {
    return ResourceUtil.getString(R.string.network_disconnected);
  }

  public static String getCommentSuccessMessage() {
    return ResourceUtil.getString(R.string.comment_success);
  }
}
