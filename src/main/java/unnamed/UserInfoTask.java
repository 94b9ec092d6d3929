/*
 * API task for "user/get-info" whose parseResponse spreads the returned user profile across the
 * app's stores. It writes the account fields and saves the account, parses the channel groups,
 * stores a recommended channel and favorite team, applies check-in progress to coin items and sets
 * invite state. It posts a PlainBaseEvent last, so listeners see all of this already stored. The
 * parsed groups and the raw channel string stay on the task for getGroups and getUserChannels.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Group;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.RecommendChannel;
import com.wellatro.news.util.RefreshControlUtil;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class UserInfoTask extends BaseApiTask {
    public LinkedList<Group> groups;
    public String userChannels;

    public UserInfoTask(TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("user/get-info");
        taskName = "get-info";
    }

    public String getUserChannels() {
        return userChannels;
    }

    @Override
    public void parseResponse(JSONObject result) {
        if (result == null) {
            return;
        }
        String profileUrl = JsonUtils.optString(result, "profile_url");
        HipuAccount account = UserDataStore.getInstance().getAccount();
        account.profileUrl = profileUrl;
        account.nickname = result.optString("nickname");
        account.username = result.optString("username");
        account.utk = result.optString("utk");
        account.needRealName = result.optBoolean("needrealname");
        account.isBindMobile = result.optBoolean("isbindmobile");
        account.maskMobile = result.optString("maskmobile");
        account.trdAccountInfo = result.optString("trdaccountinfo");
        account.currentCity = result.optString("current_city");
        account.currentFromId = result.optString("current_fromid");
        account.isBindWechat = result.optBoolean("isbindwechat");
        // -1 marks a missing userid, so an absent or -1 value keeps the id the account already
        // had.
        long userId = result.optLong("userid", -1);
        if (userId != -1) {
            account.userId = userId;
        }
        account.save();
        userChannels = result.optString("user_channels");
        // Groups are parsed only when a group parser is configured, and the group list operation
        // is marked as run only when a list is present.
        if (AppConfig.getInstance().getGroupParser() != null) {
            groups = AppConfig.getInstance().getGroupParser().parseGroups(userChannels);
        }
        if (groups != null) {
            RefreshControlUtil.markOperationRun(RefreshControlUtil.OPERATION.GROUP_LIST);
        }
        String recommendChannelJsonStr = result.optString("suggest_channel");
        if (!TextUtils.isEmpty(recommendChannelJsonStr)) {
            RecommendChannel recommendChannel = JsonUtils.fromJsonString(recommendChannelJsonStr, RecommendChannel.class);
            if (recommendChannel != null) {
                UserDataStore.getInstance().setRecommendChannel(recommendChannel);
            }
        }

        // 存储用户关注球队的数据
        String teamFromId = result.optString("team");
        UserDataStore.getInstance().getUserDataCache().setWorldCupFavoriteTeamFromId(teamFromId);

        JSONObject checkInJsonObject = result.optJSONObject("checkin");
        if (checkInJsonObject != null) {
            // Only a today value of exactly 1 marks today's check-in; a missing or other value
            // leaves it alone.
            boolean isCheckIn = checkInJsonObject.optInt("today", 0) == 1;
            if (isCheckIn) {
                CoinManager.markCheckIn();
            }
            int process = checkInJsonObject.optInt("process", 0);
            CoinManager coinManager = UserDataStore.getInstance().getDataStore();

            List<StatusSink> stores = coinManager.getCoinItems();
            // process is how many coin items to mark, capped by the list size: 3 with 7 items
            // marks items 0 to 2, 3 with 2 items marks both, and 0 marks none. Listeners are then
            // notified once.
            for (int i = 0; i < process && i < stores.size(); i++) {
                stores.get(i).onStatusChanged(true);
            }
            coinManager.notifyUpdate();
        }
        // Invite binding counts as enabled when the key is missing.
        boolean inviteEnable = result.optBoolean("is_binding_invite_code", true);
        String invitationCode = result.optString("invite_code");
        PromotionManager.setInviteEnabled(inviteEnable);
        PromotionManager.setInvitationCode(invitationCode);
        EventBus.getDefault().post(new PlainBaseEvent());
    }

    public LinkedList<Group> getGroups() {
        return groups;
    }
}
