package unnamed;

import com.wellatro.news.db.HipuDBUtil;

public class XiaomiAdPresenter
  extends AdPresenter
{
  public XiaomiAdPresenter(TaskCallback callback)
  {
    super("ads/upload-xiaomi-log", callback);
    taskName = "upload-xiaomi-log";
  }
  
  @Override
  public void persistRequest()
  {
    // Stored as a pending operation under the same path as the request, and only when
    // shouldPersist is set.
    if (shouldPersist) {
      HipuDBUtil.replacePendingOperation("ads/upload-xiaomi-log", apiUrlBuilder.buildUrl(), null, false);
    }
  }
}
