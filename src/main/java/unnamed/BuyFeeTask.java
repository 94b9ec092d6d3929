/*
 * Resolves the download address for a DownloadTask4 and reports it through ClubFeeHelper. run
 * first reuses a valid AlbumAssetBean from the storage for the request's reqType when the request
 * allows it. Otherwise it posts a fee query with a FeeQueryHttpListener built around this task.
 * handleFeeResponse is the static route into onFeeResponse, which parses the reply into a
 * ClubFeeBean and records the preview flag on the request. From there it reports success or
 * failure, saves single-chapter assets, or moves on to fetchOrderUrl or ClubFeeHelper.postOrder.
 */
package unnamed;

import android.text.TextUtils;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.core.download.logic.VoiceAlbumStorage;
import com.torbedor.iReader.exception.JSONCodeException;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.tools.JsonBeanParser;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.voice.entity.AlbumAssetBean;
import com.torbedor.iReader.voice.entity.ClubFeeBean;
import com.torbedor.net.NetRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取 下载地址 {@link ClubFeeBean}
 */
public class BuyFeeTask implements Runnable {

    /**
     * Request served by this task; run gives up at once when it is null or canceled, and
     * onFeeResponse writes its isPreview flag.
     */
    public DownloadTask4 request;
    public BuyFeeTask(DownloadTask4 request){
        this.request = request;
    }

    /**
     * Static accessor so code holding only the task can reach its request.
     */
    public static DownloadTask4 getRequest(BuyFeeTask requestTask) {
        return requestTask.request;
    }

    @Override
    public void run() {
        // A null or canceled request ends the task before any storage lookup or network call.
        if(request == null){
            return;
        }
        if (request.isCanceled) {
            return;
        }
        // 先尝试使用本地已保存的下载地址
        if(!request.isBatch && request.type != 0 && request.type != 7 && request.type != 9){
            // Stored assets are kept per reqType and looked up by book and chapter id; batch
            // requests and order types 0, 7 and 9 skip this lookup and go straight to the network.
            VoiceAlbumStorage storage = DownloadManager.getInstance().getStorage(request.reqType);
            AlbumAssetBean asset = storage.query(request.bookId,request.getChapterId());
            if (asset != null && asset.isValid()) {
                // A valid stored asset is reported with its saved url, token, token type and
                // quality, so no request is sent.
                ClubFeeHelper.getInstance().onFeeSuccess(request.key,asset.mUrl,asset.mToken,asset.mTokenType,false,null,asset.mQuality);
                return;
            }
        }

        NetRequest netRequest = new NetRequest();
        // The listener is attached before post is called below.
        netRequest.setListener(new FeeQueryHttpListener(this));

        // Auto-buy starts from the per-book setting held by ReadingSessionManager.
        boolean autoBuy = ReadingSessionManager.isAutoOrderBook(request.bookId);
        // Order type 4 forces auto-buy off, and the autoBuy parameter is then left out of the URL
        // entirely.
        if(request.type == 4){
            autoBuy = false;
        }
        // Example: reqType 2, book 100, key "buy", not batch, empty fromType, type 1 and auto-buy
        // on give ...&reqType=2&id=100&action=buy&fromType=single&plug=<store version>&autoBuy=1.
        StringBuilder url = new StringBuilder(URL.appendURLParam(URL.URL_VOICE_BATCH_FEE));
        url.append("&reqType=").append(request.reqType);
        url.append("&id=").append(request.bookId);
        url.append("&action=").append(request.key);
        // fromType is "batch" for batch requests, else the request's own fromType, falling back to
        // "single" when that is null or empty.
        url.append("&fromType=").append(request.isBatch ? "batch" :(TextUtils.isEmpty(request.fromType) ? "single" : request.fromType));
        url.append("&plug=").append(PluginManager.getBookStoreVersion());
        if(request.type != 4){
            url.append("&autoBuy=").append(autoBuy ? 1 : 0);
        }

        // The chapter ids travel in the POST body, not the URL; the last argument to
        // DownloadUrlBuilder.build is fixed at 0 here.
        byte[] buildEntity = DownloadUrlBuilder.build(request.reqType,request.bookId,request.chapterIds,request.isBatch,0).getBytes();
        netRequest.post(url.toString(), buildEntity);
    }

