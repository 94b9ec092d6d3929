/*
 * Holds the query for a comic album listing: page, category, status, sort order, a fixed page size
 * and content type, plus optional extra parameters and a filter bean. The setters replace
 * out-of-range or empty input with defaults.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.comic.classify.bean.ComicAlbumFilterBean;

import java.util.HashMap;
import java.util.Map;

public class ComicFilterParams extends BaseCardData {

    public String category, status, sort;
    public int page, pageSize;
    public Map<String, String> extraParams = new HashMap<>();
    public final String contentType = "comic";
    public ComicAlbumFilterBean filterBean;

    public ComicFilterParams(int page, String category, String status, String sort) {
        this.setPage(page);
        this.pageSize = 20;
        this.setCategory(category);
        this.setStatus(status);
        this.setSort(sort);
    }

    public void setPage(int page) {
        // Pages start at 1, so 0 or any negative page becomes 1; e.g. setPage(-3) stores 1.
        if (page < 1) {
            page = 1;
        }
        this.page = page;
    }

    public void setCategory(String category) {
        // An empty category, status or sort falls back to a fixed default label.
        if (TextUtil.isEmpty(category)) category = "全部";
        this.category = category;
    }

    public void setStatus(String status) {
        if (TextUtil.isEmpty(status)) status = "全部";
        this.status = status;
    }

    public void setSort(String sort) {
        if (TextUtil.isEmpty(sort)) sort = "最热";
        this.sort = sort;
    }

    public void setExtraParams(Map<String, String> extraParams) {
        // Stores the caller's map itself, replacing the initial empty HashMap.
        this.extraParams = extraParams;
    }

    public void setFilterBean(ComicAlbumFilterBean filterBean) {
        this.filterBean = filterBean;
    }
}
