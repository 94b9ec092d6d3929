/*
 * HTTP callback for a fee request. Event type 0 reports a network failure for the request's key
 * with a localized error message. Type 5 opens the order page, passing the response data as a
 * string. All other types are ignored.
 */
package unnamed;

import android.accounts.NetworkErrorException;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.net.HttpEventListener;

public class OnlineRequestListener implements HttpEventListener {

    public final DownloadTask4 request;
    public final String tag;

    public OnlineRequestListener(BuyFeeTask owner, DownloadTask4 request, String tag) {
        this.request = request;
        this.tag = tag;
    }

    @Override
    public void onHttpEvent(com.torbedor.net.HttpRequest httprequest, int requestType, Object data) {
        switch (requestType) {
            case 0:
                ClubFeeHelper.getInstance().onFeeFail(
                        request.key,
                        new NetworkErrorException(APP.getString(R.string.online_net_error_tip))
                );
                break;
            case 5:
                // data is cast to String, so a type 5 event carrying anything else throws
                // ClassCastException.
                ClubFeeHelper.getInstance().openOrderPage(request, tag, (String) data);
                break;
        }
    }
}