    /**
     * Static entry that forwards a reply body to the given task's onFeeResponse.
     */
    public static void handleFeeResponse(BuyFeeTask requestTask, DownloadTask4 request, String body) {
        requestTask.onFeeResponse(request, body);
    }

    /**
     * Parses the fee reply and reports the result through ClubFeeHelper. A bean with status 3 goes
     * to the order flow; any other status is a usable result.
     */
    public final void onFeeResponse(DownloadTask4 request, String body) {

        ClubFeeBean feeBean;
        try {
            // A JSONCodeException from anywhere in this block is handled by its code below; a
            // JSONException is reported as failure with the exception attached.
            feeBean = JsonBeanParser.parse(body,ClubFeeBean.class);
            if(feeBean != null && request!=null){
                // isPreview changes only when both bean and request exist; any value other than
                // "Y", including null, clears the flag.
                if("Y".equals(feeBean.isPreview)){
                    request.isPreview = true;
                }else{
                    request.isPreview = false;
                }
            }
            // Canceled after the reply arrived: nothing is reported, stored or fetched.
            if (request.isCanceled) {
                return;
            }
            // For order type 7 the filter sees the bean first, and acceptance ends processing with
            // no callback. Otherwise a valid stored asset wins over the server reply and is
            // reported with the status flag set.
            if ((request.callback instanceof ClubFeeFilter) && request.type == 7) {
                boolean downloaded = ((ClubFeeFilter) (request.callback)).accepts(feeBean);
                if (downloaded) {
                    return;
                }
                AlbumAssetBean albumAssetBean = DownloadManager.getInstance().getStorage(request.reqType).query(request.bookId,request.getChapterId());
                if (albumAssetBean != null && albumAssetBean.isValid()) {
                    ClubFeeHelper.getInstance().onFeeSuccess(request.key,albumAssetBean.mUrl,albumAssetBean.mToken,albumAssetBean.mTokenType,false,null,true,albumAssetBean.mStatus,albumAssetBean.mQuality);
                    return;
                }
            }
            // Any status other than 3 is read as carrying mDownloadInfo.
            if (feeBean.mStatus != 3) {
                // Keys containing "buy", such as "buy_1", report success with empty url, token and
                // token type, keep only the quality flag and store nothing.
                if (request.key.contains("buy")) {
                    ClubFeeHelper.getInstance().onFeeSuccess(request.key, "", "", "", true, null, feeBean.mDownloadInfo.isHighQuality);
                } else {
                    // The asset keeps book, chapter, reqType and the reply's token, url, quality,
                    // status, token type, VIP code and DRM status, so a later run for the same
                    // chapter can reuse it from storage.
                    AlbumAssetBean albumAssetBean = new AlbumAssetBean();
                    albumAssetBean.mAlbumId = request.bookId;
                    albumAssetBean.mAudioId = request.getChapterId();
                    albumAssetBean.mType = request.reqType;
                    albumAssetBean.mToken = feeBean.mDownloadInfo.mToken;
                    albumAssetBean.mUrl = feeBean.mDownloadInfo.mDownloadUrl;
                    albumAssetBean.mQuality = feeBean.mDownloadInfo.isHighQuality;
                    albumAssetBean.mStatus = feeBean.mStatus;
                    albumAssetBean.mTokenType = feeBean.mDownloadInfo.mType;
                    albumAssetBean.mVipCode = feeBean.mDownloadInfo.mVipCode;
                    albumAssetBean.mDrmStatus = feeBean.mDownloadInfo.mDrmStatus;

                    // 批量下载不写入数据库, 只回传下载地址
                    if (request.isBatch) {
                        ClubFeeHelper.getInstance().onFeeSuccess(request.key, feeBean.mDownloadInfo.mDownloadUrl, feeBean.mDownloadInfo.mToken,albumAssetBean.mTokenType, false,null, albumAssetBean.mQuality);
                    } else {
                        // An asset failing isValid is neither saved nor reported as success.
                        if(!albumAssetBean.isValid()){
                            ClubFeeHelper.getInstance().onFeeFail(request.key,new Exception("数据缺失关键属性"));
                            return;
                        }
                        // Saving before the callback lets the next single request for this chapter
                        // take the stored shortcut in run.
                        DownloadManager.getInstance().getStorage(request.reqType).save(albumAssetBean);
                        ClubFeeHelper.getInstance().onFeeSuccess(request.key,feeBean.mDownloadInfo.mDownloadUrl, feeBean.mDownloadInfo.mToken,albumAssetBean.mTokenType, false,null, false, albumAssetBean.mStatus, albumAssetBean.mQuality);
                    }

                }
            } else {
                // Status 3 fetches the order URL, except for order types 2, 6 and 9, which report
                // failure instead.
                if (request.type != 2 && request.type != 6 && request.type != 9) {
                    // The order URL from the bean's mOrderInfo is fetched in a second request.
                    fetchOrderUrl(request, feeBean);
                } else {
                    ClubFeeHelper.getInstance().onFeeFail(request.key, null);
                }
            }
        } catch (JSONCodeException e) {
            // For order type 7 a status-3 bean is rebuilt from the raw "body" object so the filter
            // can still check the preview fields. A failure while reading those fields is only
            // logged.
            if ((request.callback instanceof ClubFeeFilter) && request.type == 7) {
                // Missing preview fields keep their opt defaults, e.g. "" for preAudioUrl and 0
                // for audioDuration.
                feeBean = new ClubFeeBean();
                feeBean.mStatus = 3;
                try {
                    JSONObject jsonObject = new JSONObject(body);
                    JSONObject jsonBody = jsonObject.optJSONObject("body");
                    feeBean.preAudioUrl = jsonBody.optString("preAudioUrl");
                    feeBean.isPreview = jsonBody.optString("isPreview");
                    feeBean.audioDuration = jsonBody.optInt("audioDuration");
                    feeBean.preAudioDuration = jsonBody.optInt("preAudioDuration");
                } catch (Exception ex) {
                    LOG.e(e);
                }
                boolean reject = ((ClubFeeFilter) (request.callback)).accepts(feeBean);
                if (reject) {
                    return;
                }
                // When the filter declines, a valid stored asset is still reported as success,
                // here without the status flag.
                AlbumAssetBean albumAssetBean = DownloadManager.getInstance().getStorage(request.reqType).query(request.bookId,request.getChapterId());
                if (albumAssetBean != null && albumAssetBean.isValid()) {
                    ClubFeeHelper.getInstance().onFeeSuccess(request.key,albumAssetBean.mUrl,albumAssetBean.mToken,albumAssetBean.mTokenType,false,null,albumAssetBean.mQuality);
                    return;
                }
            }
            LOG.e(e);
            // Code 50000 hands the whole request to the login check (postOrder), except for order types 2, 6
            // and 9. Every other code reports failure.
            if (e.mCode == 50000) {
                if(request.type != 2 && request.type != 9 && request.type != 6){
                    ClubFeeHelper.getInstance().postOrder(request);
                } else {
                    ClubFeeHelper.getInstance().onFeeFail(request.key, null);
                }
            }else {
                ClubFeeHelper.getInstance().onFeeFail(request.key, null);
            }
        } catch (JSONException e) {
            LOG.e(e);
            // The parse error is passed on to onFeeFail, unlike the code-based failures above,
            // which pass null.
            ClubFeeHelper.getInstance().onFeeFail(request.key,e);
        }
    }

    public final void fetchOrderUrl(DownloadTask4 request, ClubFeeBean feeBean) {
        // appendURLParamNoSign extends the bean's order URL, which is then fetched with GET;
        // OnlineRequestListener receives this task, the request and that final URL.
        final String url = URL.appendURLParamNoSign(feeBean.mOrderInfo.mUrl);
        NetRequest netRequest = new NetRequest();
        netRequest.setListener(new OnlineRequestListener(this, request, url));
        netRequest.get(url);
    }
}
