/*
 * Experiment flag keyed "interact_push_test": loadConfig turns it on only when "enable" is 1. A
 * missing field counts as 0 and gives false.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class InteractPushTestConfig implements ExperimentFeature {
  public boolean enabled = false;

  @Override
  public void loadConfig(@NonNull JSONObject json) {
    this.enabled = json.optInt("enable", 0) == 1;
    LogUtils3.info("gyz", "parseJson " + this.enabled);
  }

  @Override
  public void enable() {
    this.enabled = false;
  }

  public boolean isEnabled() {
    return this.enabled;
  }

  @Override
  public String getKey() {
    return "interact_push_test";
  }

  @Override
  public boolean isAvailable() {
    // Availability is decided by ConfigDefaults for this feature.
    return ConfigDefaults.isAvailable(this);
  }

}
