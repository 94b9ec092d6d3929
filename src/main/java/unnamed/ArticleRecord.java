/*
 * Holds one article's title, link, category, author, three flags and three time values as a plain
 * mutable record with getters and setters; no method checks or derives anything.
 */
package unnamed;

public class ArticleRecord {

    public String title;
    public String url;
    public String category;
    /**
     * The flags are boxed Boolean, so each may be null, and unboxing a null one, as in if
     * (record.isRead()), throws NullPointerException.
     */
    public Boolean favorite;
    public String author;
    public Boolean read;
    public Boolean saved;
    /**
     * The three Long values are boxed too and stay null until set. The shown code fixes no unit
     * for them.
     */
    public Long timestamp;
    public Long updateTime;
    public Long expireTime;

    /**
     * Leaves every field null, to be filled through the setters.
     */
    public ArticleRecord() {
    }

    /**
     * Assigns every argument as it is, with no null or range checks.
     */
    public ArticleRecord(String title, String url, String category, Boolean favorite, String author, Boolean read, Boolean saved, Long timestamp, Long updateTime, Long expireTime) {
        this.title = title;
        this.url = url;
        this.category = category;
        this.favorite = favorite;
        this.author = author;
        this.read = read;
        this.saved = saved;
        this.timestamp = timestamp;
        this.updateTime = updateTime;
        this.expireTime = expireTime;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCategory() {
        return category;
    }

    public String getUrl() {
        return url;
    }

    public Boolean isSaved() {
        return saved;
    }

    public String getAuthor() {
        return author;
    }

    public Boolean isFavorite() {
        return favorite;
    }

    public void setRead(Boolean read) {
        this.read = read;
    }

    public Boolean isRead() {
        return read;
    }

    public String getTitle() {
        return title;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public Long getUpdateTime() {
        return updateTime;
    }

    public void setFavorite(Boolean favorite) {
        this.favorite = favorite;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSaved(Boolean saved) {
        this.saved = saved;
    }

    /**
     * expireTime and updateTime change only through their setters or the full constructor, and
     * nothing here compares them.
     */
    public void setExpireTime(Long expireTime) {
        this.expireTime = expireTime;
    }

    public Long getExpireTime() {
        return expireTime;
    }

    public void setUpdateTime(Long updateTime) {
        this.updateTime = updateTime;
    }
}
