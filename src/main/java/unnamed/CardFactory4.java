/*
 * Turns a backend JSON object into a Card, choosing between two card types from its dtype field.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.HotEventCard;
import com.wellatro.news.ui.newslist.data.HotFocusCard;

import org.json.JSONObject;

public class CardFactory4 implements CardFactory {


    /**
     * 将json解析为Card
     *
     * @param json 后端吐上来的json
     * @return 解析后的card
     */
    @Override
    public  Card createFrom(@NonNull JSONObject json) {
        return parseCard(json);

    }

    /**
     * 生成Card
     *
     * @param json json 数据
     * @return 卡片
     */
    public static Card parseCard(@NonNull JSONObject json) {

        // optInt returns 0 when dtype is missing or not numeric. Only a dtype of exactly 1005
        // gives a HotFocusCard; every other object becomes a HotEventCard.
        if (json.optInt("dtype") == 1005) {
            return HotFocusCard.fromJSON(json);
        }
        return HotEventCard.fromJSON(json);
    }
}
