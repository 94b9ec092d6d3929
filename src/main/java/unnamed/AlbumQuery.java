package unnamed;

import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFilterBean;

/**
 * Request for one Ximalaya category's album list: the category, the filter panel chosen by the
 * user (metadata attributes as "key:value;key:value", album type) and the sort dimension
 * (calc_dimension: 1 = hottest, the default).
 */
public class AlbumQuery extends BaseCardData {
    public final String categoryId;
    public int calcDimension = 1;
    public int type;
    public String metadataAttributes;
    public XiMaFilterBean filterBean;

    public AlbumQuery(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setFilterBean(XiMaFilterBean filterBean) {
        this.filterBean = filterBean;
    }

    public void setAttrs(String metadataAttributes) {
        this.metadataAttributes = metadataAttributes;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * A positive order picks the sort dimension; -1 (none chosen) keeps the current one.
     */
    public void setOrder(int order) {
        if (order > 0) {
            this.calcDimension = order;
        }
    }
}
