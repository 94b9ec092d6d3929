package unnamed;

import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.data.blacklist.Blacklist;

/**
 * Guards interactions with a comment by its author's user token (utk): a comment written by a user
 * that the current account has put on its blacklist is blocked, so the card's thumb-up on it is
 * refused with a tip instead (see JikePicViewHolder / AbstractJokeCardViewHolder).
 */
public final class CommentUtkHelper {

    private CommentUtkHelper() {
    }

    /**
     * True when the utk is non-empty and the cached blacklist (the same one the profile page
     * checks) contains it. With no cached blacklist nothing is blocked.
     */
    public static boolean isBlocked(String utk) {
        if (TextUtils.isEmpty(utk)) {
            return false;
        }
        Blacklist blacklist = UserDataStore.getInstance().getUserDataCache().getBlacklist();
        return blacklist != null && blacklist.containUser(utk);
    }

    /** The tip shown when an interaction is refused because the author is blacklisted. */
    public static String getBlockedTip() {
        return ResourceUtil.getString(R.string.following_in_blacklist);
    }
}
