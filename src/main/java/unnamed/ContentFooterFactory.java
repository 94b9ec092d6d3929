/*
 * Static factory for a load-more footer preset to FooterType.IN_CONTENT; the subclass adds nothing
 * else, so all other footer behaviour comes from LoadMoreFooterPresenter.
 */
package unnamed;

import com.wellatro.refreshlayout.FooterType;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;

public class ContentFooterFactory extends LoadMoreFooterPresenter {
    public static IRefreshFooterPresenter.FooterView createInContentFooter() {
        LoadMoreFooterPresenter footerView = new ContentFooterFactory();
        footerView.setFooterType(FooterType.IN_CONTENT);
        return footerView;
    }
}
