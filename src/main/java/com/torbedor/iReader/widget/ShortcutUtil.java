/*
 * Creates home-screen shortcuts whose intents target ActivityBookShelf. createShortcut builds a
 * file shortcut for book id 0 and a book shortcut with a loaded bitmap otherwise. Both kinds build
 * a VIEW intent and hand it to pinOrLegacyShortcut. That method uses ShortcutManager pinning on
 * API 26 and up when it is supported, and the legacy install broadcast otherwise; a toast follows
 * either path. getSystemProperty reads a property through the getprop command for the device check
 * behind createBookShortcut's flags.
 */
package com.torbedor.iReader.widget;

import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookshelf.ui.ActivityBookShelf;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.tools.LOG;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

import unnamed.BookInfo2;

/**
 * 创建系统快捷方式
 *
 */
public class ShortcutUtil {

    public static void createShortcut(BookInfo2 pBook) {
        if (pBook == null)
            return;
        int bookId = pBook.bookId;
        int bookType = pBook.bookType;
        String bookName = pBook.bookName;
        String uuid = pBook.getUuid();
        String coverUrl = pBook.subtitle;
        // Book id 0 is treated as a local file, with the uuid as the file path and the book name
        // as shortcut id and title; otherwise a bitmap is fetched for the URL held in subtitle.
        if (bookId == 0) {
            ShortcutUtil.createFileShortcut(bookName, uuid, null);
        } else {
            Bitmap bitmap = VolleyLoader.getInstance().get(APP.getAppContext(), coverUrl);
            ShortcutUtil.createBookShortcut(bookId, bookType, bookName, bitmap);
        }
    }

    /**
     * 打开快捷方式的url
     */
    public static final String SHORTCUT_URL_FORMAT = "ireader://" + APP.getAppContext().getPackageName() + "/readbook?from=shortcut_book&bookid=%1$s&type=%2$s";
    /**
     * Action of the legacy launcher broadcast sent by createLegacyShortcut.
     */
    public static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";
    public static final String VIVO_OS_VERSION_PROP = "ro.vivo.os.version";

    /**
     * 是否不是Vivo的3.1系统版本
     */
    public static boolean isVivoCompatible() {
        // Returns false only when Build.BRAND equals the brand string ignoring case and the
        // property reads 3.1; a null property never matches.
        String szName = ShortcutUtil.getSystemProperty(VIVO_OS_VERSION_PROP);
        boolean isVivoBrand = "Vivo".equalsIgnoreCase(Build.BRAND);
        return (!(isVivoBrand && "3.1".equalsIgnoreCase(szName)));
    }

    /**
     * 创建书籍快捷方式(直接在桌面添加)
     */
    public static void createBookShortcut(int bookid, int type, String bookName, Bitmap bitmap) {
        Intent shortcut = null;
        shortcut = new Intent(Intent.ACTION_VIEW);
        shortcut.addCategory(Intent.CATEGORY_DEFAULT);
        // Fills %1$s with bookid and %2$s with type, so 123 and 5 end the URL with
        // bookid=123&type=5; the book id string also becomes the shortcut id.
        String url = String.format(SHORTCUT_URL_FORMAT, bookid, type);
        Uri uri = Uri.parse(url);
        shortcut.setDataAndType(uri, "text/*");
        shortcut.setClass(APP.getAppContext(), ActivityBookShelf.class);
        // The clear-top and single-top flags are left off only on the device version that
        // isVivoCompatible rejects.
        if (isVivoCompatible()) {
            shortcut.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        ShortcutUtil.pinOrLegacyShortcut(String.valueOf(bookid), bookName, shortcut, bitmap);
    }

    /**
     * 创建本地书籍快捷方式(直接在桌面添加)
     *
     */
    public static void createFileShortcut(String tag, String filename, Bitmap bitmap) {
        // The file path becomes a file Uri as the intent's data, and tag serves as both shortcut
        // id and title.
        Uri uri = Uri.fromFile(new File(filename));
        Intent shortcut = new Intent(Intent.ACTION_VIEW, uri);
        shortcut.setClass(APP.getAppContext(), ActivityBookShelf.class);
        pinOrLegacyShortcut(tag, tag, shortcut, bitmap);
    }

    /**
     * 显示提示
     */
    public static void showCreateTip() {
        APP.showToast(R.string.create_shortcut_tip, 300L);
    }

    /**
     * 尝试 Pin 或者降级为旧式 install shortcut
     */
    public static void pinOrLegacyShortcut(String id,
                                           String title,
                                           Intent intent,
                                           Bitmap bitmap) {
        if (Build.VERSION.SDK_INT >= 26) {
            ShortcutManager shortcutManager = APP.getAppContext().getSystemService(ShortcutManager.class);
            if (shortcutManager != null) {
                // Pinning needs API 26, a ShortcutManager and launcher support; if any of these is
                // missing, the legacy broadcast is used instead.
                if (shortcutManager.isRequestPinShortcutSupported()) {
                    ShortcutInfo.Builder builder = new ShortcutInfo.Builder(APP.getAppContext(),
                            id).setShortLabel(title).setLongLabel(title).setIntent(intent);
                    // A null bitmap falls back to the default shortcut icon resource.
                    if (bitmap != null) {
                        builder.setIcon(Icon.createWithBitmap(bitmap));
                    } else {
                        builder.setIcon(Icon.createWithResource(APP.getAppContext(),
                                R.drawable.shortcut_icon_default));
                    }
                    // The launcher sends the ShortCutReceiver broadcast once the shortcut is
                    // pinned; the PendingIntent is immutable and uses request code 0.
                    shortcutManager.requestPinShortcut(builder.build(),
                            PendingIntent.getBroadcast(APP.getAppContext(),
                                    0,
                                    new Intent(APP.getAppContext(), ShortCutReceiver.class),
                                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE).getIntentSender());
                    showCreateTip();
                } else {
                    // 旧版快捷方式降级
                    createLegacyShortcut(intent, title);
                }
            } else {
                // 旧版快捷方式降级
                createLegacyShortcut(intent, title);
            }
        } else {
            // 旧版快捷方式降级
            createLegacyShortcut(intent, title);
        }
    }

    /**
     * 通过旧式广播创建快捷方式
     */
    public static void createLegacyShortcut(Intent intent, String title) {
        Intent installIntent = new Intent(ACTION_INSTALL_SHORTCUT);
        installIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
        // The legacy path receives only the intent and title, so its icon is the default drawable,
        // sent as a bitmap or, if decoding returns null, as a resource reference.
        Bitmap src = BitmapFactory.decodeResource(APP.getResources(), R.drawable.shortcut_icon_default);
        if (src != null) {
            installIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, src);
        } else {
            installIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                    Intent.ShortcutIconResource.fromContext(APP.getAppContext(), R.drawable.shortcut_icon_default));
        }
        // duplicate set to false asks launchers that honour this broadcast not to add a second
        // shortcut with the same name.
        installIntent.putExtra("duplicate", false);
        installIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        APP.getAppContext().sendBroadcast(installIntent);
        showCreateTip();
    }

    public static String getSystemProperty(String propName) {
        String line;
        BufferedReader input = null;
        try {
            // Runs getprop and returns its first output line; an IOException gives null, and so
            // does empty output through readLine.
            Process p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    LOG.e(e);
                }
            }
        }
        return line;
    }
}
