/*
 * Turns HTTP events for a UrlRequestTask into calls on that task. Event 0 reports failure, event 5
 * stores the string payload in owner.label before onComplete, and event 10 inspects a redirect;
 * every other event is ignored.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.torbedor.iReader.Entrance.ExternalLinkHandler;
import com.torbedor.iReader.account.LoginEntrySource;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.crashcollect.CrashHandler;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;

import java.util.HashMap;

public class RedirectListener implements com.torbedor.net.HttpEventListener {

    public final UrlRequestTask owner;

    public RedirectListener(UrlRequestTask owner) {
        this.owner = owner;
    }

    @Override
    public void onHttpEvent(com.torbedor.net.HttpRequest request, int event, Object obj) {
        switch (event) {
            case 0:
                owner.onFailed();
                break;
            case 5:
                owner.label = (String) obj;
                owner.onComplete();
                break;
            //重定向
            case 10:
                try {
                    // Acts only when the owner's request exists and is flagged as a redirect; obj
                    // is cast to a HashMap whose "location" entry gives the target.
                    if (UrlRequestTask.getRequest(owner) != null && UrlRequestTask.getRequest(owner).isRedirect()) {
                        HashMap<String, String> hashMap = (HashMap<String, String>) obj;
                        String redirectUrl = hashMap.get("location");
                        // The match is case-insensitive; a matching location goes to
                        // ExternalLinkHandler as an Intent, the progress dialog is hidden and the
                        // task is failed and cancelled, while other locations cause no action
                        // here.
                        if (!StringUtils2.isEmpty(redirectUrl) && redirectUrl.toLowerCase().contains("hybrid")) {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(redirectUrl));
                            ExternalLinkHandler.handleTorbedorScheme(null,intent, LoginEntrySource.ORDER);
                            APP.hideProgressDialog();
                            owner.onFailed();
                            owner.cancel();
                        }
                    }
                } catch (Exception e) {
                    // Any exception, such as obj not being a HashMap, reports failure to the
                    // owner, is passed to CrashHandler.throwCustomCrash and is logged.
                    owner.onFailed();
                    CrashHandler.throwCustomCrash(e);
                    LOG.e(e);
                }
                break;
            default:
                break;
        }
    }
}
