/*
 * Holds one subscribed theme channel: a Channel plus its document count, card background image and
 * theme type, built from a JSON object by fromJson and identified by the wrapped channel's id.
 * Setters return the instance so fromJson can chain them.
 */
package com.wellatro.news.ui.newthememode.entity;

import com.wellatro.news.data.Channel;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.Identifiable;

public class ThemeSubscribedChannel implements Identifiable, Serializable {
    private static final long serialVersionUID = 3296720224390294857L;
    private Channel channel;
    private int themeDocCount;
    private String themeImage;
    private String themeType;
    private boolean isBooked = false;

    /**
     * Returns null for a null object. Otherwise the Channel is parsed from the same JSON object, a
     * missing "theme_doc_count" gives 0, and a missing "card_bg" or "theme_type" gives an empty
     * string through optInt and optString. Every parsed entry is marked booked.
     */
    public static ThemeSubscribedChannel fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }

        ThemeSubscribedChannel themeSubscribedChannel = new ThemeSubscribedChannel();
        themeSubscribedChannel.setChannel(Channel.fromJSON(jsonObject))
                .setThemeDocCount(jsonObject.optInt("theme_doc_count"))
                .setThemeImage(jsonObject.optString("card_bg"))
                .setThemeType(jsonObject.optString("theme_type"))
                .setBooked(true);
        return themeSubscribedChannel;
    }

    public ThemeSubscribedChannel setBooked(boolean booked) {
        isBooked = booked;
        return this;
    }

    public boolean isBooked() {
        return isBooked;
    }

    public Channel getChannel() {
        return channel;
    }

    public ThemeSubscribedChannel setChannel(Channel channel) {
        this.channel = channel;
        return this;
    }

    public int getThemeDocCount() {
        return themeDocCount;
    }

    public ThemeSubscribedChannel setThemeDocCount(int themeDocCount) {
        this.themeDocCount = themeDocCount;
        return this;
    }

    public String getThemeImage() {
        return themeImage;
    }

    public ThemeSubscribedChannel setThemeImage(String themeImage) {
        this.themeImage = themeImage;
        return this;
    }

    public String getThemeType() {
        return themeType;
    }

    public ThemeSubscribedChannel setThemeType(String themeType) {
        this.themeType = themeType;
        return this;
    }

    /**
     * Falls back to an empty string when no channel has been set, so callers never get null.
     */
    @Override
    public String getUniqueIdentify() {
        return this.channel != null ? this.channel.id : "";
    }
}
