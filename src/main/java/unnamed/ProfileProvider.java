/*
 * Turns a JSON object into profile feed parameters, reading the user id from profile_id and the
 * name from tab.
 */
package unnamed;

import org.json.JSONObject;

public class ProfileProvider implements ActionEvent2<ProfileFeedLinkHandler.ProfileFeedParams> {

    public JSONObject json;

    public ProfileProvider(JSONObject json) {
        this.json = json;
    }


    @Override
    public ProfileFeedLinkHandler.ProfileFeedParams getData() {
        ProfileFeedLinkHandler.ProfileFeedParams profileFeedParams = new ProfileFeedLinkHandler.ProfileFeedParams();
        // A null json gives params with default fields; absent keys become empty strings through
        // optString.
        if (json != null){
            profileFeedParams.profileUserId = json.optString("profile_id");
            profileFeedParams.profileName = json.optString("tab");
        }

        return profileFeedParams;
    }
}
