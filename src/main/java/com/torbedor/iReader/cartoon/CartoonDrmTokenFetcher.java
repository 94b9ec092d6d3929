/*
 * Obtains a DRM token for one book chapter and blocks the calling thread until a listener reports
 * an outcome on the shared DrmWaitState. requestToken posts the fields from buildParams through
 * CachedRequest, and CartoonDrmNetListener parses the reply with parseToken, which on code 0 saves
 * the token and an info file. startDrm instead runs DRMHelper with CartoonDrmCallback. Both paths
 * end in setResult or setResultFull, which fill the wait state and wake the waiter; the static
 * helpers let those listeners reach private members.
 */
package com.torbedor.iReader.cartoon;

import android.support.v4.util.ArrayMap;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.AccountBase;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.core.drm.DRMHelper;
import com.torbedor.iReader.tools.BASE64;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.CachedRequest;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

public class CartoonDrmTokenFetcher {
    public final String vipKey = "vipCode";
    public String bookId;
    public int chapterId;
    public boolean needVip;
    public String vipCode;
    /**
     * Shared monitor and result holder; a resultFlag of -1 means no outcome has arrived yet.
     */
    public DrmWaitState waitState;
    public int status;
    public String msg;
    public int code;
    public int msgType;
    public CachedRequest netTask;
    public static final int TYPE_DEFAULT = 1;

    public static class DrmWaitState {
        public static final int STATE_IDLE = 1;
        public static final int STATE_WAIT = 2;
        public static final int STATE_OK = 3;
        public static final int STATE_FAIL = 4;
        public static final int STATE_CANCEL = 5;
        public int resultFlag = -1;
        public int resultCode;
        public String resultMsg;
        public int resultType;
        public int resultStatus;

        /**
         * Puts every field back to its no-result value, so the same object can serve another wait.
         */
        public void reset () {
            resultFlag = -1;
            resultCode = -1;
            resultMsg = "";
            resultType = -1;
            resultStatus = -1;
        }
    }

    public static final String KEY_BOOK_ID = "bookId";
    public static final String KEY_CHAPTER_ID = "chapterId";
    public static final String KEY_DEV_ID = "devId";
    public static final String KEY_USER_NAME = "usrName";
    public static final String KEY_TYPE = "type";
    public static final String KEY_FID = "fid";
    public static final String KEY_VIP_CODE = "vipCode";
    public static final String KEY_MSG_TYPE = "msgtype";
    public static final String KEY_TOKEN = "token";

