/*
 * Holds a coin flag and coin count parsed from a JSON object, with value equality over both
 * fields.
 */
package com.wellatro.news.profile.data;

import java.io.Serializable;

import org.json.JSONObject;

public class CoinItem implements Serializable {
    public static final long serialVersionUID = 543978039702678282L;
    public static CoinItem EMPTY_ITEM = new CoinItem();
    public boolean coinflag;
    public int coinNum;

    /**
     * A null object yields the shared EMPTY_ITEM; missing keys fall back to false and 0, so
     * {"coin_num":5} gives coinflag false and coinNum 5.
     */
    public static CoinItem fromJSON(JSONObject jsonObject) {
        if (jsonObject == null) {
            return EMPTY_ITEM;
        }
        CoinItem item = new CoinItem();
        item.coinflag = jsonObject.optBoolean("coin_flag", false);
        item.coinNum = jsonObject.optInt("coin_num", 0);
        return item;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CoinItem)) {
            return false;
        }
        CoinItem item = (CoinItem) o;
        if(coinflag != item.coinflag){
            return false;
        }
        if(coinNum != item.coinNum){
            return false;
        }
        return true;
    }
}
