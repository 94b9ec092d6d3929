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
        if (StringUtils2.isNullOrEmpty(orderUrl))
            throw new RuntimeException(
                    "orderUrl can not be null");
        this.url = URL.appendURLParam(orderUrl);
    }

    public static NetRequest getRequest(UrlRequestTask task) {
        return task.request;
    }

    @Override
    public void onRequestStart() {
        if (started) return;
        started = true;
        super.onRequestStart();
    }

    @Override
    public void execute() {
        started = false;
        super.execute();
        if (request != null) {
            request.cancel();
        }
        // -1: no network available
        if (Device.getNetType() == -1) {
            onRequestStart();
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
            onRequestStart();
            request = null;
        }
    }

    @Override
    public void release() {
        super.release();
        if (request != null) {
            request.cancel();
            onRequestStart();
            request = null;
        }
    }

    @Override
    public void notifyFinished() {
        if (started) return;
        started = true;
        finishTask();
        setResult(true, label);
    }

    @Override
    public String getUrl() {
        return "" + url;
    }

    @Override
    public int parseResultCode() {
        int index = url.indexOf("");
        int resultCode = 0;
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
