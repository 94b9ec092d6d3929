/*
 * Fetches a DRM token for one chapter of a book, or for the whole book, and saves it on disk for
 * later reads. With the DownloadInfo constructor, a chapter file not yet on disk is first fetched
 * by a DownloadTask whose callback is given this task. Otherwise start() goes straight to
 * requestToken, which posts a signed form built by buildParams. parseResponse turns the JSON reply
 * into a token that writeDrmFile saves, and readDrmToken reads it back. Chapter token reads and
 * writes synchronize on a per-chapter lock from getLock.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.AccountBase;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.core.drm.DrmPathHelper;
import com.torbedor.iReader.core.serializedEpub.bean.DownloadInfo;
import com.torbedor.iReader.core.serializedEpub.bean.DrmResultInfo;
import com.torbedor.iReader.crashcollect.CrashHandler;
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

public class DrmTokenTask extends BaseDownloadTask {
    public CachedRequest httpTask;
    public DownloadTask downloadTask;
    /**
     * resultCode, status and errorMessage are filled by parseResponse or cancel and reported
     * together through onFailed.
     */
    public int resultCode;
    public int status;
    public String errorMessage;
    public String chapterPath;
    /**
     * msgType and vipCode are reloaded from the saved DRM file by loadDrmMessage and sent with the
     * next token request.
     */
    public int msgType;
    public String vipCode;
    public int bookId;
    public int chapterId;
    public boolean useMsgType;
    /**
     * When false, requestToken may reuse a chapter token file already on disk instead of asking
     * the server.
     */
    public boolean forceDownload;

    /**
     * One lock object per "bookId_chapterId" key, shared by all tasks and by readDrmToken. The map
     * itself is the monitor that guards it.
     */
    public static ArrayMap<String, Object> lockMap = new ArrayMap<String, Object>();

    public DrmTokenTask(int bookId, int chapterId, boolean useMsgType) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.useMsgType = useMsgType;
        // This constructor always re-fetches, so a chapter token already on disk is not reused by
        // requestToken.
        forceDownload = true;
        AccountBase.checkLoginState();
    }

    public DrmTokenTask(DownloadInfo info) {
        bookId = info.bookId;
        chapterId = info.chapterId;
        chapterPath = PATH.getSerializedEpubChapPathName(bookId, chapterId);

        // A download task is made only when the chapter file is missing. If making it throws,
        // downloadTask stays null and start() requests the token directly. forceDownload and
        // useMsgType keep their default false here.
        if (!FILE.isExist(chapterPath)) {
            try {
                downloadTask = new DownloadTask(bookId, info.downloadUrl, chapterPath, true, "epub");
                downloadTask.setCallback(new DownloadCallback(this, info));
            } catch (Exception e) {
            }
        }
    }

    public static Object getLock(int bookId, int chapterId) {
        // Ids need bookId > 0 and chapterId >= 0, otherwise null is returned. For example, (12, 3)
        // maps to key "12_3", and every later call with it gets the same object. The whole-book id
        // -9527 therefore gets no lock.
        if (bookId > 0 && chapterId >= 0) {
            String key = bookId + "_" + chapterId;
            synchronized (lockMap) {
                if (lockMap.get(key) == null) {
                    lockMap.put(key, new Object());
                }
                return lockMap.get(key);
            }
        }
        return null;
    }

    public static void clearLocks() {
        // After clearing, the next getLock for any key creates a new object.
        synchronized (lockMap) {
            lockMap.clear();
        }
    }

    @Override
    public void start() {
        super.start();
        // A net type of -1 fails the task before any download or request starts.
        if (Device.getNetType() == -1) {
            onFailure("HTTP.NET_TYPE_INVALID");
            return;
        }
        // A pending chapter download runs first; the token is requested directly only when there
        // is none.
        if (downloadTask != null) {
            downloadTask.start();
        } else {
            requestToken();
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        if (downloadTask != null) {
            downloadTask.cancel();
        }
        // Failure is reported only when an HTTP request exists, with resultCode -1. Clearing
        // httpTask afterwards keeps a second cancel from reporting again.
        if (httpTask != null) {
            httpTask.cancel();

            resultCode = -1;
            errorMessage = "取消网络请求";
            onFailed();

            httpTask = null;
        }
    }

    @Override
    public void resume() {
        super.resume();
        if (downloadTask != null) {
            downloadTask.resume();
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (downloadTask != null) {
            downloadTask.pause();
        }
    }

    @Override
    public String getKey() {
        // For example, book 12 and chapter 3 give "DrmTokenTask_12_3".
        return "DrmTokenTask_" + bookId + "_" + chapterId;
    }

    @Override
    public int getBookId() {
        return bookId;
    }

    public final void requestToken() {
        // Only chapter requests can skip the network, when forceDownload is false and the chapter
        // token file exists. Whole-book requests always post.
        if (isChapter() && !forceDownload && FILE.isExist(DrmPathHelper.getChapterPath(bookId, chapterId))) {
            onComplete();
            return;
        }

        String strUrl = isChapter() ? URL.URL_DRM_CHAP_TOKEN_DOWNLOAD : URL.URL_DRM_TOKEN_DOWNLOAD;
        Map<String, String> listParameters = buildParams();
        // The reply goes to a DrmDownloadCallback bound to this task, and httpTask is kept so
        // cancel can stop it.
        httpTask = new CachedRequest(new DrmDownloadCallback(this));
        httpTask.postForm(URL.appendURLParamNoSign(strUrl), listParameters);
    }

    public final Map<String, String> buildParams() {
        ArrayMap<String, String> listParameters = new ArrayMap<String, String>();
        listParameters.put("bookId", String.valueOf(bookId));

        if (isChapter()) {
            listParameters.put("chapterId", String.valueOf(chapterId));
        }
        listParameters.put("devId", Util.urlEncode(DeviceInfor.getDeviceId()));
        listParameters.put("usrName", Account.getInstance().getUserName());
        // The signature is added before type, fid and vipCode are put into the map.
        AccountBase.addSignature(listParameters);

        // Refreshes msgType and vipCode from the saved file, so the parameters below use them.
        loadDrmMessage();

        // The saved message type is sent only when useMsgType is set; otherwise 0 is sent.
        listParameters.put("type", String.valueOf(useMsgType ? msgType : 0));
        listParameters.put("fid", String.valueOf(41));
        if (!StringUtils2.isEmpty(vipCode)) {
            listParameters.put("vipCode", vipCode);
        }
        return listParameters;
    }

    // -9527 as chapter id marks a request for the whole book
    public final boolean isChapter() {
        return -9527 != chapterId;
    }

    public final void loadDrmMessage() {
        // msgType is reset, so a missing or unreadable file gives 0, but vipCode keeps its earlier
        // value in those cases.
        msgType = 0;
        String path = isChapter() ? DrmPathHelper.getChapterPath(bookId, chapterId) : DrmPathHelper.getBookPath(bookId);
        if (FILE.isExist(path)) {
            String jstring = FILE.read(path);
            try {
                JSONObject jsonRoot = (JSONObject) new JSONTokener(jstring).nextValue();
                // optInt and optString give 0 and an empty string for missing keys.
                msgType = jsonRoot.optInt("msgtype");
                vipCode = jsonRoot.optString("vipCode");
            } catch (Exception e) {
                LOG.E("DRM", "getDrmMsgTypeAndVipCode");
            }
        }
    }

    @Override
    public void onFailed() {
        finish();
        // finish() runs before listeners are told, and the result carries the code, message and
        // status the failed step left.
        notifyResult(false, new DrmResultInfo(resultCode, errorMessage, bookId, chapterId, msgType, status));
    }

    public final boolean parseResponse(String json) {
        try {
            JSONObject tokenObject = new JSONObject(json);
            resultCode = tokenObject.optInt("code");

            if (resultCode == 0) { // 成功
                JSONObject body = tokenObject.optJSONObject("body");
                String token = "";
                int msgtype = 0;
                String vipCode = "";
                // Chapter replies nest the entry under the first key of body. Whole-book replies
                // put the token in body but type and vipCode at the top level. A missing body
                // throws and lands in the catch below.
                if (isChapter()) {
                    if (body.keys() != null && body.keys().hasNext()) {
                        JSONObject c = (JSONObject) body.opt(body.keys().next());
                        token = c.optString("token");
                        msgtype = c.optInt("type");
                        vipCode = c.optString("vipCode");
                    }
                } else {
                    token = body.optString("token");
                    msgtype = tokenObject.optInt("type");
                    vipCode = tokenObject.optString("vipCode");
                }
                // An empty token counts as failure, and nothing is written.
                if (StringUtils2.isEmpty(token)) {
                    errorMessage = "on parseDRMTokenType:: STR.isEmptyNull(token)=true";
                    return false;
                }

                boolean result = writeDrmFile(token, msgtype, vipCode);
                if (!result) {
                    errorMessage = "on parseDRMTokenType:: writeDrmFile fail ; " + Util.testWriteFile() + " ; token="
                            + token + " ; mErrorMessage=" + errorMessage;
                }
                return result;
            } else {
                // Non-zero codes keep the server's status and msg for onFailed, then return false.
                status = tokenObject.optInt("status");
                errorMessage = tokenObject.optString("msg");
            }
        } catch (Exception e) {
            e.printStackTrace();
            errorMessage = "on parseDRMTokenType catch::" + e.getMessage() + " ; json=" + json;
            // The message embeds the whole reply, so it is cut to 1000 characters.
            if (errorMessage.length() > 1000) {
                errorMessage = errorMessage.substring(0, 1000);
            }
        }
        return false;
    }

    public final void ensureDir(String pathName) {
        // For example, "/a/b/c.drm" gives "/a/b". The path must contain a separator, or substring
        // gets an end of -1 and throws.
        String dirPathName = pathName.substring(0, pathName.lastIndexOf(File.separator));
        FILE.createDir(dirPathName);
    }

    public final boolean writeDrmFile(String token, int msgtype, String vipCode) {
        try {
            boolean isChapterDrm = isChapter();
            // Only whole-book tokens get a separate binary file path.
            String drmFilePath = isChapterDrm ? "" : DrmPathHelper.getBookDrmPath(bookId);
            String drmFilePath2 = "";
            JSONObject jvalues = new JSONObject();
            jvalues.putOpt("token", token);
            jvalues.putOpt("msgtype", msgtype);
            jvalues.putOpt("vipCode", vipCode);
            String path = isChapterDrm ? DrmPathHelper.getChapterPath(bookId, chapterId) : DrmPathHelper
                    .getBookPath(bookId);
            // Chapter tokens are saved as JSON under the chapter lock that readDrmToken also
            // takes, so reads and writes of one chapter do not overlap.
            if (isChapterDrm) {
                ensureDir(path);
                Object lock = getLock(bookId, chapterId);
                if (lock != null) {
                    synchronized (lock) {
                        drmFilePath2 = FILE.writeFileReturnError(jvalues.toString().getBytes(), path);
                    }
                }
            } else {
                // Whole-book tokens are written twice: the JSON to the book path, and the
                // Base64-decoded token bytes to the book DRM path.
                FILE.writeFile(jvalues.toString().getBytes(), path);
                drmFilePath2 = FILE.writeFileReturnError(BASE64.decode(token), drmFilePath);
            }
            // An empty string from writeFileReturnError means success; anything else is kept as
            // the error message.
            if (StringUtils2.isEmpty(drmFilePath2)) {
                return true;
            } else {
                errorMessage = "writeFileReturnError=" + drmFilePath2;
                return false;
            }
        } catch (Exception e) {
            // Exceptions are reported to the crash handler and logged, then turned into a false
            // result.
            CrashHandler.throwCustomCrash(e);
            LOG.e(e);
            LOG.E("DRM", "writeDrmFile");
            errorMessage = "writeDrmFile=" + e.getMessage();
            return false;
        }
    }

    /**
     * Returns the decoded token bytes for a chapter, or null. When debug is given, it collects a
     * trace of each step.
     */
    public static byte[] readDrmToken(int bookId, int chapterId, StringBuilder debug) {
        if (debug != null) {
            debug.append("getDrmToken");
            debug.append(",time=");
            debug.append(Util.getTimeFormatStr(System.currentTimeMillis(), "yyyyMMdd HH:mm:ss SSS"));
            debug.append(",bookId=");
            debug.append(bookId);
            debug.append(",chapterId=");
            debug.append(chapterId);
        }
        byte[] drm = null;
        Object lock = getLock(bookId, chapterId);
        // Invalid ids give no lock, and then null is returned without touching disk.
        if (lock != null) {
            synchronized (lock) {
                String chapterDrm = DrmPathHelper.getChapterPath(bookId, chapterId);
                if (FILE.isExist(chapterDrm)) {
                    String jstring = FILE.read(chapterDrm);
                    try {
                        JSONObject jsonRoot = (JSONObject) new JSONTokener(jstring).nextValue();
                        String drmExpandToken = jsonRoot.optString("token");
                        if (debug != null) {
                            debug.append(",drmExpandToken=");
                            debug.append(drmExpandToken);
                        }
                        // An empty token gives null, which sends the read on to the raw byte file
                        // below.
                        drm = StringUtils2.isEmpty(drmExpandToken) ? null : BASE64.decode(drmExpandToken);
                    } catch (Exception e) {
                        if (debug != null) {
                            debug.append(",Exception=");
                            debug.append(e.getMessage());

                            debug.append(", drm=");
                            // The file content added to the trace is capped at 2000 characters.
                            if (jstring.length() > 2000) {
                                jstring = jstring.substring(0, 2000);
                            }
                            debug.append(jstring);
                        }
                    }
                }
                if (drm == null) {
                    if (debug != null) {
                        debug.append(",byteToken == null");
                    }
                    // Fallback: raw token bytes stored in the chapter byte file are returned as
                    // they are.
                    String filepath = DrmPathHelper.getChapterBytePath(bookId, chapterId);
                    if (FILE.isExist(filepath)) {
                        drm = FILE.readToByte(filepath);
                        if (debug != null) {
                            debug.append(",drmToken=");
                            debug.append(BASE64.encode(drm));
                        }
                    }
                }
            }
        }
        return drm;
    }
}
