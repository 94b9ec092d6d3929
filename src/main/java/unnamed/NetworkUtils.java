/*
 * Static network checks: isNetworkAvailable defers to StorageUtil, and pingBaidu runs the system
 * ping command against a fixed host.
 */
package unnamed;

import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StorageUtil;

import java.io.IOException;

/*
    网络状态辅助类
 */
public class NetworkUtils
{
    public static boolean isNetworkAvailable() {
        return StorageUtil.isNetworkAvailable();
    }

    /**
     * Sends 2 echo requests with a 100 second deadline and blocks the caller until the process
     * exits. Returns true only for exit code 0, and false after logging an IO or interrupt error.
     */
    public static boolean pingBaidu() {
        Runtime runtime = Runtime.getRuntime();
        try {
            Process p = runtime.exec("ping -c 2 -w 100 " + "www.baidu.com");

            int ret = p.waitFor();
            if (ret == 0) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            LOG.E("log", e.getMessage());
        } catch (InterruptedException e) {
            LOG.E("log", e.getMessage());
        }
        return false;
    }

}
