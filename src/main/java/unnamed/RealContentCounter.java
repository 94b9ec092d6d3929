/*
 * Counts list items that come before the first non-real card with ctype refresh_position, skipping
 * other non-real cards; items that are not Cards always count.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import java.util.List;

public class RealContentCounter<Item> {

    /**
     * 统计刷新位置之前的条目数，非真实内容的卡片不计入
     */
    public int countRealContent(List<Item> data) {
        int realContent = 0;
        if (data != null) {
            for (Object obj : data) {
                if (obj instanceof Card) {
                    Card card = (Card) obj;
                    if (!card.isRealContent()) {
                        // Example: [real, non-real, real, refresh_position, real] returns 2.
                        if (card.cTypeIs("refresh_position")) {
                            return realContent;
                        }
                        continue;
                    }
                }
                realContent++;
            }
        }
        return realContent;
    }
}
