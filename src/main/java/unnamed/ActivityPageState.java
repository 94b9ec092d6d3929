/*
 * Keeps the current activity page id, the previous id, a count, a URL and a name, mirrors them to
 * PreferenceStore, and decides when to fetch them again. The shared instance loads saved values
 * when the class is first used. update stores new values and saves them, and refresh starts an
 * ActivityInfoTask only when needed, with the loading flag set until the task's callback clears
 * it.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.tasks.BaseTask;

/** 活动页相关信息 */
public class ActivityPageState {
  private static interface Key {
    String ACTIVITY_PAGE_OLD_ID = "activityPageOldId";
    String ACTIVITY_PAGE_ID = "activityPageId";
    String ACTIVITY_PAGE_URL = "activityPageUrl";
    String ACTIVITY_COUNT = "activityCount";
    String ACTIVITY_NAME = "activityName";
  }

  public static ActivityPageState INSTANCE = new ActivityPageState();

  public static ActivityPageState getInstance() {
    return INSTANCE;
  }

  public ActivityPageState() {
    loadPrefs();
  }

  /**
   * Runs when the dispatched task finishes and reopens refresh for later calls; without it loading
   * would stay true and every refresh would return early.
   */
  public TaskCallback callback = new TaskCallback() {
    @Override
    public void onTaskFinished(BaseTask task) {
      loading = false;
    }
  };

  public boolean loading = false;

  public int oldPageId;
  public int pageId;
  public int count;
  public String pageUrl;
  public String name;

  public void update(int _pageId, int _count, String _pageUrl, String _name ) {
    // The previous id moves only when the id really changes: with 5 stored, update(7, ...) leaves
    // oldPageId 5 and pageId 7, so refresh sees them differ.
    if (_pageId != pageId) {
      oldPageId = pageId;
      pageId = _pageId;
    }
    count = _count;
    pageUrl = _pageUrl;
    name = _name;
    savePrefs();
  }

  public int getPageId() {
    return pageId;
  }

  public final void loadPrefs() {
    oldPageId = PreferenceStore.getInt(Key.ACTIVITY_PAGE_OLD_ID);
    pageId = PreferenceStore.getInt(Key.ACTIVITY_PAGE_ID);
    count = PreferenceStore.getInt(Key.ACTIVITY_COUNT);
    pageUrl = PreferenceStore.getString(Key.ACTIVITY_PAGE_URL);
    name = PreferenceStore.getString(Key.ACTIVITY_NAME);
  }

  public final void savePrefs() {
    PreferenceStore.putInt(Key.ACTIVITY_PAGE_OLD_ID, oldPageId);
    PreferenceStore.putInt(Key.ACTIVITY_PAGE_ID, pageId);
    PreferenceStore.putInt(Key.ACTIVITY_COUNT, count);
    PreferenceStore.putString(Key.ACTIVITY_PAGE_URL, pageUrl);
    PreferenceStore.putString(Key.ACTIVITY_NAME, name);
  }

  /** 检查如果有必要，重新拉取活动页信息 */
  public void refresh() {
    if (loading) {
      return;
    }

    // 页面 id 未变化且已有页面地址时无需重新拉取
    if (oldPageId == pageId && pageId > 0 && !TextUtils.isEmpty(pageUrl)) {
      return;
    }

    loading = true;
    ActivityInfoTask task = new ActivityInfoTask(callback);
    task.dispatch();
  }


}
