/*
 * Subscription card for either a channel or a keyword. fromJson reads the common fields and maps
 * "type" to the int type, 61 for "channel" and 62 for "keyword". It then checks the fields that
 * type requires inside "channel", copies them into the Channel owned by this card, and collects
 * the names in "columns" as sub-tabs. Unknown types and missing required fields return null.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelSubscribeCard extends ContentCard {

    public static final long serialVersionUID = 4657968481631884867L;

    /**
     * True for null or empty strings; TextUtils.isEmpty alone already covers null.
     */
    public static boolean checkNull(String str) {

        return str == null || TextUtils.isEmpty(str);
    }

    public int type;
    public Card adCard;
    public JSONObject adCardJson;

    // Parsed fields
    public Channel channel;
    /**
     * Both flags start true and fromJson never changes them, so fromJson gives the copied channel
     * false for both unshareFlag and unSubscribable.
     */
    public boolean channelShareFlag = true;
    public boolean channelSubscribeFlag = true;
    public String channelFromId;
    public String channelName;
    public String channelType;
    public String channelImage;
    public boolean hasAdded;

    public List<String> channelSubTabs;

    public ChannelSubscribeCard() {
        super();
        // Created here so fromJson can write into it without a null check.
        channel = new Channel();
    }

    @Nullable
    public static ChannelSubscribeCard fromJson(final JSONObject json) {
        if (json == null) {
            return null;
        }
        final ChannelSubscribeCard o = new ChannelSubscribeCard();

        //解析card公共部分，cType,id等
        ContentCard.fromJSON(o, json);

        final String typeKey = json.optString("type");

        // optString returns an empty string rather than null for a missing key, so the emptiness
        // test is what rejects cards without a type.
        if (typeKey == null || TextUtils.isEmpty(typeKey)) {
            return null;
        }

        if (TextUtils.equals("channel", typeKey)) {
            o.type = 61;
        } else if (TextUtils.equals("keyword", typeKey)) {
            o.type = 62;
        } else {
            return null;
        }

        final JSONObject channelJson = json.optJSONObject("channel");

        if (channelJson == null) {
            return null;
        }

        // 不同的类型解析的内容不同
        if (o.type == 61) {
            o.channelFromId = channelJson.optString("fromId");
            o.channelName = channelJson.optString("name");
            o.channelType = channelJson.optString("type");
            o.channelImage = channelJson.optString("image");
            o.hasAdded = channelJson.optBoolean("has_added");
            if (checkNull(o.channelFromId) || checkNull(o.channelName)
                    || checkNull(o.channelType)) {
                return null;
            }
        } else if (o.type == 62) {
            o.channelFromId = channelJson.optString("fromId");
            o.channelName = channelJson.optString("name");
            o.hasAdded = channelJson.optBoolean("has_added");
            if (checkNull(o.channelName)) {
                return null;
            }
        }

        o.channel.fromId = o.channelFromId;
        o.channel.name = o.channelName;
        o.channel.type = o.channelType;
        o.channel.image = o.channelImage;
        o.channel.unshareFlag = !o.channelShareFlag;
        o.channel.unSubscribable = !o.channelSubscribeFlag;

        // channelSubTabs is created only when "columns" is an array and stays null otherwise.
        // Non-object columns and columns without a name are skipped.
        final JSONArray subTabJson = json.optJSONArray("columns");
        if(subTabJson!= null){
            o.channelSubTabs = new ArrayList<String>();
            for(int i =0 ;i< subTabJson.length(); i++){
                JSONObject subTab = subTabJson.optJSONObject(i);
                if(subTab!= null){
                    String tabName = subTab.optString("name");
                    if(tabName != null && !TextUtils.isEmpty(tabName)){
                        o.channelSubTabs.add(tabName);
                    }
                }
            }
        }
        return o;
    }

    @Override
    public Card createFrom(@NonNull final JSONObject cardData) {
        return fromJson(cardData);
    }

}
