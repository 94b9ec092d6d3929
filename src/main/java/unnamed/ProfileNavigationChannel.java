/*
 * API task for the profile navigation endpoint. For an unverified account, the constructor sets
 * the endpoint and adds credentials derived from the default account; setProfileId adds the
 * profile to the request. parseResponse fills the user item, the navigation columns and the
 * default tab index. It forwards any register info to the login service together with the username
 * that was sent, and the getters read this parsed state afterwards.
 */
package unnamed;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.profile.data.ProfileUserItem;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileNavigationChannel extends BaseApiTask
{
    /**
     * Stays -1 until a response containing profile_navigation has been parsed.
     */
    public int defaultTab = -1;
    public final List<FullContentNaviItem> navigationItems = new ArrayList<FullContentNaviItem>();

    public ProfileUserItem userItem = ProfileUserItem.EMPTY_USER_ITEM;

    public String secret;
    public String username;
    public String password;

    public ProfileNavigationChannel(TaskCallback callback)
    {
        super(callback);
        apiUrlBuilder = new ApiRequest("channel/profile-navigation");
        taskName = "profile-navigation";

        // For a verified account no credentials are added and username stays null, and
        // reportRegisterInfo passes it on as null.
        if (!UserDataStore.getInstance().isAccountVerified()) {
            // Send credentials derived from the default account
            HipuAccount defUser = AccountUtils.createDefaultAccount();
            username = defUser.username;
            // password hashes the lowercase username keyed with the username itself; secret hashes
            // the lowercase username with a fixed string, and tok is derived from secret.
            password = HashUtil3.hash(username.toLowerCase(), defUser.username);
            apiUrlBuilder.putParam("username", username);
            apiUrlBuilder.putParam("password", password);

            secret = HashUtil3.hash(defUser.username.toLowerCase(), "examplecorp");
            apiUrlBuilder.putParam("secret", secret);
            apiUrlBuilder.putParam("tok", HashUtil3.hashToken(secret));
        }
    }

    public int getDefaultTab()
    {
        return defaultTab;
    }

    public List<FullContentNaviItem> getNavigationItems()
    {
        return navigationItems;
    }

    public ProfileUserItem getUserItem()
    {
        // Falls back to the empty item if fromJSON produced null.
        return userItem == null ? ProfileUserItem.EMPTY_USER_ITEM : userItem;
    }

    @Override
    public void parseResponse(JSONObject jsonObj)
    {
        if (jsonObj == null) {
            return;
        }

        // Register info is reported first, even when profile_navigation turns out to be missing.
        reportRegisterInfo(jsonObj);

        JSONObject profileInfo = jsonObj.optJSONObject("profile_info");
        userItem = ProfileUserItem.fromJSON(profileInfo);

        JSONObject profileNav = jsonObj.optJSONObject("profile_navigation");
        if (profileNav == null) {
            return;
        }

        JSONArray columnArray = profileNav.optJSONArray("columns");
        // Entries that are not objects, or that fromJson rejects, are skipped; the rest are added
        // in array order.
        if (columnArray != null && columnArray.length() > 0) {
            int len = columnArray.length();
            for (int i = 0; i < len; ++i) {
                final JSONObject obj = columnArray.optJSONObject(i);
                if (obj == null) {
                    continue;
                }
                FullContentNaviItem prNaviItem = FullContentNaviItem.fromJson(obj);
                if (prNaviItem != null) {
                    this.navigationItems.add(prNaviItem);
                }
            }
        }
        // optInt yields 0 when default_tab_idx is absent or not numeric, so -1 only survives when
        // profile_navigation is missing.
        defaultTab = profileNav.optInt("default_tab_idx");
    }

    public void setProfileId(String profileId)
    {
        apiUrlBuilder.putParam("profile_id", profileId);
    }

    public final void reportRegisterInfo(JSONObject jsonObj) {
        JSONObject registerInfo = jsonObj.optJSONObject("register_info");

        if (registerInfo != null) {
            LoginService loginService = ComponentRegistry.get(LoginService.class);
            loginService.handleRegisterInfo(registerInfo, username);
        }
    }
}
