/*
 * Callback contract that handles a card with two strings and returns a boolean.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;

public interface CardActionHandler2 {
    boolean handle(Context context, Card card, String first, String second);
}
