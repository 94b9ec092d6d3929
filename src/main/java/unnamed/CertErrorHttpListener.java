/*
 * Reacts to HTTP events that carry certificate errors. For event 0 the parameter is read as an
 * error string, and an SSL handshake failure disables the pending part of the cloud config. A
 * certificate-path, not-yet-valid or expired certificate error then also allows and shows the
 * phone-time tip dialog. Event 5 resets the stored "phone_time_tip_never" flag to false.
 */
package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.globalDialog.PhoneTimeTipDialog;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

public final class CertErrorHttpListener implements HttpEventListener {
    @Override
    public void onHttpEvent(HttpRequest request, int what, Object param) {
        switch (what) {
            case 0:
                try {
                    // A non-String param makes this cast throw. The Throwable catch below turns
                    // that, and any other failure in this branch, into a warning log of the param.
                    String data = (String) param;
                    if (!TextUtils.isEmpty(data) && data.contains("SSLHandshakeException")) {
                        CloudSyncCache syncConfig = CloudConfigManager.getInstance().getConfig();
                        if (syncConfig != null && syncConfig.pending != null) {
                            syncConfig.pending.enabled = false;
                        }
                        // The path-validation error is looked for in the event data, while the
                        // not-yet-valid and expired cases are looked for only in the request's
                        // stats error message. Each step of that lookup is null-guarded first.
                        if (data.contains("ExtCertPathValidatorException")
                                || (request != null && request.stats != null && !TextUtils.isEmpty(request.stats.errorMessage)
                                && (request.stats.errorMessage.contains("CertificateNotYetValidException")
                                || request.stats.errorMessage.contains("CertificateExpiredException")))) {
                            PhoneTimeTipDialog.canShowTip = true;
                            // canShowTip is set just before this call, and a null fragment is
                            // passed.
                            PhoneTimeTipDialog.showTipIfNeeded((BaseFragment) null);
                        }
                    }
                } catch (Throwable e) {
                    LOG.W("StatisticsAppStart", param == null ? "" : param.toString());
                }
                break;
            case 5:
                SPHelperTemp.getInstance().setBoolean("phone_time_tip_never", false);
                break;
        }

    }
}
