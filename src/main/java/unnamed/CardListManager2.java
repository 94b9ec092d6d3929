package unnamed;

/**
 * Base of the card list data sources: the local list of cards and the delete/update/insert
 * operations on it, as {@link BaseListDataSource}, under the name most list sources extend.
 */
public abstract class CardListManager2 extends BaseListDataSource {

    public CardListManager2(CardRepoHelper cardRepoHelper) {
        super(cardRepoHelper);
    }
}
