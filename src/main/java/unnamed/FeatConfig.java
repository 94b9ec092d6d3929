/*
 * Holds three feature switches read from the "feat_config" JSON section, each defaulting to "1" at
 * construction and for any missing key. parse also sets SplashAdManager's sound setting from the
 * scale-ad switch.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONObject;

public class FeatConfig implements ConfigSection {
 
 public FeatConfig() {
	 this.superLikeEnabled = "1";
	 this.scaleAdEnabled = "1";
	 this.msgAutoSwitch = "1";
 }
 
 @Override
 public void parse(@NonNull JSONObject config) {
	  if (config != null) {
		  this.superLikeEnabled = config.optString("super_like", "1");
		  this.scaleAdEnabled = config.optString("scale_ad_enable", "1");
		  this.msgAutoSwitch = config.optString("msg_auto_switch", "1");
		  SplashAdManager manager = SplashAdManager.getInstance();
		  // Only the exact string "1" enables it; "true" or "0" disables.
		  boolean enabled = TextUtils.equals("1", this.scaleAdEnabled);
		  manager.setSoundEnabled(enabled);
	  }
 }
 
 @Override
 public String getName() {
	  return "feat_config";
 }
 
 public String superLikeEnabled;
 public String scaleAdEnabled;
 public String msgAutoSwitch;
}
