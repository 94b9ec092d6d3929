package unnamed;

/**
 * Request of a Migu favourites list (MiguFavoritePresenter, MiguDataSource): the type of the
 * favourites to list (for example "tvstation" for TV stations), sent as "ctype".
 */
public class CardModel extends BaseCardData {
    public final String type;

    public CardModel(String type) {
        this.type = type;
    }
}
