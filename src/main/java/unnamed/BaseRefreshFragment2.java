package unnamed;

/**
 * Base of the refreshable list fragments (channel, keyword, comic, Xima, history, ...): the
 * refresh view, its presenter, header, footer, empty view and adapter come from
 * BaseRefreshFragment3; this is the name that most list fragments extend.
 *
 * @param <Item> the list item type
 */
public abstract class BaseRefreshFragment2<Item> extends BaseRefreshFragment3<Item> {
}
