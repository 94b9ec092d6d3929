/*
 * Request task that parses the server reply held in label and ends it through notifyResult or
 * onFailed. The type field picks the reply format: types 2 and 3 expect a Result/Data envelope
 * with a Charging status and a DownLoadInfo JSON string. Type 1 expects a code/body envelope whose
 * fields are copied into the feeInfo passed in. Any other type value produces neither a result nor
 * onFailed, and any exception while parsing is sent to CrashHandler, logged and turned into
 * onFailed.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.AppTips;
import com.torbedor.iReader.core.serializedEpub.bean.ChapPackFeeInfo;
import com.torbedor.iReader.crashcollect.CrashHandler;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;

import org.json.JSONObject;

/**
 * 功能描述：下载整本扣费
 */
public final class ChapPackFeeTask extends UrlRequestTask {
    /**
     * Selects the reply format onComplete parses; only 1, 2 and 3 are handled.
     */
    public int type;
    /**
     * Filled in and returned as the result for type 1; types 2 and 3 return a newly parsed object
     * instead.
     */
    public ChapPackFeeInfo feeInfo;

    public ChapPackFeeTask(String url, int type, ChapPackFeeInfo feeInfo) {
        super(url);

        this.type = type;
        this.feeInfo = feeInfo;
    }

    @Override
    public int parseResultCode() {
        return super.parseResultCode();
    }

    @Override
    public final String getKey() {
        // Prefixing the inherited key keeps these keys apart from those of other tasks that share
        // the same base key.
        return "ChapPackFeeTask_" + super.getKey();
    }

    @Override
    public void onComplete() {
        try {
            if (type == 3 || type == 2) {
                JSONObject jsonObject = new JSONObject(label);
                String result = jsonObject.optString("Result");
                String data = jsonObject.optString("Data");
                // A missing field, or a Result other than chapPackDownload (case ignored), ends in
                // onFailed.
                if (StringUtils2.isEmpty(result) || StringUtils2.isEmpty(data) ||
                        !result.equalsIgnoreCase("chapPackDownload")) {
                    onFailed();
                    return;
                }

                JSONObject object = new JSONObject(data);
                JSONObject chargeObject = object.optJSONObject("Charging");
                if (chargeObject != null) {
                    // A missing status reads as -1000 and falls into the failure branch; only 0
                    // and -1 count as a successful charge.
                    int status = chargeObject.optInt("status", -1000);

                    if (status == 0 || status == -1) {
                        APP.showToast(AppTips.feeSuccessTip);
                        APP.sendEmptyMessage(601);
                        String downloadInfo = object.optString("DownLoadInfo");
                        if (!StringUtils2.isEmpty(downloadInfo)) {
                            // DownLoadInfo is itself JSON, parsed into a new ChapPackFeeInfo
                            // rather than into feeInfo.
                            ChapPackFeeInfo info = JSON.parseObject(downloadInfo, ChapPackFeeInfo.class);
                            // Ends the task as UrlRequestTask.onComplete does.
                            started = true;
                            finish();
                            notifyResult(true, info);
                        } else
                            onFailed();
                    } else {
                        onFailed();
                    }
                } else {
                    onFailed();
                }
            } else if (type == 1) {
                JSONObject jsonObject = new JSONObject(label);
                int result = jsonObject.optInt("code", -1);
                JSONObject object = jsonObject.optJSONObject("body");
                // Missing body fields default to maxChapId 0, an empty fileName and type -1; -1
                // still passes the verFlag check, since only an explicit 0 fails it.
                int maxChapId = object.optInt("maxChapId", 0);
                String fileName = object.optString("fileName", "");
                int verFlag = object.optInt("type", -1);
                String downUrl = object.optString("downUrl");
                if (result == 0 && verFlag != 0) {
                    String assetInfo = object.optString("assetInfo");
                    feeInfo.bookName = fileName;
                    feeInfo.downloadURL = downUrl;
                    feeInfo.endIndex = maxChapId;
                    feeInfo.assetInfo = assetInfo;
                    // Ends the task as UrlRequestTask.onComplete does.
                    started = true;
                    finish();
                    notifyResult(true, feeInfo);
                } else {
                    onFailed();
                }
            }

        } catch (Exception e) {
            CrashHandler.throwCustomCrash(e);
            LOG.e(e);
            onFailed();
        }
    }
}
