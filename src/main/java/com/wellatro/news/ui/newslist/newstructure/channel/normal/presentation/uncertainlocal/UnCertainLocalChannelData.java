/*
 * Captures the account's current city name and fromId at construction, together with a channel and
 * a group id. A missing account, a null channel or a null groupId is replaced with empty values.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.uncertainlocal;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.HipuAccount;

import java.io.Serializable;

import unnamed.UserDataStore;

public class UnCertainLocalChannelData implements Serializable {

    public static final long serialVersionUID = 8038310944946369808L;

    public static String UNCERTAIN_LOCAL_DATA = "uncertain_local_data";

    public final String currentCityName;

    public final String currentCityFromId;

    public final Channel channel;

    public final String channelId;

    public final String groupId;

    public UnCertainLocalChannelData(Channel channel, String groupId) {
        // City values are read once here, so later account changes are not reflected in this
        // object.
        HipuAccount account = UserDataStore.getInstance().getAccount();
        if (account != null) {
            this.currentCityName = account.cityName;
            this.currentCityFromId = account.cityFromId;
        } else {
            this.currentCityName = "";
            this.currentCityFromId = "";
        }

        if (channel == null) {
            this.channel = new Channel();
        } else {
            this.channel = channel;
        }

        // Read from this.channel so that a null argument still yields the id of the new empty
        // Channel.
        this.channelId = this.channel.id;
        if (groupId == null) {
            this.groupId = "";
        } else {
            this.groupId = groupId;
        }
    }
}
