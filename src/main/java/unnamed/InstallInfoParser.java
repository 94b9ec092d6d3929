/*
 * Builds a new DownloadRequest on each getData call: "url" fills url and the "install" flag fills
 * allowMobile. A missing key gives "" or false, and a null object leaves the defaults.
 */
package unnamed;

import org.json.JSONObject;

public class InstallInfoParser implements ActionEvent2<DownloadPresenter.DownloadRequest> {

    public JSONObject json;

    public InstallInfoParser(JSONObject json) {
        this.json = json;
    }

    @Override
    public DownloadPresenter.DownloadRequest getData() {
        DownloadPresenter.DownloadRequest info = new DownloadPresenter.DownloadRequest();
        if (this.json != null) {
            info.url = this.json.optString("url");
            info.allowMobile = this.json.optBoolean("install");
        }
        return info;
    }

}
