package com.wellatro.news.ui.newslist.data.template;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A two-layer item of a horizontal template row (template 2004): a title over a list of single
 * items, of which at most {@link #itemCount} are shown.
 */
public class TemplateComplexTwoLayer extends BaseTemplate {
    public static final long serialVersionUID = 1L;

    public List<TemplateComplexSingleLayer> complexItems = new ArrayList<>();
    public int itemCount;

    /** Null for null input. */
    public static TemplateComplexTwoLayer fromJson(JSONObject jo) {
        if (jo == null) {
            return null;
        }
        TemplateComplexTwoLayer t = new TemplateComplexTwoLayer();
        BaseTemplate.fromJson(t, jo);
        JSONArray items = jo.optJSONArray("complex_items");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                TemplateComplexSingleLayer item = TemplateComplexSingleLayer.fromJson(items.optJSONObject(i));
                if (item != null) {
                    t.complexItems.add(item);
                }
            }
        }
        t.itemCount = jo.optInt("item_count", t.complexItems.size());
        return t;
    }

    @Override
    public Card createFrom(@NonNull JSONObject jo) {
        return fromJson(jo);
    }
}
