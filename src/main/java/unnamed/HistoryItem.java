/*
 * A mutable record of a history entry holding a title, a url, a duration and a boxed Long id. The
 * id stays null after the no-argument constructor. Its fields are public and can also be reached
 * through getters and setters.
 */
package unnamed;

public class HistoryItem {

	public String title;
	public String url;
	public long duration;
	public Long id;


    public HistoryItem() {
    }

    public HistoryItem(Long id, String title, String url, long duration) {
    	this.id = id;
    	this.title = title;
    	this.url = url;
    	this.duration = duration;
    }

	public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

	public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
