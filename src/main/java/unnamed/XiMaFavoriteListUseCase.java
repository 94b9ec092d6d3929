/*
 * A paged use case for XiMa favorite lists that loads from the given source on the given
 * schedulers. Its constructor registers an AlbumFilterTransformer.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFavoriteBean;

import io.reactivex.Scheduler;

public class XiMaFavoriteListUseCase extends PagedUseCase<XiMaFavoriteBean, FavoriteRequest, FavoriteModel> {

    public XiMaFavoriteListUseCase(XimaFavoriteListSource source,Scheduler schedulerOnIO,Scheduler schedulerOnMain){
        super(source,schedulerOnIO,schedulerOnMain);
        addTransformer(new AlbumFilterTransformer<>());
    }
}
