/*
 * Holds the list of offered interests and records the user's choices on it. It turns a submit or a
 * skip into a numbered choice type, reports that type as an analytics event, and builds a JSON
 * answer. That answer is then sent with SplashInterestLogTask for a verified account, or stored
 * locally otherwise. Subclasses extend the JSON through onBuildJson and receive the send outcome
 * through onTaskResult.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;

import com.wellatro.news.data.InterestBean;
import com.wellatro.news.tasks.BaseTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 兴趣选择逻辑代理
 */
abstract public class InterestChooser implements InterestSelector {
  public List<InterestBean> interests = new ArrayList<>();
  @Nullable
  public InterestSelectionView listener;
  public String answerKey = "expectation_answer";

  /**
   * 1：选择且提交
   * 2：选且且跳过
   * 3：未选择且跳过
   */
  public final String[] submitTypes = new String[]{
      "select_submit",
      "select_no_submit",
      "no_select_submit"
  };

  /**
   * Reports success only when the finished task is a SplashInterestLogTask whose task result and
   * API result both succeeded; every other outcome reaches onTaskResult as false.
   */
  public final TaskCallback taskListener = new TaskCallback() {
    @Override
    public void onTaskFinished(BaseTask task) {
      if (task instanceof SplashInterestLogTask && task.getResult().isSuccessful()) {
        SplashInterestLogTask interestLogTask = (SplashInterestLogTask) task;
        boolean succ = interestLogTask.getApiResult().isSuccess();
        onTaskResult(succ, interestLogTask);
      } else {
        onTaskResult(false, (SplashInterestLogTask) task);
      }
    }
  };

  public InterestChooser(InterestSelectionView listener) {
    this.listener = listener;
  }

  /** The interests offered for choice (the list itself is kept), handed to the view to show. */
  public void setInterests(List<InterestBean> interests) {
    this.interests = interests;
    if (listener != null) {
      listener.setData(interests);
    }
  }

  @Override
  public int getCount() {
    // A null list counts as zero items, which matches isValidIndex.
    return interests == null ? 0 : interests.size();
  }

  @Override
  public InterestBean getItem(int index) {
    // Out-of-range or negative indexes return null instead of throwing.
    if (isValidIndex(index)) {
      return interests.get(index);
    }
    return null;
  }

  @Override
  public boolean isSelectionMode() {
    // True as soon as any interest is selected; a null or empty list is never in selection mode.
    if (interests != null && !interests.isEmpty()) {
      for (InterestBean bean : interests) {
        if (bean.isSelected()) {
          return true;
        }
      }
    }

    return false;
  }

  public String getSelectedContents() {
    return joinSelectedContents();
  }

  @Override
  public void setSelected2(int index, boolean selected) {
    if (isValidIndex(index)) {
      interests.get(index).setSelected(selected);
    }
  }

  /**
   * Does nothing when no interests were offered. With a selection, the answer is merged into
   * InterestConfigManager, the expiry is refreshed, the choice is sent as type 1 and the interest
   * is marked selected. Without a selection, it is sent as type 3.
   */
  public void submit(long enterTimeTs, String position) {
    if (interests == null || interests.isEmpty()) {
      return;
    }

    boolean hasSelection = isSelectionMode();
    String contents = getSelectedContents();
    if (hasSelection) {
      JSONObject json = new JSONObject();
      try {
        json.put(answerKey, contents);
      } catch (Exception e) {
        json = null;
      }

      if (json != null) {
        String answerResult = json.toString();
        InterestConfigManager.getInstance().mergeConfig(answerResult);
        InterestConfigManager.getInstance().refreshExpireTime();
      }

      submitWithType(enterTimeTs, 1, position, contents);
      InterestConfigManager.getInstance().markInterestSelected();

    } else {
      submitWithType(enterTimeTs, 3, position, contents);
    }
  }

  /**
   * Unlike submit, this runs even with an empty list: type 2 when something is selected, type 3
   * otherwise.
   */
  public void skip(long enterTimeTs, String position) {
    boolean selection = isSelectionMode();
    String contents = getSelectedContents();

    if (selection) {
      submitWithType(enterTimeTs, 2, position, contents);
    } else {
      submitWithType(enterTimeTs, 3, position, contents);
    }
  }

  /**
   * submitType is 1-based into submitTypes, so 1 gives "select_submit" and 3 gives
   * "no_select_submit"; any value outside 1 to 3 throws ArrayIndexOutOfBoundsException.
   */
  public void submitWithType(long enterTimeTs, int submitType, String position, String answers) {
    HashMap<String, String> eventParams = new HashMap<>();
    eventParams.put("InterestChooseType", submitTypes[submitType - 1]);

    AnalyticsReporter.reportEventWithParams((Context) null, "SplashInterestChooseLog", eventParams);

    JsonBuilder json = new JsonBuilder();
    addParams(json, answerKey, enterTimeTs, submitType, position, answers);
    onBuildJson(json);

    // A verified account sends the answer now and clears any stored choice result; otherwise the
    // JSON is stored for later.
    UserDataStore dataStore = UserDataStore.getInstance();
    if (dataStore.isAccountVerified()) {
      SplashInterestLogTask task = new SplashInterestLogTask(json.json, taskListener);
      task.dispatch();
      InterestConfigManager.getInstance().saveInterestChoiceResult((JSONObject) null);
    } else {
      InterestConfigManager.getInstance().saveInterestChoiceResult(json.json);
    }
  }

  public final void addParams(JsonBuilder json,
                         String answerKey,
                         long enterTimeTs,
                         int submitType,
                         String position,
                         String answers) {
    // answers
    json.put(answerKey, answers);
  }

  public void onBuildJson(JsonBuilder json) {

  }

  public void onTaskResult(boolean succ, SplashInterestLogTask task) {

  }

  /**
   * After release, setInterests no longer reaches a view.
   */
  public void release() {
    this.listener = null;
  }

  /**
   * Joins the contents of the selected interests with commas, with no trailing comma. For example,
   * selected "a" and "c" give "a,c". The result is an empty string when nothing is selected, and
   * null for a null or empty list.
   */
  public String joinSelectedContents() {
    if (interests != null && !interests.isEmpty()) {
      StringBuilder contents = new StringBuilder();
      boolean first = true;
      for (InterestBean bean : interests) {
        if (bean.isSelected()) {
          if (first) {
            first = false;
            contents.append(bean.getContent());
          } else {
            contents.append(',').append(bean.getContent());
          }
        }
      }

      return contents.toString();
    }

    return null;
  }

  /**
   * Same joining as joinSelectedContents, but over the ids.
   */
  public String joinSelectedIds() {
    if (interests != null && !interests.isEmpty()) {
      StringBuilder contents = new StringBuilder();
      boolean first = true;
      for (InterestBean bean : interests) {
        if (bean.isSelected()) {
          if (first) {
            first = false;
            contents.append(bean.getId());
          } else {
            contents.append(',').append(bean.getId());
          }
        }
      }

      return contents.toString();
    }

    return null;
  }

  public final boolean isValidIndex(int index) {
    return interests != null && index >= 0 && index < interests.size();
  }
}
