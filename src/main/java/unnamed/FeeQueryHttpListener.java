/*
 * Relays the result of an HTTP fee query back to its BuyFeeTask. A network error reports a failure
 * to ClubFeeHelper under the request's key. A string result is logged and handed to
 * BuyFeeTask.handleFeeResponse with the task's request.
 */
package unnamed;

import android.accounts.NetworkErrorException;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

public class FeeQueryHttpListener implements HttpEventListener {
    public final BuyFeeTask host;

    public FeeQueryHttpListener(BuyFeeTask host) {
        this.host = host;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int eventType, Object ext) {
        // 0: 网络错误, 5: 返回字符串结果
        switch (eventType) {
            case 0:
                // The failure carries a localized network-error message wrapped in a
                // NetworkErrorException.
                ClubFeeHelper.getInstance().onFeeFail(BuyFeeTask.getRequest(this.host).key,
                        new NetworkErrorException(APP.getString(R.string.online_net_error_tip)));
                break;
            case 5:
                Analytics.log("fee query success");
                BuyFeeTask.handleFeeResponse(this.host, BuyFeeTask.getRequest(this.host), (String) ext);
                break;
            // Any other event type is ignored.
            default:
                break;
        }
    }
}
