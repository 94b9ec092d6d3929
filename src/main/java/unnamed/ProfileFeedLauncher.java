/*
 * Implements MessageHandler by opening the profile feed activity, passing the message string to
 * it.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.profile.ProfileFeedActivityV2;

public class ProfileFeedLauncher implements MessageHandler {
    @Override
    public void showMessage(Context context, String message) {
        ProfileFeedActivityV2.launchActivity(context, message);
    }
}
