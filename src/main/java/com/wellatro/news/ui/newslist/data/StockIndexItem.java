/*
 * Holds one index quote as display strings, filled field by field by StockIdxsCard.fromJSON, and
 * defines the equality used when index cards are compared.
 */
package com.wellatro.news.ui.newslist.data;

import java.io.Serializable;

import org.json.JSONObject;

public class StockIndexItem implements Serializable {

    public static final long serialVersionUID = 72485042563715685L;

    public String currentValue;//":  "1,123.23,",
    public String changeRate;//":  "120.5%,",
    public String changedValue;//": "+-120.23,",
    public String name;//:          "上证指数,",
    public String stockCode;//":        "DJI,",
    public String stockMarket;//":  “sh”,
    public String fromId;
    public String stockType = "index"; //index stock
    public String type;

    public static StockIndexItem fromJSON(JSONObject json) {

        StockIndexItem item = new StockIndexItem();
        return item;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof StockIndexItem)) {
            return false;
        }

        StockIndexItem item = (StockIndexItem) o;
        // Equal only when name, currentValue, changedValue, changeRate, fromId and type are all
        // non-null and equal on both sides; a null in any of them gives false. stockCode,
        // stockMarket and stockType are not compared, so two quotes that differ only in code still
        // match.
        return name != null
                && item.name != null
                && name.equals(item.name)
                && currentValue != null
                && item.currentValue != null
                && currentValue.equals(item.currentValue)
                && changedValue != null
                && item.changedValue != null
                && changedValue.equals(item.changedValue)
                && changeRate != null
                && item.changeRate != null
                && changeRate.equals(item.changeRate)
                && fromId != null
                && item.fromId != null
                && fromId.equals(item.fromId)
                && type != null
                && item.type != null
                && type.equals(item.type);
    }
}
