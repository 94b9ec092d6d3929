package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A medical encyclopedia card (ctype "baike_my"): an entry with its department and source, tabs
 * of articles or videos, and the experts who answer for it.
 */
public class BaikeMYCard extends ContentCard {
    public static final long serialVersionUID = 1L;

    public String department;
    public String fromName;
    public String mUrl;
    public int showTab;
    public boolean hasVideoTab;
    public ArrayList<BaikeTab> tabs;
    public ArrayList<Expert> experts;

    /** One tab: its name and type ("video" or articles) with its items. */
    public static class BaikeTab implements Serializable {
        public static final long serialVersionUID = 1L;

        public String name;
        public String type;
        public String url;
        public int position;
        public ArrayList<BaikeContentItem> contents = new ArrayList<>();
        public ArrayList<BaikeVideoItem> videos = new ArrayList<>();
    }

    /** An article of a tab. */
    public static class BaikeContentItem implements Serializable {
        public static final long serialVersionUID = 1L;

        public String title;
        public String content;
        public String link;
    }

    /** A video of a tab. */
    public static class BaikeVideoItem implements Serializable {
        public static final long serialVersionUID = 1L;

        public String title;
        public String image;
        public String link;
    }

    /** A doctor shown on the card. */
    public static class Expert implements Serializable {
        public static final long serialVersionUID = 1L;

        public String name;
        public String headImage;
        public String hospital;
        public String department;
        public String position;
        public String link;
    }

    /** Null for null input. */
    public static BaikeMYCard fromJSON(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        BaikeMYCard card = new BaikeMYCard();
        ContentCard.fromJSON(card, jo);
        card.department = jo.optString("department");
        card.fromName = jo.optString("from_name");
        card.mUrl = jo.optString("url");
        card.showTab = jo.optInt("show_tab");
        card.tabs = new ArrayList<>();
        JSONArray tabs = jo.optJSONArray("tabs");
        if (tabs != null) {
            for (int i = 0; i < tabs.length(); i++) {
                JSONObject t = tabs.optJSONObject(i);
                if (t == null) {
                    continue;
                }
                BaikeTab tab = new BaikeTab();
                tab.name = t.optString("name");
                tab.type = t.optString("type");
                tab.url = t.optString("url");
                tab.position = i;
                JSONArray items = t.optJSONArray("items");
                if (items != null) {
                    for (int j = 0; j < items.length(); j++) {
                        JSONObject it = items.optJSONObject(j);
                        if (it == null) {
                            continue;
                        }
                        if ("video".equals(tab.type)) {
                            BaikeVideoItem v = new BaikeVideoItem();
                            v.title = it.optString("title");
                            v.image = it.optString("image");
                            v.link = it.optString("link");
                            tab.videos.add(v);
                        } else {
                            BaikeContentItem c = new BaikeContentItem();
                            c.title = it.optString("title");
                            c.content = it.optString("content");
                            c.link = it.optString("link");
                            tab.contents.add(c);
                        }
                    }
                }
                if ("video".equals(tab.type) && !tab.videos.isEmpty()) {
                    card.hasVideoTab = true;
                }
                card.tabs.add(tab);
            }
        }
        card.experts = new ArrayList<>();
        JSONArray experts = jo.optJSONArray("experts");
        if (experts != null) {
            for (int i = 0; i < experts.length(); i++) {
                JSONObject e = experts.optJSONObject(i);
                if (e == null) {
                    continue;
                }
                Expert expert = new Expert();
                expert.name = e.optString("name");
                expert.headImage = e.optString("head_image");
                expert.hospital = e.optString("hospital");
                expert.department = e.optString("department");
                expert.position = e.optString("position");
                expert.link = e.optString("link");
                card.experts.add(expert);
            }
        }
        return card;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJSON(jo);
    }
}
