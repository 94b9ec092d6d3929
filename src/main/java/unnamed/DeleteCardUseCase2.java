package unnamed;

import com.wellatro.news.data.card.Card;

public class DeleteCardUseCase2 extends LifecycleUseCase<Object, Object> {
    protected DeleteCardUseCase2() {
        super(null, null);
    }

    /**
     * Deletes through whichever listener is currently on top of ListenerStack.
     */
    public static boolean deleteCard2(Card card) {
        return ListenerStack.getInstance().current().deleteCard(card);
    }
}
