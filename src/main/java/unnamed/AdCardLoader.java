/*
 * Builds a list of advertisement cards from JSON strings held in fields. loadCards passes each of
 * the seven strings, in field order, to addCard. addCard parses the string into an
 * AdvertisementCard and appends it to the shared cards list, skipping strings that fail to parse
 * or give no card. The cards list lives on the instance and is returned as is, so callers see, and
 * can change, the loader's own list.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.ad.data.AdvertisementCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdCardLoader {
    /**
     * Sample card payload parsed first by loadCards; its template is 101.
     */
    public String sampleJsonA = "{\n" +
            "    \"actionUrl\": \"\",\n" +
            "    \"allDownloadNum\": 0,\n" +
            "    \"appId\": 0,\n" +
            "    \"appRatingScore\": 0,\n" +
            "    \"clickMonitorUrls\": [\n" +
            "        \"http://e.cn.miaozhen.com/r/k=2008873&p=6vJR8&dx=0\",\n" +
            "        \"http://c.admaster.com.cn/c/a 50231,b645680,c2244,i0,m101,h\"\n" +
            "    ],\n" +
            "    \"dspname\": \"\",\n" +
            "    \"duration\": 0,\n" +
            "    \"endDate\": \"\",\n" +
            "    \"ex\": \"gmMDyoL9cdE=\",\n" +
            "    \"iconUrl\": \"\",\n" +
            "    \"id\": 1014,\n" +
            "    \"imgUrl\": \"http://file.market.xiaomi.com/thumbnail/jpeg/w0q70/AdCenter/0264a350be3624d0d05798c89860d8c692203fb35\",\n" +
            "    \"interval\": 0,\n" +
            "    \"landingPageUrl\": \"http://www.xiaomi.com\",\n" +
            "    \"max\": 0,\n" +
            "    \"multiImgUrls\": [],\n" +
            "    \"packageName\": \"\",\n" +
            "    \"position\": 0,\n" +
            "    \"screenId\": 0,\n" +
            "    \"source\": \"花千骨\",\n" +
            "    \"startAppStore\": 0,\n" +
            "    \"startDate\": \"\",\n" +
            "    \"summary\": \"这是is summary\",\n" +
            "    \"template\": 101,\n" +
            "    \"title\": \"title:[101], type=展示类, pos=0, 花千骨，人生赢家啊啊啊啊\",\n" +
            "    \"videoUrl\": \"\",\n" +
            "    \"viewMonitorUrls\": [\n" +
            "        \"http://g.cn.miaozhen.com/x/k=2008873&p=6vJR8&dx=0\",\n" +
            "        \"http://v.admaster.com.cn/i/a50231,b645680,c2244,i0,m202,h\"\n" +
            "    ]\n" +
            "}";
    /**
     * Differs from sampleJsonA only in its template (103) and title text, so the two resulting
     * cards can be told apart by template.
     */
    public String sampleJsonB = "{\n" +
            "    \"actionUrl\": \"\",\n" +
            "    \"allDownloadNum\": 0,\n" +
            "    \"appId\": 0,\n" +
            "    \"appRatingScore\": 0,\n" +
            "    \"clickMonitorUrls\": [\n" +
            "        \"http://e.cn.miaozhen.com/r/k=2008873&p=6vJR8&dx=0\",\n" +
            "        \"http://c.admaster.com.cn/c/a 50231,b645680,c2244,i0,m101,h\"\n" +
            "    ],\n" +
            "    \"dspname\": \"\",\n" +
            "    \"duration\": 0,\n" +
            "    \"endDate\": \"\",\n" +
            "    \"ex\": \"gmMDyoL9cdE=\",\n" +
            "    \"iconUrl\": \"\",\n" +
            "    \"id\": 1014,\n" +
            "    \"imgUrl\": \"http://file.market.xiaomi.com/thumbnail/jpeg/w0q70/AdCenter/0264a350be3624d0d05798c89860d8c692203fb35\",\n" +
            "    \"interval\": 0,\n" +
            "    \"landingPageUrl\": \"http://www.xiaomi.com\",\n" +
            "    \"max\": 0,\n" +
            "    \"multiImgUrls\": [],\n" +
            "    \"packageName\": \"\",\n" +
            "    \"position\": 0,\n" +
            "    \"screenId\": 0,\n" +
            "    \"source\": \"花千骨\",\n" +
            "    \"startAppStore\": 0,\n" +
            "    \"startDate\": \"\",\n" +
            "    \"summary\": \"这是is summary\",\n" +
            "    \"template\": 103,\n" +
            "    \"title\": \"title:[103], type=展示类, pos=0, 花千骨，人生赢家啊啊啊啊\",\n" +
            "    \"videoUrl\": \"\",\n" +
            "    \"viewMonitorUrls\": [\n" +
            "        \"http://g.cn.miaozhen.com/x/k=2008873&p=6vJR8&dx=0\",\n" +
            "        \"http://v.admaster.com.cn/i/a50231,b645680,c2244,i0,m202,h\"\n" +
            "    ]\n" +
            "}";
    /**
     * These five payloads are also passed to addCard; a string that is not a JSON object makes
     * parsing throw, and no card is added for it.
     */
    public String cardJson3 = "";
    public String cardJson4 = "";
    public String cardJson5 = "";
    public String cardJson6 = "";
    public String cardJson7 = "";

    /**
     * loadCards does not clear this list, so calling it twice appends each parsed card again and
     * returns the same list object.
     */
    public List<AdvertisementCard> cards = new ArrayList<>();

    public List<AdvertisementCard> loadCards() {
        addCard(sampleJsonA);
        addCard(sampleJsonB);
        addCard(cardJson3);
        addCard(cardJson4);
        addCard(cardJson5);
        addCard(cardJson6);
        addCard(cardJson7);
        return cards;
    }

    /**
     * Appends at most one card per call; parse failures are only printed, so the caller gets no
     * signal that a string was skipped.
     */
    public final void addCard(@NonNull String cardJson) {
        try {
            AdvertisementCard advertisementCard = AdvertisementCard.fromJSON(new JSONObject(cardJson));
            // A null result from fromJSON is dropped instead of being stored as a null entry.
            if (advertisementCard != null) {
                cards.add(advertisementCard);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
