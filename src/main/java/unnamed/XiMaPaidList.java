/*
 * A page of XiMaPaidBean items with its page index and a more-pages flag, all kept by
 * PagedItemList.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaPaidBean;

import java.util.List;

public class XiMaPaidList extends PagedItemList<XiMaPaidBean> {

    public XiMaPaidList(List<XiMaPaidBean> items, int pageIndex, boolean hasMore) {
        super(items, pageIndex, hasMore);
    }
}
