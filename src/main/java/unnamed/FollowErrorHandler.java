/*
 * Maps a follow failure to a toast: the limit and blacklist exception types each show their own
 * string resource, and any other throwable, null included, shows a generic failure message.
 */
package unnamed;

import com.oppo.news.R;
import com.wellatro.news.follow.domain.exception.FollowingExceedMaximumLimitException;
import com.wellatro.news.follow.domain.exception.FollowingInBlackListException;

public class FollowErrorHandler {
    public static void showFollowError(Throwable th) {
        if (th instanceof FollowingExceedMaximumLimitException) {
            ToastUtil.showToastById(R.string.following_exceed_maximum_number, false);
        } else if (th instanceof FollowingInBlackListException) {
            ToastUtil.showToastById(R.string.following_in_blacklist, false);
        } else {
            ToastUtil.showToastIfNotEmpty("关注好友失败", false);
        }
    }

}
