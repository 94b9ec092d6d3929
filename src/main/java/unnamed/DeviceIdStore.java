/*
 * Stores a device id in the "npth" shared preferences and reads it back. A non-empty override from
 * AppConfigHolder other than "0" takes precedence over the stored value.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public final class DeviceIdStore
{
  public SharedPreferences sharedPrefs;

  public DeviceIdStore(Context context)
  {
    this.sharedPrefs = context.getSharedPreferences("npth", 0);
  }

  public void saveDeviceId(String deviceId)
  {
    SharedPreferences.Editor editor = this.sharedPrefs.edit();
    editor.putString("device_id", deviceId);
    editor.apply();
  }

  public String getDeviceId(){
    String override = AppConfigHolder.getInstance().getDeviceIdOverride();
    if(!TextUtils.isEmpty(override))
      if(!"0".equals(override)) {
        return override;
      }
    // Falls back to "0" when nothing was saved, which is the same value the override check
    // ignores.
    return this.sharedPrefs.getString("device_id", "0");
  }
}
