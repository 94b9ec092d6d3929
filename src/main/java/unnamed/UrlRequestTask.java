/*
 * Runs one GET to a URL that URL.appendURLParam has extended, as a download task, and reports one
 * outcome per start. The started flag tells whether that outcome was already reported: start
 * clears it, and the first onComplete or onFailed sets it, so later calls are ignored. Starting
 * again, cancelling or releasing cancels any request in flight.
 */
package unnamed;

import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.net.NetRequest;

public class UrlRequestTask extends BaseDownloadTask {
    public String url;
    public String label;
    public NetRequest request;
    public boolean started;

    public UrlRequestTask(String orderUrl) {
        super();
        // A null or empty URL throws at construction.
        if (StringUtils2.isNullOrEmpty(orderUrl))
            throw new RuntimeException(
                    "orderUrl can not be null");
        this.url = URL.appendURLParam(orderUrl);
    }

    public static NetRequest getRequest(UrlRequestTask task) {
        return task.request;
    }

    @Override
    public void onFailed() {
        if (started) return;
        started = true;
        super.onFailed();
    }

    @Override
    public void start() {
        started = false;
        super.start();
        // Any earlier request is cancelled before the network check, even when no new request is
        // then made.
        if (request != null) {
            request.cancel();
        }
        // -1: no network available
        if (Device.getNetType() == -1) {
            onFailed();
            return;
        }
        request = new NetRequest();
        request.setListener(new RedirectListener(this));
        request.get3(url);
    }

    @Override
    public void cancel() {
        super.cancel();
        if (request != null) {
            request.cancel();
            // Reports failure after the cancel unless an outcome was already reported since the
            // last start.
            onFailed();
            request = null;
        }
    }

    @Override
    public void release() {
        super.release();
        if (request != null) {
            request.cancel();
            onFailed();
            request = null;
        }
    }

    @Override
    public void onComplete() {
        if (started) return;
        started = true;
        finish();
        notifyResult(true, label);
    }

    @Override
    public String getKey() {
        return "" + url;
    }

    @Override
    public int parseResultCode() {
        int index = url.indexOf("");
        int resultCode = 0;
        // Skips four characters past the found position and parses up to the next '&'; a missing
        // '&' or a value that is not a number leaves the code 0.
        if (index > 0) {
            index += 4;
            int endIndex = url.indexOf("&", index);
            if (endIndex > index) {
                try {
                    resultCode = Integer.parseInt(url.substring(index, endIndex));
                } catch (Exception e) {
                }
            }
        }
        return resultCode;
    }

}