    public CartoonDrmTokenFetcher(String bookId, int chapterId, boolean needVip, DrmWaitState waitState) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.needVip = needVip;
        this.waitState = waitState;
    }

    /**
     * loadDrmMsgType runs after addSignature and sets msgType and vipCode from a saved info file,
     * so type, fid and vipCode are added after signing. vipCode is sent only when it is non-empty.
     */
    private Map<String, String> buildParams() {
        Map<String, String> params = new ArrayMap<>();
        params.put(KEY_BOOK_ID, this.bookId);
        params.put(KEY_CHAPTER_ID, String.valueOf(this.chapterId));
        params.put(KEY_DEV_ID, Util.urlEncode(DeviceInfor.getDeviceId()));
        params.put(KEY_USER_NAME, Account.getInstance().getUserName());
        AccountBase.addSignature(params);
        loadDrmMsgType();
        params.put(KEY_TYPE, String.valueOf(msgType));
        params.put(KEY_FID, String.valueOf(41));
        if (!StringUtils2.isEmpty(vipCode)) {
            params.put(KEY_VIP_CODE, vipCode);
        }
        return params;
    }

    /**
     * msgType falls back to 0 when no info file exists or the file fails to parse. bookId must be
     * numeric: parseInt runs outside the try, so a non-numeric id throws NumberFormatException out
     * of buildParams.
     */
    private void loadDrmMsgType() {
        msgType = 0;
        String drmFile = com.torbedor.iReader.core.drm.DrmFileUtil.getTokenInfoPath(Integer.parseInt(this.bookId), this.chapterId);
        if (FILE.isExist(drmFile)) {
            String str = FILE.read(drmFile);
            try {
                JSONTokener tokener = new JSONTokener(str);
                JSONObject json = (JSONObject) tokener.nextValue();
                msgType = json.optInt(KEY_MSG_TYPE);
                vipCode = json.optString(KEY_VIP_CODE);
            } catch (Exception e) {
                LOG.E("CartoonDRM", "getDrmMsgTypeAndVipCode");
            }
        }
    }

    public void requestToken() {
        final Map<String, String> params = buildParams();
        this.netTask = new CachedRequest(new CartoonDrmNetListener(this));
        this.netTask.postWithParams(URL.appendURLParamNoSign(URL.URL_DRM_TOKEN_CARTOON_DOWNLOAD), params);
        waitForResult();
    }

    // Blocks until a callback has set a result on the wait state.
    private void waitForResult() {
        synchronized (this.waitState) {
            try {
                // Waits only while resultFlag is -1, so a result set earlier returns at once. A
                // flag left from an earlier request also returns at once unless the state was
                // reset.
                if (this.waitState.resultFlag == -1) {
                    waitState.wait();
                }
            } catch (InterruptedException e) {
                LOG.e(e);
            }
        }
    }

    public void startDrm() {
        DRMHelper helper = new DRMHelper();
        helper.setListener(new CartoonDrmCallback(this));
        helper.start();
        waitForResult();
    }

    /**
     * Creates a path's parent directory by cutting at the last separator; a path without one makes
     * substring throw, which writeDrmFile catches.
     */
    private void ensureDir(String str) {
        str = str.substring(0, str.lastIndexOf(File.separator));
        FILE.createDir(str);
    }

    /**
     * On code 0 the token comes from body, while type and vipCode are read from the top level of
     * the reply and then saved by writeDrmFile. Any other code stores status and msg for the
     * failure result. Returns null on a non-zero code or any parse error.
     */
    private String parseToken(String content) {
        String token = null;
        try {
            JSONObject json = new JSONObject(content);
            this.code = json.getInt("code");
            if (code == 0) {
                JSONObject body = json.getJSONObject("body");
                token = body.getString(KEY_TOKEN);
                int msgType = json.optInt(KEY_TYPE);
                String vipCode = json.optString(KEY_VIP_CODE);
                writeDrmFile(token, msgType, vipCode);
            } else {
                this.status = json.optInt("status");
                this.msg = json.optString("msg");
            }
        } catch (Exception e) {
            e.printStackTrace();
            LOG.E("CartoonDRM", "parseDRMTokenType");
        }
        return token;
    }

    /**
     * Writes the Base64-decoded token bytes to the token file, then a JSON record of token,
     * msgtype and vipCode to the info file that loadDrmMsgType reads; returns false if any step
     * throws.
     */
    private boolean writeDrmFile(String token, int msgType, String vipCode) {
        try {
            byte[] tokenBytes = BASE64.decode(token);
            String drmFile = com.torbedor.iReader.core.drm.DrmFileUtil.getTokenFilePath(Integer.parseInt(this.bookId), this.chapterId);
            FILE.writeFile(tokenBytes, drmFile);
            JSONObject json = new JSONObject();
            json.putOpt(KEY_TOKEN, token);
            json.putOpt(KEY_MSG_TYPE, msgType);
            json.putOpt(KEY_VIP_CODE, vipCode);
            drmFile = com.torbedor.iReader.core.drm.DrmFileUtil.getTokenInfoPath(Integer.parseInt(this.bookId), this.chapterId);
            ensureDir(drmFile);
            FILE.writeFile(json.toString().getBytes(), drmFile);
            return true;
        } catch (Exception e) {
            LOG.e(e);
            LOG.E("CartoonDRM", "writeDrmFile");
        }
        return false;
    }

    /**
     * Sets flag, code and message and wakes one waiter; resultType and resultStatus keep whatever
     * they held.
     */
    private void setResult(int flag, int code, String msg) {
        synchronized (this.waitState) {
            this.waitState.resultFlag = flag;
            this.waitState.resultCode = code;
            this.waitState.resultMsg = msg;
            this.waitState.notify();
        }
    }

    /**
     * Like setResult but also fills type and status, which the listener supplies when the server
     * returns no token.
     */
    private void setResultFull(int flag, int code, String msg, int type, int status) {
        synchronized (this.waitState) {
            this.waitState.resultFlag = flag;
            this.waitState.resultCode = code;
            this.waitState.resultMsg = msg;
            this.waitState.resultType = type;
            this.waitState.resultStatus = status;
            this.waitState.notify();
        }
    }
    public static String parseTokenOf(CartoonDrmTokenFetcher fetcher, String tokenBody) {
        return fetcher.parseToken(tokenBody);
    }

    public static void notifyResult(CartoonDrmTokenFetcher fetcher, int state, int code, String msg) {
        fetcher.setResult(state, code, msg);
    }
    public static void notifyResultFull(CartoonDrmTokenFetcher fetcher, int state, int code, String msg, int type, int status) {
        fetcher.setResultFull(state, code, msg, type, status);
    }
    public static int getCode(CartoonDrmTokenFetcher fetcher) {
        return fetcher.code;
    }
    public static String getMsg(CartoonDrmTokenFetcher fetcher) {
        return fetcher.msg;
    }
    public static int getMsgType(CartoonDrmTokenFetcher fetcher) {
        return fetcher.msgType;
    }
    public static int getStatus(CartoonDrmTokenFetcher fetcher) {
        return fetcher.status;
    }
}
