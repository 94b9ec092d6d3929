/*
 * Carries one article link: title, detail page URL, id, an extra string and a selection flag,
 * built directly or read from a JSON object.
 */
package unnamed;

import org.json.JSONObject;

public class ArticleLink {
    public String title; // 显示的文字
    public String detailPageUrl; // 文字链接
    public int id; // 文章id

    public boolean selected;

    public String extra;

    public int getId() {
        return id;
    }

    public String getExtra() {
        return extra;
    }

    public String getTitle() {
        return title;
    }

    public String getDetailPageUrl() {
        return detailPageUrl;
    }

    public ArticleLink(String title, String extra) {
        this.title = title;
        this.extra = extra;
    }

    public ArticleLink(String title, int articleId) {
        this.title = title;
        this.id = articleId;
    }

    public ArticleLink() {

    }

    /**
     * A null object gives null. A missing "id" becomes -1 rather than 0, and the two strings are
     * read through JsonUtils.optString.
     */
    public static ArticleLink fromJson(JSONObject obj) {
        if(obj == null) return null;

        ArticleLink link = new ArticleLink();
        link.detailPageUrl = JsonUtils.optString(obj, "detail_page_url");
        link.title = JsonUtils.optString(obj, "title");
        link.id = obj.optInt("id", -1);
        return link;
    }

    /**
     * Returns this so the flag can be set in a chained call, for example
     * ArticleLink.fromJson(obj).setSelected(true).
     */
    public ArticleLink setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public boolean isSelected() {
        return selected;
    }
}
