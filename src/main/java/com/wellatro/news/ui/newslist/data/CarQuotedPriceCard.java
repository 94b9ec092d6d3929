/*
 * Car series price card that lists up to three models. fromJSON fills the base fields, passes the
 * first three "models" objects through fromItemJson, and rejects the card when none was accepted;
 * only then are the series-level strings read. The five m-prefixed lists are parallel: index i in
 * each list describes the same model.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CarQuotedPriceCard extends Card {
    @SuppressWarnings("compatibility:6417269751001112621")
    public static final long serialVersionUID = 3L;
    // 车系车型信息
    public List<String> mCarName;// 车型名称数组
    public List<String> mCarClickUrl;// 点击打开详情网页URL数组
    public List<String> mCarYear;// 车型上市时间数组
    public List<String> mGuidePrice;// 厂商指导价数组
    public List<String> mLowestPrice;// 最低优惠价数组
    // 车系基本信息内容
    public String carName;// 车系名，如：荣威
    public String brandName;// 所属品牌
    public String bottomUrl;
    public String carLevel;//级别，如：中型车
    public String guidePriceHigh;//最高厂商指导价
    public String guidePriceLow;//最低厂商指导价

    /**
     * All five lists start empty, so fromItemJson can append without null checks.
     */
    public CarQuotedPriceCard() {
        mCarName = new ArrayList<>();
        mCarClickUrl = new ArrayList<>();
        mCarYear = new ArrayList<>();
        mGuidePrice = new ArrayList<>();
        mLowestPrice = new ArrayList<>();
    }

    /**
     * Appends one entry to every list or to none, which keeps the five lists the same length. An
     * item without a name or click URL is dropped, while its year and prices may be empty strings.
     */
    public static void fromItemJson(CarQuotedPriceCard card, JSONObject item) {
        String carName = item.optString("name");
        String carClickUrl = item.optString("url");
        String carYear = item.optString("year");
        String guidePrice = item.optString("guide_price");
        String lowestPrice = item.optString("price");
        if (TextUtils.isEmpty(carName) || TextUtils.isEmpty(carClickUrl)) {
            return;
        }
        card.mCarName.add(carName);
        card.mCarClickUrl.add(carClickUrl);
        card.mCarYear.add(carYear);
        card.mGuidePrice.add(guidePrice);
        card.mLowestPrice.add(lowestPrice);
    }

    public static CarQuotedPriceCard fromJSON(JSONObject json) {
        CarQuotedPriceCard card = new CarQuotedPriceCard();
        Card.fromJson(card, json);

        JSONArray contentArray = json.optJSONArray("models");
        if (contentArray != null) {
            // Reads at most three entries. Example: five models where the second has no url give
            // two accepted entries, taken from models 1 and 3.
            int length = Math.min(contentArray.length(), 3);
            for (int i = 0; i < length; i++) {
                JSONObject object = contentArray.optJSONObject(i);
                if (object != null) {
                    fromItemJson(card, object);
                }
            }
        }
        // A card with no usable model is not shown at all, because this null passes straight out
        // of createFrom.
        if (card.mCarName.size() < 1) {
            return null;
        }

        // Series fields are read only after the model check, so a rejected card never reads them.
        card.carName = json.optString("carName");
        card.brandName = json.optString("brandName");
        card.carLevel = json.optString("carLevel");
        card.guidePriceHigh = json.optString("guidePriceHigh");
        card.guidePriceLow = json.optString("guidePriceLow");
        card.bottomUrl = json.optString("bottomUrl");
        return card;
    }

    @Override
    public Card createFrom(@NonNull final JSONObject cardData) {
        return fromJSON(cardData);
    }

    public String getBottomUrl() {
        return bottomUrl;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getCarLevel() {
        return carLevel;
    }

    public String getCarName() {
        return carName;
    }

    public String getGuidePriceHigh() {
        return guidePriceHigh;
    }

    public String getGuidePriceLow() {
        return guidePriceLow;
    }

}
