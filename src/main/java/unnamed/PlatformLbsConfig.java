/*
 * A lazily created singleton holding the platform LBS setting. Setting the value also stores the
 * string in SPHelper under EnablePlatformLBS.
 */
package unnamed;

import com.torbedor.iReader.DB.SPHelper;

public class PlatformLbsConfig {
    public static PlatformLbsConfig instance;
    public String platformLbs;

    public static PlatformLbsConfig getInstance() {
        // Locks on every call, so concurrent callers still create only one instance.
        synchronized (PlatformLbsConfig.class) {
            if (instance == null) {
                instance = new PlatformLbsConfig();
            }
            return instance;
        }
    }

    public void setPlatformLbs(String platformLbs) {
        this.platformLbs = platformLbs;
        SPHelper.getInstance().setString("EnablePlatformLBS", this.platformLbs);
    }

}
