package com.wellatro.news.ui.newslist.data.template;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One item of a horizontal template row (templates 2002, 2003, 2005, 2007, 2008, 3006, 3007):
 * titles and colours, a top-right tag, a count, a time, a bottom line, and for match cards the
 * two teams and whether the user booked the match.
 */
public class TemplateComplexSingleLayer extends BaseTemplate {
    public static final long serialVersionUID = 1L;

    public String subTitle;
    public String titleColor;
    public String summaryColor;
    public String topRightTag;
    public String topRightTagBg;
    public String count;
    public long time;
    public boolean isOrder;
    public TemplateBottom bottom;
    public List<CardBattle> cardBattles;

    /** One side of a match card. */
    public static class CardBattle implements Serializable {
        public static final long serialVersionUID = 1L;

        public String image;
        public String text;
        /** "left" or "right". */
        public String position;
    }

    /** Null for null input. */
    public static TemplateComplexSingleLayer fromJson(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        TemplateComplexSingleLayer t = new TemplateComplexSingleLayer();
        BaseTemplate.fromJson(t, jo);
        t.subTitle = jo.optString("sub_title");
        t.titleColor = jo.optString("title_color");
        t.summaryColor = jo.optString("summary_color");
        t.topRightTag = jo.optString("top_right_tag");
        t.topRightTagBg = jo.optString("top_right_tag_bg");
        t.count = jo.optString("count");
        t.time = jo.optLong("time");
        t.isOrder = jo.optBoolean("is_order");
        t.bottom = TemplateBottom.fromJson(jo);
        JSONArray battles = jo.optJSONArray("card_battles");
        t.cardBattles = new ArrayList<>();
        if (battles != null) {
            for (int i = 0; i < battles.length(); i++) {
                JSONObject b = battles.optJSONObject(i);
                if (b != null) {
                    CardBattle battle = new CardBattle();
                    battle.image = b.optString("image");
                    battle.text = b.optString("text");
                    battle.position = b.optString("position");
                    t.cardBattles.add(battle);
                }
            }
        }
        return t;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJson(jo);
    }
}
