/*
 * Handles the HTTP result for a RelatedBooksLoader request and posts the outcome as a runnable on
 * the loader's handler. A successful event carries a JSON envelope whose body is parsed into an
 * AudioPlayInfo.
 */
package unnamed;

import com.alibaba.fastjson.JSON;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponseHandler implements com.torbedor.net.HttpEventListener {

  public final String cacheKey;
  public final RelatedBooksLoader manager;
  public final RelatedBooksLoader.Callback2 callback;

  public JsonResponseHandler(RelatedBooksLoader manager, RelatedBooksLoader.Callback2 callback, String cacheKey) {
    this.manager = manager;
    this.callback = callback;
    this.cacheKey = cacheKey;
  }

  @Override
  public void onHttpEvent(com.torbedor.net.HttpRequest req, int what, Object param) {
    // With no callback there is nothing to notify, so every event is dropped.
    if (callback == null) {
      return;
    }
    switch (what) {
      case 0:
        RelatedBooksLoader.getHandler(manager).post(new ErrorRunnable(this));
        break;
      case 5:
        try {
          String json = (String) param;

          JSONObject baseInfo = new JSONObject(json);
          // A missing code reads as -1, so it takes the ReleaseRunnable path like any other
          // non-zero code.
          int code = baseInfo.optInt("code", -1);
          if (code == 0) {
            AudioPlayInfo info = JSON.parseObject(baseInfo.optString("body"),
                AudioPlayInfo.class);
            if (info != null) {
              // The fetch time is stored under cacheKey only on success; a body that parses to
              // null posts nothing.
              RelatedBooksLoader.getTimestamps(manager).put(cacheKey, System.currentTimeMillis());
              RelatedBooksLoader.getHandler(manager).post(new PlayInfoResultRunnable(this, info));
            }
          } else {
            RelatedBooksLoader.getHandler(manager).post(new ReleaseRunnable(this));
          }
        } catch (JSONException e) {
          RelatedBooksLoader.getHandler(manager).post(new CallbackRunner(this));
        }
    }

  }
}
