/*
 * Static entry points the bookshelf uses to act on outside input: a Base64 JSON payload on the
 * clipboard, an incoming intent's data URI, and local book files. It also wraps opening web pages,
 * the cloud entry, plugin downloads and chapter-update checks. handleIncomingIntent routes a URI
 * by scheme or prefix, and for file-like URIs resolves a path and hands it to openLocalBookFile.
 * jumpFromClipboard and isExternalLinkIntent report only through their boolean results.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.Entrance.BookLauncher;
import com.torbedor.iReader.Entrance.EntranceNavigator;
import com.torbedor.iReader.Entrance.ExternalLinkHandler;
import com.torbedor.iReader.Entrance.OnlineNavigator;
import com.torbedor.iReader.Entrance.Plugin;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cartoon.CartoonBookParser;
import com.torbedor.iReader.fileDownload.DownloadTask;
import com.torbedor.iReader.fileDownload.apk.PluginAutoDownloader;
import com.torbedor.iReader.read.ui.Activity_BookBrowser_TXT;
import com.torbedor.iReader.tools.ActivityUtil;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.iReader.tools.Util;

import app.localfile.LocalFile;

import java.io.File;

import org.json.JSONObject;

import unnamed.BookUpdateChecker2;
import unnamed.SchemeRouter;

public class ShelfIntentHandler {

    public static final int REQUEST_CODE_PICK_FILE = 100;
    public static final int REQUEST_CODE_IMPORT = 101;
    public static final int REQUEST_CODE_EXPORT = 102;
    public static final int REQUEST_CODE_SCAN = 105;
    public static final int ITEM_TYPE_BOOK = 1;
    public static final int ITEM_TYPE_FOLDER = 2;

    /**
     * Base64-decodes the first clip item and parses it as JSON. Only when Action is
     * "third_part_jump" does it forward the clip, returning true. A decode, parse or cast failure,
     * or a missing Data object, is caught and yields false.
     */
    public static final boolean jumpFromClipboard(Context context) {
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = clipboardManager.getPrimaryClip();
            if (clipData != null && clipData.getItemCount() > 0) {
                CharSequence clipText = clipData.getItemAt(0).getText();
                String originalClip = (String) clipText;
                String decodedJson = new String(Base64.decode(originalClip, 0));
                LOG.E("Chw", "jumpClipboard " + decodedJson);
                JSONObject jsonObject = new JSONObject(decodedJson);
                String action = jsonObject.optString("Action");
                JSONObject data = jsonObject.optJSONObject("Data");
                String openType = data.optString("OpenType");
                if ("third_part_jump".equals(action)) {
                    // The clipboard is cleared before the once check, so a once-only jump is
                    // consumed even when it is then refused.
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("label", ""));
                    if ("once".equals(openType)) {
                        // A "once" jump proceeds only if HAS_STARTED_APP is stored as false. A
                        // missing key defaults to true, so the jump is refused.
                        boolean hasStarted = SPHelper.getInstance().getBoolean("HAS_STARTED_APP", true);
                        if (hasStarted) {
                            return false;
                        }
                    }
                    Intent intent = new Intent();
                    // The URI body is the still-encoded clip text, not the decoded JSON.
                    intent.setData(Uri.parse("zhangyueireader://" + originalClip));
                    ExternalLinkHandler.handleTorbedorScheme(null, intent, new Object[0]);
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static final void openUrlOrMarket(Activity activity, String url) {
        // Falls back to URL.URL_MARKET when StringUtils2 reports the url as empty.
        String target = StringUtils2.isEmptyString(url) ? URL.URL_MARKET : url;
        OnlineNavigator.openWebPage(activity, target, true);
    }

    public static final void openUrl(Activity activity, String url) {
        OnlineNavigator.openOnlineFromActivity(activity, url);
    }

    public static final void openExternal(Activity activity, String url) {
        ActivityUtil.openExternal(activity, url);
    }

    public static final void openAppEntry(Activity activity) {
        EntranceNavigator.openCloud(activity);
    }

    public static final void startAppDownload(Activity activity) {
        Plugin.startDownload(activity, null);
    }

    /**
     * Returns true for a non-empty data URI whose scheme is missing or not supported by
     * SchemeRouter, or is supported but not a main tab. It returns false for no data, an empty
     * string, a main-tab URI, or any exception.
     */
    public static final boolean isExternalLinkIntent(Intent intent) {
        try {
            Uri uri = intent.getData();
            intent.getExtras();
            if (uri == null) {
                return false;
            }
            String uriString = uri.toString();
            if (StringUtils2.isEmptyString(uriString)) {
                return false;
            }
            String scheme = uri.getScheme();
            if (TextUtils.isEmpty(scheme) || !SchemeRouter.isSchemeSupported(scheme)) {
                return true;
            }
            if (!SchemeRouter.isMainTab(uri)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Routes the data URI to the first match: a SchemeRouter-supported scheme, then the
     * case-insensitive prefixes shown, otherwise a file. Returns false only for a missing or empty
     * URI, or a file resolving inside the app's data directory outside a books folder. All other
     * cases, including exceptions, return true.
     */
    public static final boolean handleIncomingIntent(Activity activity, Intent intent) {
        try {
            Uri uri = intent.getData();
            intent.getExtras();
            if (uri == null) {
                return false;
            }
            String uriString = uri.toString();
            if (StringUtils2.isEmptyString(uriString)) {
                return false;
            }
            String scheme = uri.getScheme();
            if (!TextUtils.isEmpty(scheme) && SchemeRouter.isSchemeSupported(scheme)) {
                SchemeRouter.dispatch(uri);
            } else if (uriString.toLowerCase().startsWith("http")) {
                openUrl(activity, uriString);
            } else if (uriString.toLowerCase().startsWith("androidzhangyueireader")) {
                ExternalLinkHandler.handleAndroidScheme(intent);
            } else if (uriString.toLowerCase().startsWith("zhangyueireader")) {
                ExternalLinkHandler.handleTorbedorScheme(null, intent, new Object[0]);
            } else if (uriString.toLowerCase().startsWith("local://download/notification")) {
                startAppDownload(activity);
            } else {
                // Tries the file URI's path, or for a content URI a copy into the duplicates
                // directory. If that is empty, it tries parseUriFile, then the FileProvider root,
                // keeping the first non-empty result.
                String filePath = "";
                if ("file".equalsIgnoreCase(uri.getScheme())) {
                    filePath = uri.getPath();
                } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                    filePath = Util.parseAndCopyUriFile(activity, uri,
                            PATH.getDuplicatesDir().getAbsolutePath() + File.separator);
                }
                if (TextUtils.isEmpty(filePath)) {
                    filePath = Util.parseUriFile(activity, uri);
                    if (TextUtils.isEmpty(filePath)) {
                        filePath = Util.parseUriByFileProviderRoot(uri);
                    }
                }
                if (!TextUtils.isEmpty(filePath)) {
                    // Canonicalising resolves links and ".." before the prefix test, and both the
                    // literal and canonical forms of the data directory are compared.
                    filePath = new File(filePath).getCanonicalPath();
                    String privateDir = "/data/data/" + APP.getPackageName();
                    String canonicalPrivateDir = new File(privateDir).getCanonicalPath();
                    // For example, "<data dir>/files/x.txt" returns false, while "<data
                    // dir>/files/books/x.txt" goes on to be opened.
                    if ((filePath.startsWith(privateDir) || filePath.startsWith(canonicalPrivateDir))
                            && !filePath.contains("/books/")) {
                        return false;
                    }
                }
                // An empty path still reaches here and returns true; openLocalBookFile ignores it.
                openLocalBookFile(activity, filePath);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached by the routed branches and after a caught exception, so a failure still reports
        // the intent as handled.
        return true;
    }

    public static final void refreshBookshelfData() {
        // The Ting flag is turned off first, so the chapter update check runs with it disabled.
        BookUpdateChecker2.getInstance().setIncludeTing(false);
        BookUpdateChecker2.getInstance().checkChapterUpdate();
    }

    /**
     * Opens an existing file in Activity_BookBrowser_TXT through BookLauncher, passing 6. It
     * returns silently for an empty path, a missing file, or an EPUB that CartoonBookParser
     * recognises as a cartoon book.
     */
    public static final void openLocalBookFile(Activity activity, String path) {
        if (StringUtils2.isEmptyString(path)) {
            return;
        }
        boolean exists = FILE.isExist(path);
        if (!exists) {
            return;
        }
        LocalFile localFile = new LocalFile(new File(path));
        if (localFile.isEpubType()) {
            String epubPath = localFile.getPathOrEmpty();
            if (CartoonBookParser.isCartoonBook(epubPath)) {
                return;
            }
        }
        BookLauncher.startBookForResultWithClass(activity, localFile.getPathOrEmpty(), 6,
                Activity_BookBrowser_TXT.class);
    }

    public static final void installApk(Activity activity, DownloadTask task) {
        PluginAutoDownloader.addDownloadTask(activity, task);
    }

    public static final void noOpEntry(Activity activity) {
    }
}
