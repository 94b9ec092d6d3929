/*
 * Reports view events by building a tracking URL from the event fields and a millisecond
 * timestamp, setting it on the inherited ApiRequest and calling dispatch inside a ThreadUtil task.
 * Response parsing is turned off through skipParse, and parseResponse ignores its input.
 */
package unnamed;

import org.json.JSONObject;

public class PingbackReporter extends BaseApiTask {
  /**
   * REFERRER is null, so string concatenation puts the text "null" into the referpage parameter.
   */
  public static final String REFERRER = null;

  public PingbackReporter() {
    this(null);
  }

  public PingbackReporter(TaskCallback listener) {
    super(listener);
    // Starts with an empty ApiRequest; reportEvent sets the real URL before each dispatch.
    apiUrlBuilder = new ApiRequest("");
    skipParse = true;
  }

  public void reportDetail(String vid, String uid, String type) {
    // Detail reports always use the page name feed_detail.
    reportEvent(vid, uid, type, "feed_detail");
  }

  public static String getReferrer() {
    return REFERRER;
  }

  public static ApiRequest trackerOf(PingbackReporter t) {
    return t.apiUrlBuilder;
  }

  public void reportEvent(String vid, String uid, String type, String pageName) {
    ThreadUtil.execute(new Runnable() {
      @Override
      public void run() {
        String key = "YOUR_CLIENT_ID";

        long t = System.currentTimeMillis();
        // Parameters are joined as given, so type "play" and vid "a1" yield
        // ...&type=play&vid=a1..., and a null uid yields uid=null.
        String url = "http://gm.mmstat.com/yt/datamap.pingback.gif" +
                "?clientid=" +
                key +
                "&type=" +
                type +
                "&vid=" +
                vid +
                "&uid=" +
                uid +
                "&pagename=" + pageName + "&referpage=" + getReferrer() +
                "&t=" +
                t;
        trackerOf(PingbackReporter.this).setSignedUrl(url);
        PingbackReporter.this.dispatch();
      }
    });
  }

  @Override
  public void parseResponse(JSONObject json) {
    // do nothing.
  }
}
