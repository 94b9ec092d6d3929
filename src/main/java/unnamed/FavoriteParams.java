/*
 * Bundles a favorite presenter and a media report element into one value to pass around; only
 * these two of the four constructor arguments are stored.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.myfm.favorite.presentation.XimaFavoritePresenter;

public class FavoriteParams {

    public XimaFavoritePresenter presenter;
    public MediaReportElement reportElement;

    public FavoriteParams(XimaFavoriteAdapter adapter, Context context, XimaFavoritePresenter presenter, MediaReportElement reportElement) {
        this.presenter = presenter;
        this.reportElement = reportElement;
    }
}
