package unnamed;

/**
 * The card factory of short content ("duanneirong") items, CardFactory5, under the name the
 * search result cards use.
 */
public class ShortContentCardFactory extends CardFactory5 {
}
