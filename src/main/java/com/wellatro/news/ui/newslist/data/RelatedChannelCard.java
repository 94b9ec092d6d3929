/*
 * Parses a list of related channels, each a name and a from id, into RelatedChannelBean objects
 * after ContentCard.fromJSON fills the common fields. fromJson returns null unless at least one
 * channel has both a non-empty name and a non-empty fromid, so any card it returns holds one or
 * more beans.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class RelatedChannelCard extends ContentCard {

    public static final long serialVersionUID = 3286046039377507462L;

    public List<RelatedChannelBean> mDataList;

    @Nullable
    public static RelatedChannelCard fromJson(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        RelatedChannelCard card = new RelatedChannelCard();
        ContentCard.fromJSON(card,obj);
        JSONArray array = obj.optJSONArray("channels");
        if (array != null) {
            int len = array.length();
            // An empty "channels" array rejects the card here; a missing array leaves mDataList
            // null, and the check below rejects it.
            if (len < 1) return null;
            ArrayList<RelatedChannelBean> data = new ArrayList<RelatedChannelBean>();
            for (int i = 0; i < len; i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    RelatedChannelBean bean =  new RelatedChannelBean();
                    String s1 = object.optString("name");
                    String s2 = object.optString("fromid");
                    // Entries missing either field are skipped; for three entries where one lacks
                    // "fromid", the list holds two beans.
                    if (!TextUtils.isEmpty(s1) && !TextUtils.isEmpty(s2)) {
                        bean.setContent(s1);
                        bean.setChannelId(s2);
                        data.add(bean);
                    }
                }
            }
            card.mDataList = data;
        }

        if (card.mDataList == null || card.mDataList.size() < 1) return null;
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject content) {
        return fromJson(content);
    }

    public static class RelatedChannelBean implements Serializable {

        public static final long serialVersionUID = 3063991976284200990L;
        public String content;

        public String channelId;

        /**
         * Both fields start as empty strings, so a bean read before its setters are called gives
         * empty strings rather than null.
         */
        public RelatedChannelBean() {
            content = "";
            channelId = "";
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }


        public String getContent() {
            return content;
        }

        public String getChannelId() {
            return channelId;
        }
    }
}
