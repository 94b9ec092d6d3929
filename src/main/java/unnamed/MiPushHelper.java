/*
 * Wraps MiPushClient calls against one Context: registration, pause and resume, alias setting and
 * topic subscribe or unsubscribe. The token field is only stored and read through setToken and
 * getToken; nothing here fills it. syncTopics reads the current topics with getAllTopics, drops
 * those missing from the given tags, then subscribes every tag.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class MiPushHelper {
  public final Context context;

  public MiPushHelper(Context context) {
    this.context = context;
  }

  public String token;

  public void resumePush() {
    MiPushClient.resumePush(context, null);
  }

  public void pausePush() {
    MiPushClient.pausePush(context, null);
  }

  public List<String> getAllTopics() {
    return MiPushClient.getAllTopic(context);
  }

  public String getToken() {
    return token;
  }

  public void unregisterPush() {
    MiPushClient.unregisterPush(context);
  }

  public void registerPush(Bundle bundle) {
    // The literal defaults apply only when bundle is null; a non-null bundle replaces both, and
    // Bundle.getString gives null for an absent key.
    String appID = "YOUR_APP_ID";
    String appKey = "YOUR_APP_KEY";
    if (bundle != null) {
      appID = bundle.getString("app_id");
      appKey = bundle.getString("app_key");
    }
    MiPushClient.registerPush(context, appID, appKey);
  }

  public void unsubscribeTopic(String topic, String alias) {
    MiPushClient.unsubscribe(context, topic, alias);
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void subscribeTopic(String topic, String alias) {
    MiPushClient.subscribe(context, topic, alias);
  }

  public void syncTopics(String[] tags) {
    // Null or empty tags return before any change, so existing topics are neither removed nor
    // added.
    if (tags == null || tags.length < 1) {
      return;
    }

    List<String> UITopics = getAllTopics();
    // Removal runs only when more than one topic is registered; with exactly one topic, it stays
    // even if absent from tags.
    if (UITopics != null && UITopics.size() > 1) {
      for (String topic : UITopics) {
        boolean isReserve = false;
        for (String tag : tags) {
          if (TextUtils.equals(topic, tag)) {
            isReserve = true;
            break;
          }
        }
        if (!isReserve) { // if a topic is to be deleted
          unsubscribeTopic(topic, null);
        }
      }
    }

    // Every tag is subscribed, including ones already present in the topic list.
    for (String tag : tags) {
      subscribeTopic(tag, null);
    }
  }

  public void setAlias(String alias) {
    MiPushClient.setAlias(context, alias, null);
    // The log masks the alias, showing only whether it was null.
    Logger4.verbose("Xiaomi Push ", "token = " + (alias == null ? "null" : "***"));
  }
}
