/*
 * Holds one row of the navigation profile list, filled by Gson from JSON using field names plus
 * the @SerializedName keys word, new, nightIcon, actionButton and banner_info. After parsing,
 * inflate clears the unread count when a stored marker matches the row's link, and it saves any
 * banner list. Callers can use isNotValid to drop rows. The string constants name row types and
 * group ids, and cannotChangeGroupIds collects eight of the group ids.
 */
package com.wellatro.news.ui.navibar.profile.naviprofile.data;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.wellatro.news.data.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AppDataManager;
import unnamed.DeviceChecks;
import unnamed.FavoriteEntry;
import unnamed.UserDataStore;
import unnamed.UserPreferences;

@Keep
public class NaviProfileLineData {

    public static final String TYPE_NIGHT_MODE = "nightmode";
    public static final String TYPE_FEEDBACK = "feedback";
    public static final String TYPE_PUBLISH = "publish";  //我的发布
    public static final String TYPE_PUBLISH_ENTRANCE = "publishEntrance"; //进入发布渠道的入口
    public static final String TYPE_URL = "url";
    public static final String TYPE_SETTINGS = "settings"; //设置
    public static final String TYPE_NOTIFICATION = "notification";
    public static final String TYPE_VERSION_UPDATE = "version_update";
    public static final String TYPE_MALL = "mall";
    public static final String TYPE_SPECIAL_SELLING = "special_selling";
    public static final String GROUP_AUDIO = "audio";
    public static final String GROUP_MOVIE = "movie";
    public static final String GROUP_NOVEL = "novel";
    public static final String GROUP_TV = "tv";
    public static final String GROUP_BOILING = "boiling";
    public static final String GROUP_ID_CHUILEI_HISTORY = "media";
    public static final String GROUP_ID_CLIENT = "client";
    public static final String GROUP_ID_HEADER = "header";
    public static final String GROUP_ID_CHECK_IN = "checkin"; //签到分类
    public static final String GROUP_ID_JILI = "jili";
    public static final String GROUP_ID_WEMEDIA = "wemedia";
    public static final String GROUP_ID_CARD_MANAGE = "management"; //卡片管理
    public static final String GROUP_BANNER = "banner";
    public static final String GROUP_COMIC = "comic"; //漫画
    public static final String GROUP_GENERAL = "general"; //普通
    public static final String GROUP_ACTIVITY = "activity"; //活动
    public static final String GROUP_ID_TOP = "top"; //头部 分类
    public String type;
    public String name;
    public String icon;
    public String channelId;
    public String link;
    @SerializedName("word")
    public String desc;
    @SerializedName("new")
    public int unReadCount;
    public String groupId;
    public String groupName;

    @SerializedName("nightIcon")
    public String iconNight;
    @Expose(serialize = false, deserialize = false)
    public List<FavoriteEntry> collections;

    @SerializedName("actionButton")
    public String actionButtonText;
    public String actionType;

    @SerializedName("banner_info")
    public List<Banner> banners;

    public static final List<String> cannotChangeGroupIds = Arrays.asList(GROUP_ID_CHECK_IN, GROUP_ID_HEADER, GROUP_ID_JILI,
            GROUP_ID_CARD_MANAGE, GROUP_ID_TOP, GROUP_BANNER, GROUP_ID_WEMEDIA, GROUP_ID_CLIENT);


    /**
     * Feedback rows compare their link, or "-1" when the link is empty, with AppDataManager's
     * message id. Version-update rows are skipped. Every other row compares its link with the
     * preference stored under its name. A match sets unReadCount to 0; for example, link "7" and a
     * stored "7" clear the badge.
     */
    private void updateNewStatus() {
        if (TextUtils.equals(TYPE_FEEDBACK, type)) {
            String itemId = TextUtils.isEmpty(link) ? "-1" : link;
            String strMsgId = AppDataManager.getInstance().getMessageId();
            if (TextUtils.equals(itemId, strMsgId)) {
                unReadCount = 0;
            }
        } else if (!TextUtils.equals(TYPE_VERSION_UPDATE, type)) {
            String idVersion = UserPreferences.getInstance().getStringByKey(name);
            if (TextUtils.equals(link, idVersion)) {
                unReadCount = 0;
            }
        }
    }


    public String getActionButtonText() {
        return actionButtonText;
    }

    public String getActionType() {
        return actionType;
    }

    public String getChannelId() {
        return channelId;
    }

    public List<FavoriteEntry> getCollections() {
        return collections;
    }

    public String getDesc() {
        return desc;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconNight() {
        return iconNight;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    /**
     * Any positive count shows the badge. The server's "new" value can be larger than 1 and still
     * means only "show".
     */
    public boolean getShowNewIcon() {
        return unReadCount > 0;
    }

    public String getType() {
        return type;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void inflate() {
        updateNewStatus();

        // The banner check looks at type, not groupId. When banners is null, nothing is saved.
        if (TextUtils.equals(GROUP_BANNER, type)) {
            if (banners != null) {
                UserDataStore.getInstance().getDataStore().saveBanners(banners);
            }
        }
    }

    /**
     * A row with a null or empty type is invalid. On devices where DeviceChecks.isKitKat() is
     * true, rows in the novel, tv or movie groups are also invalid. For example, groupId "tv" with
     * a type set is valid elsewhere but rejected there.
     */
    public boolean isNotValid() {
        if (TextUtils.isEmpty(type)) {
            return true;
        }
        if (DeviceChecks.isKitKat() && (TextUtils.equals(groupId, GROUP_NOVEL)
                || TextUtils.equals(groupId, GROUP_TV) || TextUtils.equals(groupId, GROUP_MOVIE))) {
            return true;
        }
        return false;
    }

    public void setActionButtonText(String actionButtonText) {
        this.actionButtonText = actionButtonText;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * The list is copied, so later changes to the caller's list don't reach this row. A null
     * argument makes the ArrayList constructor throw NullPointerException.
     */
    public void setCollections(List<FavoriteEntry> collections) {
        this.collections = new ArrayList<>(collections);
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconNight(String iconNight) {
        this.iconNight = iconNight;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * This collapses the count to 1 or 0, so a count of 5 followed by setShowNewIcon(true) becomes
     * 1.
     */
    public void setShowNewIcon(boolean showNewIcon) {
        unReadCount = showNewIcon ? 1 : 0;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
