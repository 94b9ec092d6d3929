/*
 * Car brand quote card that groups a brand name with its car series. createFrom parses into the
 * receiving instance itself and returns that instance. It returns null when the brand name is
 * empty or when no series entry survives CarSerial.parseJson. Card.fromJson runs only after these
 * checks pass. Callers read the result through getCorpName and getCarSerials.
 */
package com.wellatro.news.ui.newslist.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 车型报价组合卡片
 */

public class CarBrandPriceCard extends Card {
    @SuppressWarnings("compatibility:2540883358338545884")
    public static final long serialVersionUID = -2702109082098973411L;

    public String corpName;// 所属品牌

    public List<CarSerial> carSerials; // 车系信息

    @Nullable
    @Override
    public Card createFrom(@NonNull JSONObject as) {
        // Assigned before validation, so a rejected call still leaves corpName changed on this
        // object.
        corpName = as.optString("corpName");
        if (TextUtils.isEmpty(corpName)) {
            return null;
        }

        JSONArray array = as.optJSONArray("carSerials");
        if (array == null || array.length() <= 0) {
            return null;
        }

        List<CarSerial> carSerialList = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            if (object != null) {
                CarSerial carSerial = CarSerial.parseJson(object);
                if (carSerial != null) {
                    carSerialList.add(carSerial);
                }
            }
        }

        // Example: three series entries where two lack serialName or bottomUrl still give a card
        // with one series. If all three lack them, the card is rejected.
        if (carSerialList.isEmpty()) {
            return null;
        }

        carSerials = carSerialList;
        Card.fromJson(this, as);
        return this;
    }


    /**
     * Returns a read-only view. carSerials stays null until createFrom succeeds, and
     * Collections.unmodifiableList throws NullPointerException on null, so call this only on a
     * card that createFrom returned.
     */
    public List<CarSerial> getCarSerials() {
        return Collections.unmodifiableList(carSerials);
    }


    public String getCorpName() {
        return corpName;
    }

    public static class CarSerial implements Serializable {
        public static final long serialVersionUID = -6792462883125489222L;
        // 车系基本信息内容
        public String serialName;// 车系名，如：荣威
        public String bottomUrl;
        public String carLevel;//级别，如：中型车
        public String guidePriceHigh;//最高厂商指导价
        public String guidePriceLow;//最低厂商指导价
        public String url;

        /**
         * Returns null unless both serialName and bottomUrl are non-empty. The remaining fields
         * are optional and default to empty strings.
         */
        public static CarSerial parseJson(@NonNull JSONObject json) {
            CarSerial carSerial = new CarSerial();
            carSerial.serialName = json.optString("serialName");
            if (TextUtils.isEmpty(carSerial.serialName)) {
                return null;
            }

            carSerial.bottomUrl = json.optString("bottomUrl");
            if (TextUtils.isEmpty(carSerial.bottomUrl)) {
                return null;
            }

            carSerial.carLevel = json.optString("carLevel");
            carSerial.guidePriceHigh = json.optString("guidePriceHigh");
            carSerial.guidePriceLow = json.optString("guidePriceLow");
            carSerial.url = json.optString("url");
            return carSerial;
        }

        public String getBottomUrl() {
            return bottomUrl;
        }

        public String getCarLevel() {
            return carLevel;
        }

        public String getGuidePriceHigh() {
            return guidePriceHigh;
        }

        public String getGuidePriceLow() {
            return guidePriceLow;
        }

        public String getSerialName() {
            return serialName;
        }

        public String getUrl() {
            return url;
        }
    }
}
