/*
 * Plain record of one reading-history entry: id, title, url, time and type. It has an empty
 * constructor for setting fields one by one and a full constructor.
 */
package unnamed;

public class ReadingRecord2 {
    /**
     * A boxed Long, so it can be null, unlike time and type, which default to 0.
     */
    public Long id;
    public String title;
    public String url;
    public long time;
    public int type;
    public ReadingRecord2() {
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public String getUrl() {
        return url;
    }

    public ReadingRecord2(Long id, String title, String url, long time, int type) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.time = time;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }
}
