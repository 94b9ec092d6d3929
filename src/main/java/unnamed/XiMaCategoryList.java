/*
 * A page of XiMa FM category cards, holding the items, a total count and whether another page
 * follows.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFMCategoryCard;

import java.util.List;

public class XiMaCategoryList extends PagedItemList<XiMaFMCategoryCard> {
    public XiMaCategoryList(List<XiMaFMCategoryCard> items, int total, boolean hasNextPage) {
        super(items, total, hasNextPage);
    }


}
