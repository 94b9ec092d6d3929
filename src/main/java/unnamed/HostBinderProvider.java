/*
 * Resolves module-name strings to IBinder implementations through a single shared instance of this
 * class. Each query is logged, and empty or unknown names yield null.
 */
package unnamed;

import android.os.IBinder;
import android.text.TextUtils;

import com.wellatro.news.replugin.export.imp.HostImp;
import com.wellatro.news.replugin.export.imp.LoginCallbackImp;
import com.wellatro.news.replugin.export.imp.LoginImp;
import com.wellatro.news.replugin.export.imp.PushCallbackImp;
import com.wellatro.news.replugin.export.imp.ReportImp;
import com.wellatro.news.replugin.export.imp.ShareImp;
import com.wellatro.news.replugin.export.imp.ZhiboImp;
import com.wellatro.news.view.controller.imp.IVrPlayerCallbackImp;

public class HostBinderProvider implements ServiceQuery {

    /**
     * Eager singleton; getInstance always returns this same object.
     */
    public static final HostBinderProvider INSTANCE = new HostBinderProvider();

    public static HostBinderProvider getInstance() {
        return INSTANCE;
    }

    @Override
    public IBinder query(String module) {
        LogUtils3.verbose("HostBinder", "query module = " + module);
        if (TextUtils.isEmpty(module)) {
            return null;
        }
        // Matching is exact and case-sensitive. ILoginCallback and IVrPlayerCallback return their
        // shared getInstance objects, while every other known name builds a new implementation on
        // each query.
        switch (module) {
            case "IHost":
                return new HostImp();
            case "IShare":
                return new ShareImp();
            case "IReport":
                return new ReportImp();
            case "ILogin":
                return new LoginImp();
            case "ILoginCallback":
                return LoginCallbackImp.getInstance();
            case "IPushCallback":
                return new PushCallbackImp();
            case "IVrPlayerCallback":
                return IVrPlayerCallbackImp.getInstance();
            case "IZhibo": {
                return new ZhiboImp();
            }
            default:
                return null;
        }
    }
}
