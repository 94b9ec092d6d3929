/*
 * Handles the reply to a chapter fee request. The reply text is parsed as JSON, its Data field
 * becomes a ReadOrder, and an order with a positive bookId gets the Result value as its action.
 * The order is then sent in an APP message and passed to ChapterOrderDispatcher.forwardReadOrder
 * with the same next callback and silent flag. Every failure path ends by sending failCode and
 * failArg; unless silent, it first hides the progress dialog, shows the accept-fail toast and
 * sends a diagnostic message with feeUrl and the raw data.
 */
package unnamed;

import com.alibaba.fastjson.JSON;
import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.core.serializedEpub.bean.ReadOrder;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;

import org.json.JSONObject;

public class FeeTaskCallback implements ResultCallback23 {

    private final ChapterOrderDispatcher owner;
    /**
     * When true, failures skip the dialog, the toast and the diagnostic message, but the failure
     * message with failCode and failArg is still sent.
     */
    private final boolean                silent;
    private final String                 feeUrl;
    private final int                    failCode;
    private final int                    failArg;
    private final ResultCallback23       next;

    public FeeTaskCallback(ChapterOrderDispatcher owner, boolean silent, String feeUrl, int failCode, int failArg, ResultCallback23 next) {
        this.owner = owner;
        this.silent = silent;
        this.feeUrl = feeUrl;
        this.failCode = failCode;
        this.failArg = failArg;
        this.next = next;
    }

    @Override
    public void onResult(ObservableNotifier notifier, boolean success, Object data) {
        if (success) {
            try {

                // Data that is not a String, or not valid JSON, throws here and goes to the catch
                // block.
                JSONObject jsonResult = new JSONObject((String) data);
                String result = jsonResult.optString("Result");
                String jsonData = jsonResult.optString("Data");

                // 必须 result 与 data 都不为空，才认为成功
                if (StringUtils2.isEmpty(result) || StringUtils2.isEmpty(jsonData)) {

                    if (!silent) {
                        APP.hideProgressDialog();
                        APP.showToast(APP.getResources().getString(R.string.chapter_accept_fail));
                        // The feetask label tells which path failed: 2 for a missing field, 1 for
                        // an unusable order, 3 for an exception, 4 for a failed request.
                        APP.sendMessage(920005, "feetask 2: " + "feeUrl=" + feeUrl + " ; data=" + data);
                    }
                    APP.sendMessage(90072, failCode, failArg);
                    return;
                }

                ReadOrder readOrder = JSON.parseObject(jsonData, ReadOrder.class);
                // 必须 readOrder 与 readOrder.downloadInfo 都不为空
                // 且必须能指定一个有效的 bookId
                if (readOrder == null || readOrder.downloadInfo == null || readOrder.downloadInfo.bookId <= 0) {
                    if (!silent) {
                        APP.hideProgressDialog();
                        APP.showToast(APP.getResources().getString(R.string.chapter_accept_fail));
                        APP.sendMessage(920005, "feetask 1: " + "feeUrl=" + feeUrl + " ; data=" + data);
                    }
                    APP.sendMessage(90072, failCode, failArg);
                    return;
                }

                // The order carries the Result string as its action into the steps that follow.
                readOrder.action = result;
                APP.sendMessage(90071, readOrder);

                ChapterOrderDispatcher.forwardReadOrder(owner, readOrder, next, silent);

            } catch (Exception e) {
                LOG.e(e);

                // Unlike the other failure paths, this one hides the progress dialog even when
                // silent.
                APP.hideProgressDialog();
                if (!silent) {
                    APP.hideProgressDialog();
                    APP.showToast(APP.getResources().getString(R.string.chapter_accept_fail));
                    APP.sendMessage(920005, "feetask 3: " + "feeUrl=" + feeUrl + " ; data=" + data + " ; Exception=" + e.getMessage());
                }
                APP.sendMessage(90072, failCode, failArg);
            }

        } else {

            if (!silent) {
                APP.hideProgressDialog();
                APP.showToast(APP.getResources().getString(R.string.chapter_accept_fail));
                APP.sendMessage(920005, "feetask 4: " + "feeUrl=" + feeUrl + " ; data=" + (data == null ? "" : data));
            }
            APP.sendMessage(90072, failCode, failArg);
        }
    }
}
