package unnamed;

/**
 * First transformer of the discovery list's refresh (CardListPresenter12, before
 * CardPostTransformer): labels each loaded page with the refresh tip ("成功刷新N条数据" or "no more
 * data"), as the other list presenters do with RefreshTipTransformer2. The caller shows nothing
 * more of this step; this is the plainest form of a pre-display card page transformer.
 */
public class CardPreTransformer<Response extends PagedItemList> extends RefreshTipTransformer2<Response> {
}
