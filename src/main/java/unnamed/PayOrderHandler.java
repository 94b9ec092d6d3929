/*
 * Parses server JSON replies for orders and recharges and starts the matching purchase flow.
 * handleDoOrder records download and session data in ReadingSessionManager, then branches on
 * Charging.FeeType either to post app message 601 or to hand off to startPayment. handleRecharge
 * routes a charging type to startPayment or to a package-limited broadcast. handleVoiceAlbumOrder
 * submits an album order, then finishes it, confirms a batch purchase or posts a fee request;
 * splitActionParts, splitIds and containsId match the id after the first underscore against a
 * comma-separated audio id list. showFailureMessage gates the 602 message that startPayment posts
 * when no payment task can be set up.
 */
package unnamed;

import android.content.Intent;
import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.voice.media.VoicePlayer;
import com.torbedor.net.NetRequest;

import java.util.HashMap;

import org.json.JSONObject;

import payment.AlipayTask;

public class PayOrderHandler {
    /**
     * When false, startPayment fails silently instead of posting message 602 with the order type.
     */
    public boolean showFailureMessage = true;

    public void handleDoOrder(JSONObject data) {
        String bookChapterName = "";
        // Any missing required key or unparsable number jumps to the catch below, which only logs,
        // so no message is posted in that case.
        try {
            JSONObject dataObj = data.getJSONObject("Data");
            JSONObject bookCatalogJson = dataObj.optJSONObject("bookCatalog");
            JSONObject dlInfo = dataObj.getJSONObject("DownloadInfo");
            int bookType = dlInfo.getInt("Type");
            // A catalog bookType of 1 together with download Type 2 is passed whole to
            // ChapterOrderDispatcher, and none of the session state below is touched.
            if (bookCatalogJson != null && bookCatalogJson.optInt("bookType") == 1 && bookType == 2) {
                ChapterOrderDispatcher.getInstance().handleJsonAction(data);
                return;
            }
            String ebk3Url = URL.appendURLParam(dlInfo.getString("DownloadUrl"));
            String ebkUrl = dlInfo.getString("Ebk3DownloadUrl");
            String filePath = PATH.getBookDir() + Util.getLegalFileName(dlInfo.getString("FileName"));
            int bookId2 = dlInfo.getInt("FileId");
            int bookCharged2 = dlInfo.getInt("FeeUnit");
            ReadingSessionManager.getInstance().setCurrentText(ebk3Url);
            // Session info is replaced only for chapter downloads. A non-empty Ebk3DownloadUrl
            // value wins; otherwise an .epub file path reuses DownloadUrl; a non-epub path with an
            // empty Ebk3DownloadUrl leaves it as it was.
            if (dlInfo.has("ChapterId")) {
                if (ebkUrl.length() > 0) {
                    ReadingSessionManager.getInstance().setSessionInfo(bookId2, filePath, URL.appendURLParam(ebkUrl));
                } else if (filePath != null && filePath.endsWith(".epub")) {
                    ReadingSessionManager.getInstance().setSessionInfo(bookId2, filePath, URL.appendURLParam(ebk3Url));
                }
            }
            int bookId3 = 0;
            int bookType2 = 0;
            int bookChapterId = 0;
            // Without a catalog, or without its "data" object, the extras fall back to an empty
            // name and zero ids. The type also stays 0, which sends a charged order into the
            // non-type-2 branch below.
            if (bookCatalogJson != null) {
                JSONObject bookCatalog = bookCatalogJson.optJSONObject("data");
                bookType2 = bookCatalogJson.optInt("type");
                if (bookCatalog != null) {
                    bookChapterName = bookCatalog.optString("genreName");
                    bookId3 = bookCatalog.optInt("genreId");
                    bookChapterId = bookCatalog.optInt("orderId");
                }
            }
            HashMap<String, Object> map = new HashMap<>();
            map.put("resourceName", bookChapterName);
            map.put("resourceId", bookId3);
            map.put("resourceType", bookType2);
            map.put("resourceVersion", bookChapterId);
            ReadingSessionManager.getInstance().setSessionExtras(map);
            JSONObject purJson = dataObj.getJSONObject("Charging");
            // FeeType arrives as a string; a non-numeric value throws and ends in the catch.
            int feeType = Integer.parseInt(purJson.getString("FeeType"));
            // For FeeType -1 or 2, IsWarn is stored only when present. Example: with catalog type
            // 1, FeeUnit 10 posts 601 with arguments 1 and 1, while FeeUnit 5 posts 1 and 0.
            if (feeType == -1 || feeType == 2) {
                if (purJson.has("IsWarn")) {
                    boolean isWarn = purJson.getBoolean("IsWarn");
                    ReadingSessionManager.getInstance().setPendingAutoOrder(bookId2, isWarn);
                }
                if (bookType2 != 2) {
                    APP.sendMessage(601, 1, bookCharged2 == 10 ? 1 : 0);
                    return;
                }
                // ChapterId is read with getInt here, so a type-2 catalog without it throws and is
                // only logged.
                int chapterId = dlInfo.getInt("ChapterId");
                String chapterFilePath = CartoonHeadManager.getInstance().updateHeadPath(ebk3Url, String.valueOf(bookId2), chapterId, true);
                // Page count is recorded only for FeeType 2 and only when updateHeadPath returned
                // a non-empty path.
                if (feeType == 2 && !TextUtils.isEmpty(chapterFilePath)) {
                    CartoonHeadManager.getInstance().recordPageCount(chapterFilePath);
                }
                APP.sendMessage(601, Integer.valueOf(1));
                return;
            }
            // FeeType 1 pays through startPayment with the ChargingType string, the SmsInfo object
            // and order type 1; any other value is only logged.
            if (feeType == 1) {
                String order = dataObj.getString("ChargingType");
                JSONObject smsInfo = dataObj.getJSONObject("SmsInfo");
                startPayment(order, smsInfo, 1);
            } else {
                LOG.E("json", "do_order:FeeType" + feeType);
            }
        } catch (Exception e) {
            LOG.E("json", "do_order");
        }
    }

