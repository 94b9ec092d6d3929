package unnamed;

import org.json.JSONObject;

public class ProfileProvider implements ActionEvent2<ProfileFeedModel.ProfileFeedParams> {

    public JSONObject json;

    public ProfileProvider(JSONObject json) {
        this.json = json;
    }


    @Override
    public ProfileFeedModel.ProfileFeedParams getData() {
        ProfileFeedModel.ProfileFeedParams profileFeedParams = new ProfileFeedModel.ProfileFeedParams();
        if (json != null){
            profileFeedParams.profileUserId = json.optString("profile_id");
            profileFeedParams.profileName = json.optString("tab");
        }

        return profileFeedParams;
    }
}
