/*
 * Card-typed callback type whose nested Listener reports success or an integer error.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

public interface CardActionCallback<GenericCard extends Card> {

    public interface Listener {
        void onError(int i);

        void onSuccess();
    }
}
