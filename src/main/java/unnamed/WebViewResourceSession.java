package unnamed;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.api.misc.resourcessupplier.WebViewResourceDao;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Opens the database of the web view's offline resources (WebViewResourceDaoMaster) on first use
 * and hands WebViewResourceManager its DAO, wrapped like the other DAO holders (XimaDbHolder) in an
 * AdCardSession.
 */
public final class WebViewResourceSession {

    public static WebViewResourceDaoSession session;

    private WebViewResourceSession() {
    }

    /**
     * The wrapped DAO, or null when the database could not be opened.
     */
    public static synchronized AdCardSession getWebViewResourceDao() {
        if (session == null) {
            try {
                WebViewResourceDaoMaster.UpgradeOpenHelper helper = new WebViewResourceDaoMaster.UpgradeOpenHelper(
                        HipuApplication.getInstance().getApplication(), "webview_resource.db", null);
                session = new WebViewResourceDaoMaster(helper.getWritableDatabase()).newSession(IdentityScopeType.Session);
            } catch (Exception e) {
                // Errors are only printed; the caller sees a null DAO.
                e.printStackTrace();
                return null;
            }
        }
        WebViewResourceDao dao = session.getWebViewResourceDao();
        return dao == null ? null : new AdCardSession(dao, "WebViewResourceDao");
    }
}
