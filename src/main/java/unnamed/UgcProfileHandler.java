package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.profile.ProfileFeedActivityV2;

/**
 * Opens the profile page of the user who published a UGC card (NewsActivity's author tap on a
 * user's video or short post), as VideoCardActionHandler.openProfile does for video cards: the
 * profile is looked up by the author's utk.
 */
public class UgcProfileHandler {

    public final Context context;

    public UgcProfileHandler(Context context) {
        this.context = context;
    }

    /** Opens the author's profile; a card without author info does nothing. Like
     * WeMediaFollowHandler.onDeselect, opening reports nothing to the callback (callers pass null). */
    public void openProfile(UgcCard card, ItemAnimationCallback.ResultCallback callback) {
        if (card == null || card.getUgcInfo() == null || TextUtils.isEmpty(card.getUgcInfo().utk)) {
            return;
        }
        ProfileFeedActivityV2.launchActivity(context, card.getUgcInfo().utk);
    }
}
