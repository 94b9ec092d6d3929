package unnamed;

import android.content.Context;

import com.wellatro.news.report.MediaReportElement;
import com.wellatro.news.ui.newslist.newstructure.xima.XimaRouterActivity;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;

/**
 * Opens a bought album from the "my audio / paid" list (XiMaMyFMPaidViewHolder) on its album
 * detail page.
 */
public class PaidLauncher {

    public void launch(Context context, XiMaPaidBean paid) {
        if (paid == null) {
            return;
        }
        XimaRouterActivity.launchToAlbumDetailPage(context, paid.id, "album", null, MediaReportElement.newInstance());
    }
}