    public void handleRecharge(JSONObject data) {
        try {
            // getString throws when ChargingType is absent, and the catch turns that into a log
            // line.
            String type = data.getString("ChargingType");
            if (type == null) {
                return;
            }
            // These four types, compared ignoring case, go to startPayment with order type 2,
            // which itself decides which of them get a task.
            if (type.equalsIgnoreCase("alipay") || type.equalsIgnoreCase("weixin") || type.equalsIgnoreCase("sms4") || type.equalsIgnoreCase("qqwallet")) {
                startPayment(type, data.getJSONObject("Charging"), 2);
            } else if (type.equalsIgnoreCase("CommonSDK") && !TextUtils.isEmpty(data.getString("Charging"))) {
                Intent intent = new Intent();
                JSONObject jsonCharging = data.getJSONObject("Charging");
                intent.putExtra("key", jsonCharging.optString("key"));
                intent.putExtra("data", jsonCharging.optString("data"));
                PayDebug.log("jsonCharging " + jsonCharging);
                intent.setPackage(APP.getPackageName());
                intent.setAction("com.torbedor.pay");
                APP.getAppContext().sendBroadcast(intent);
            }
        } catch (Exception e) {
            LOG.E("json", "recharge error");
        }
    }

    /**
     * Only three type strings, in any case, create a task. Any other type, or a task whose
     * parseResponse rejects chargingInfo, takes the failure branch.
     */
    public final void startPayment(String type, JSONObject chargingInfo, int orderType) {
        ProgressTask task = null;
        if (type.equalsIgnoreCase("alipay")) {
            task = new AlipayTask();
        } else if (type.equalsIgnoreCase("sms4")) {
            task = new SmsFeeFormat();
        } else if (type.equalsIgnoreCase("qqwallet")) {
            task = new QqPayTask();
        }
        if (task == null || !task.parseResponse(chargingInfo)) {
            if (this.showFailureMessage) {
                APP.sendMessage(602, orderType, 0);
            }
        } else {
            // mode carries the orderType passed in: 1 from handleDoOrder, 2 from handleRecharge.
            task.mode = orderType;
            // sms4 tasks run without the progress dialog; all others show it before execute.
            if (!type.equalsIgnoreCase("sms4")) {
                task.showProgress(APP.getString(R.string.dealing_tip));
            }
            task.execute();
        }
    }

    public void handleVoiceAlbumOrder(JSONObject json) throws Exception {
        // Data, albumId and action are required, since getJSONObject, getInt and getString throw
        // when they are absent. audioId, reqType and fromType default to "", 0 and "". Exceptions
        // propagate to the caller.
        JSONObject jSONObject = json.getJSONObject("Data");
        int albumId = jSONObject.getInt("albumId");
        String audioIds = jSONObject.optString("audioId");
        int reqType = jSONObject.optInt("reqType");
        String fromType = jSONObject.optString("fromType");
        boolean isFromHomePage = "batch".equals(fromType);
        String action = jSONObject.getString("action");
        AlbumOrderTask queueProcess = new AlbumOrderTask(this, jSONObject, albumId);
        // The order is submitted and the same AlbumOrderTask is posted through DelegatingRunnable
        // before any branch below runs. VoicePlayer is then notified of the album.
        ClubFeeHelper.getInstance().submitOrder(albumId, action, "", "", "", true, queueProcess);
        IreaderApplication.getInstance().post(new DelegatingRunnable(this, queueProcess));
        VoicePlayer.getInstance().onAlbumOrder(albumId);
        // fromType "batch" skips all id matching: the album goes to the bookshelf and 601 is
        // posted with 3000.
        if (isFromHomePage) {
            addToBookshelf(jSONObject, queueProcess);
            APP.sendEmptyMessage(601, 3000L);
            return;
        }
        // Example: action "buy_0" splits to ["buy", "0"] and goes to handleBatchPurchase.
        // "fee_123" with audioIds "5,123" goes to requestBatchFee. "buy" alone has one part and
        // only posts 601.
        String[] splitAction = splitActionParts(action);
        if (splitAction == null || (splitAction != null && splitAction.length < 2)) {
            APP.sendEmptyMessage(601, 3000L);
        } else if (action.contains("buy")) {
            handleBatchPurchase(splitAction, audioIds, jSONObject, queueProcess, albumId, action, 0);
        } else {
            requestBatchFee(splitAction, audioIds, jSONObject, queueProcess, albumId, action, reqType, fromType);
        }
    }

