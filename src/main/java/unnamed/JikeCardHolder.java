/*
 * Keeps one JikeCard in a static field, so every instance, INSTANCE included, reads and writes the
 * same last-set card.
 */
package unnamed;

import com.wellatro.news.ui.newslist.data.JikeCard;

public final class JikeCardHolder {
    public static final JikeCardHolder INSTANCE = new JikeCardHolder();
    public static JikeCard jikeCard;

    public final JikeCard getJikeCard() {
        return jikeCard;
    }

    public final void setJikeCard(JikeCard jikeCard) {
        JikeCardHolder.jikeCard = jikeCard;
    }
}
