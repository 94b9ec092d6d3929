/*
 * Reduces a Channel to an id and name pair, choosing between the channel's two id fields, rebuilds
 * a Channel from that pair, and writes and reads the pair through a Parcel.
 */
package com.wellatro.news.interest;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;

/**
 * <p/>
 * Model class to hold the id and name of a {@link com.wellatro.news.data.Channel}
 * object, this class implements {@link android.os.Parcelable} to be sent between
 * activities. This is used by {@link SearchChannelForInterestActivity}.
 */
public class InterestChannelBridge implements Parcelable {
    public String channelId;
    public String channelName;

    public InterestChannelBridge() {
    }

    public static InterestChannelBridge fromChannel(Channel channel) {
        InterestChannelBridge bridge = new InterestChannelBridge();
        // A null or empty id falls back to fromId, so the bridge carries whichever id the channel
        // has.
        if (!TextUtils.isEmpty(channel.id)) {
            bridge.channelId = channel.id;
        } else {
            bridge.channelId = channel.fromId;
        }
        bridge.channelName = channel.name;
        return bridge;
    }

    public Channel toChannel() {
        Channel channel = new Channel();
        // Both id fields get the same value, so a round trip back through fromChannel yields the
        // same channelId.
        channel.id = channel.fromId = this.channelId;
        channel.name = this.channelName;
        return channel;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flag) {
        // The Parcel constructor reads in this same order, id then name, so the two must change
        // together.
        dest.writeString(channelId);
        dest.writeString(channelName);
    }

    public static final Parcelable.Creator<InterestChannelBridge> CREATOR = new Parcelable.Creator<InterestChannelBridge>() {

        public InterestChannelBridge createFromParcel(Parcel source) {
            return new InterestChannelBridge(source);
        }

        public InterestChannelBridge[] newArray(int size) {
            return new InterestChannelBridge[size];
        }
    };

    public InterestChannelBridge(Parcel in) {
        channelId = in.readString();
        channelName = in.readString();
    }
}