    /**
     * Returns null only for a null action. String.split drops trailing empty strings, so "buy_"
     * gives one part.
     */
    public final String[] splitActionParts(String action) {
        if (action != null) {
            return action.split("_");
        }
        return null;
    }

    /**
     * Matching is exact per comma-separated token, with no trimming: ids "5, 123" do not contain
     * "123" because that token is " 123". A null ids or id gives false.
     */
    public final boolean containsId(String ids, String id) {
        String[] allIds = splitIds(ids);
        if (allIds == null) {
            return false;
        }
        if (id == null) {
            return false;
        }
        for (int i = 0; i < allIds.length; i++) {
            if (id.equals(allIds[i])) {
                return true;
            }
        }
        return false;
    }

    public final void requestBatchFee(String[] splitAction, String audioIds, JSONObject jSONObject, Runnable queueProcess, int albumId, String action, int reqType, String fromType) {
        // If the id after the first underscore is not in audioIds, the album is shelved, the fee
        // is cancelled and 601 is posted without any request.
        if (!containsId(audioIds, splitAction[1])) {
            addToBookshelf(jSONObject, queueProcess);
            ClubFeeHelper.getInstance().onFeeCancel(action);
            APP.sendEmptyMessage(601, 3000L);
            return;
        }
        String payId = splitAction[1];
        // Integer.valueOf throws NumberFormatException for a non-numeric id, and it reaches the
        // caller of handleVoiceAlbumOrder.
        int costType = Integer.valueOf(payId);
        NetRequest netRequest = new NetRequest();
        // BatchFeeListener is registered through setCacheChecker before the post, given this
        // handler, the action and the queue task.
        netRequest.setCacheChecker(new BatchFeeListener(this, action, queueProcess));
        // The URL carries reqType, albumId, fromType and the book store plugin version. The body
        // comes from BatchFeeBody with the parsed id as cost type and 0 as the last argument.
        netRequest.post(URL.appendURLParam(URL.URL_VOICE_BATCH_FEE) + "&reqType=" + reqType + "&id=" + albumId + "&fromType=" + fromType + "&plug=" + PluginManager.getBookStoreVersion(), BatchFeeBody.build(reqType, albumId, costType, 0).getBytes());
    }

    public final void handleBatchPurchase(String[] splitAction, String audioIds, JSONObject jsonData, Runnable queueProcess, int albumId, String action, int paid) {
        String payId = splitAction[1];
        // payId "0" is accepted without a lookup; otherwise it must appear in audioIds. Either
        // way, 601 is posted afterwards.
        if ("0".equals(payId) || containsId(audioIds, payId)) {
            ClubFeeHelper.getInstance().onFeeSuccess(action, "", "", "", true, queueProcess, paid);
        } else {
            addToBookshelf(jsonData, queueProcess);
            ClubFeeHelper.getInstance().onFeeCancel(action);
        }
        APP.sendEmptyMessage(601, 3000L);
    }

    public final void addToBookshelf(JSONObject jsonData, Runnable queueProcess) {
        HashMap<String, String> params = new HashMap<>();
        // optString gives "" for any missing field, so the map always holds all five keys.
        params.put("type", jsonData.optString("reqType"));
        params.put("albumId", jsonData.optString("albumId"));
        params.put("player", jsonData.optString("player"));
        params.put("albumName", jsonData.optString("albumName"));
        params.put("pic", jsonData.optString("pic"));
        PluginRely.add2Bookshelf(params);
        // When non-null, queueProcess runs on the calling thread right after the bookshelf call.
        if (queueProcess != null) {
            queueProcess.run();
        }
    }

    /**
     * Null for null ids, which containsId treats as no match.
     */
    public final String[] splitIds(String ids) {
        if (ids != null) {
            return ids.split(",");
        }
        return null;
    }
}
