package com.torbedor.iReader.tools;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.OpenableColumns;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cache.VolleyLoader;
import com.torbedor.iReader.idea.bean.IdeaEntry;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * The reader's grab bag of helpers: units, dates and the server clock, URL parameters, settings,
 * statistics shortcuts, files from content URIs, small view helpers.
 */
public class Util {

    /** Shared date and formatter for the shelf's date labels (set mDate, then format). */
    public static final Date mDate = new Date();
    public static final SimpleDateFormat mDateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    private static final long QUICK_CLICK_MS = 500L;
    private static long sLastClickTime;
    /** Server time minus phone time, known once a response header told the server's time. */
    private static long sServerTimeOffset;
    private static boolean sServerTimeKnown;

    // ---- units -------------------------------------------------------------------------------

    public static int dipToPixel(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPixel(Resources res, float dip) {
        return (int) (dip * res.getDisplayMetrics().density + 0.5f);
    }

    /** dip to pixels with the exact (unrounded-up) conversion. */
    public static int dipToPixel2(Context context, float dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources().getDisplayMetrics());
    }

    public static int dipToPixel2(float dip) {
        return dipToPixel2(APP.getAppContext(), dip);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getStatusBarHeight() {
        Resources res = APP.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : dipToPixel(res, 24);
    }

    /** Size in bytes as megabytes with one decimal, e.g. "12.3M". */
    public static String fastFileSizeToM(long bytes) {
        return String.format(Locale.US, "%.1fM", bytes / 1048576f);
    }

    // ---- clicks and statistics ----------------------------------------------------------------

    /** True when a click comes within half a second of the one before (then it is ignored). */
    public static boolean inQuickClick() {
        return inQuickClick(QUICK_CLICK_MS);
    }

    public static synchronized boolean inQuickClick(long intervalMs) {
        long now = System.currentTimeMillis();
        if (now - sLastClickTime < intervalMs && now >= sLastClickTime) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    public static void clickEvent(EventMapData data) {
        BEvent.clickEvent(data, true, null);
    }

    public static void showEvent(EventMapData data) {
        BEvent.showEvent(data, true, null);
    }

    // ---- activities and views -----------------------------------------------------------------

    public static void overridePendingTransition(Activity activity, int enterAnim, int exitAnim) {
        if (activity != null) {
            activity.overridePendingTransition(enterAnim, exitAnim);
        }
    }

    /** The reader's standard transition for a screen that was just started. */
    public static void setStartActivitTransition(Activity activity) {
        overridePendingTransition(activity, android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /** Content description used by accessibility and UI tests. */
    public static void setContentDesc(View view, String desc) {
        if (view != null) {
            view.setContentDescription(desc);
        }
    }

    public static ColorStateList createColorStateList(int normal, int pressed, int disabled) {
        int[][] states = {
                {android.R.attr.state_pressed, android.R.attr.state_enabled},
                {-android.R.attr.state_enabled},
                {}
        };
        return new ColorStateList(states, new int[]{pressed, disabled, normal});
    }

    /** Gives a dialog body the side margins of the centred alert dialogs. */
    public static void applyAlertDialogCenterMargin(View view) {
        if (view == null) {
            return;
        }
        int margin = dipToPixel(view.getContext(), 24);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) lp).leftMargin = margin;
            ((ViewGroup.MarginLayoutParams) lp).rightMargin = margin;
            view.setLayoutParams(lp);
        } else {
            view.setPadding(margin, view.getPaddingTop(), margin, view.getPaddingBottom());
        }
    }

    public static void setPopupWindowLayoutType(PopupWindow popup, int type) {
        if (popup != null && Build.VERSION.SDK_INT >= 23) {
            popup.setWindowLayoutType(type);
        }
    }

    public static void showInputMethodManagerKeyStore(View view, boolean show) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (show) {
            view.requestFocus();
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Limits the text of an input to the given number of characters. */
    public static void limitInputLength(TextView input, int maxLength) {
        if (input != null) {
            input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    /** Loads a cover picture (path or URL) into the view. */
    public static void setCover(ImageView view, String cover) {
        if (view == null || cover == null || cover.length() == 0) {
            return;
        }
        if (cover.startsWith("http")) {
            VolleyLoader.getInstance().get(cover, PATH.getCover(cover), view);
        } else {
            view.setImageURI(Uri.fromFile(new File(cover)));
        }
    }

    /** Shade laid over pictures in night mode. */
    public static int getNightShadowColor() {
        return Color.argb(0x66, 0, 0, 0);
    }

    /** The color string ("RRGGBB" or "AARRGGBB") with the given alpha ("CC"; "" keeps none). */
    public static String colorChangeAlpha(String color, String alpha) {
        if (color == null) {
            return alpha;
        }
        String rgb = color.startsWith("#") ? color.substring(1) : color;
        if (rgb.length() == 8) {
            rgb = rgb.substring(2);
        }
        return (alpha == null ? "" : alpha) + rgb;
    }

    /** A resource id of the host app (the reader's resources are part of it). */
    public static int getHostId(int resId) {
        return resId;
    }

    public static int getResArrayIndex(Context context, int arrayRes, String value) {
        String[] values = context.getResources().getStringArray(arrayRes);
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }

    public static String getResArrayValue(Context context, int arrayRes, int index) {
        String[] values = context.getResources().getStringArray(arrayRes);
        return index >= 0 && index < values.length ? values[index] : null;
    }

    // ---- reflection --------------------------------------------------------------------------

    /** Sets a (possibly private or inherited) field; failures are logged. */
    public static void setField(Object target, String name, Object value) {
        Class<?> cls = target.getClass();
        while (cls != null) {
            try {
                Field f = cls.getDeclaredField(name);
                f.setAccessible(true);
                f.set(target, value);
                return;
            } catch (NoSuchFieldException e) {
                cls = cls.getSuperclass();
            } catch (Exception e) {
                LOG.e(e);
                return;
            }
        }
        LOG.E("Util", "no field " + name + " in " + target.getClass());
    }

    public static String getSystemProperty(String key) {
        try {
            Class<?> sp = Class.forName("android.os.SystemProperties");
            return (String) sp.getMethod("get", String.class, String.class).invoke(null, key, "");
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean isMIUI() {
        return getSystemProperty("ro.miui.ui.version.name").length() > 0;
    }

    /** Whether the phone runs the vendor's own ROM (the reader's host app's vendor). */
    public static boolean isRunningInOppo() {
        return getSystemProperty("ro.build.version.opporom").length() > 0
                || "OPPO".equalsIgnoreCase(Build.MANUFACTURER);
    }

    // ---- settings ----------------------------------------------------------------------------

    public static void setSetting(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void setSetting(SharedPreferences prefs, String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public static void setSetting(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static void setSetting(SharedPreferences prefs, String key, float value) {
        prefs.edit().putFloat(key, value).apply();
    }

    public static void setSetting(SharedPreferences prefs, String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    /** Preference key of the "new" dot of a menu line (per line and per focus campaign). */
    public static String getConfigLineItemKey(String id, String focusId) {
        return "config_line_item_" + id + "_" + focusId;
    }

    public static String getConfigLineItemKey(int id, int focusId) {
        return getConfigLineItemKey(String.valueOf(id), String.valueOf(focusId));
    }

    // ---- dates and the server clock -----------------------------------------------------------

    public static String getTimeFormatStr(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String transferLongToDate(String pattern, long time) {
        return getTimeFormatStr(time, pattern);
    }

    public static String getyyyy_MM_dd(long time) {
        return getTimeFormatStr(time, "yyyy-MM-dd");
    }

    public static String getHH_mm(long time) {
        return getTimeFormatStr(time, "HH:mm");
    }

    /** Today as yyyyMMdd (a number, so dates compare in order). */
    public static int getCurrDate() {
        return Integer.parseInt(getTimeFormatStr(getServerTimeOrPhoneTime(), "yyyyMMdd"));
    }

    public static Date stringToDate(String text, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(text);
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /** Whether the two times fall on the same calendar day. */
    public static boolean compareToday(long time, long today) {
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(time);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(today);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /** Midnight (start of the day) of the given time. */
    public static long getStartTimestamp(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Seconds as "mm:ss", or "h:mm:ss" from an hour on. */
    public static String getFormatDuration(long seconds) {
        long h = seconds / 3600;
        long m = seconds % 3600 / 60;
        long s = seconds % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s) : String.format(Locale.US, "%02d:%02d", m, s);
    }

    /** Records the server's time (milliseconds). */
    public static synchronized void setServerTime(long serverTime) {
        sServerTimeOffset = serverTime - System.currentTimeMillis();
        sServerTimeKnown = true;
    }

    /** The server's time now, or -1 while no response told it. */
    public static synchronized long getServerTime() {
        return sServerTimeKnown ? System.currentTimeMillis() + sServerTimeOffset : -1;
    }

    public static long getServerTimeOrPhoneTime() {
        long t = getServerTime();
        return t == -1 ? System.currentTimeMillis() : t;
    }

    /**
     * Takes the server's time from the "Date" header of a response; the headers may come as a
     * map, as OkHttp headers, or as the header's text.
     */
    public static void setServerTimeFromHeader(Object headers) {
        String date = null;
        if (headers instanceof okhttp3.Headers) {
            date = ((okhttp3.Headers) headers).get("Date");
        } else if (headers instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) headers).entrySet()) {
                if ("Date".equalsIgnoreCase(String.valueOf(e.getKey()))) {
                    Object v = e.getValue();
                    date = v instanceof List && !((List<?>) v).isEmpty() ? String.valueOf(((List<?>) v).get(0)) : String.valueOf(v);
                }
            }
        } else if (headers != null) {
            date = String.valueOf(headers);
        }
        if (date == null) {
            return;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
            setServerTime(f.parse(date).getTime());
        } catch (ParseException e) {
            LOG.e(e);
        }
    }

    /** Total reading time on this phone, in seconds. */
    public static long getLocalAllReadingTime() {
        return SPHelperTempHolder.readingSeconds();
    }

    // ---- strings and URLs ----------------------------------------------------------------------

    public static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** Values of the map in key order, joined without separators (the string the server signs). */
    public static String getSortedParamStr(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue() == null ? "" : e.getValue()).append('&');
        }
        if (sb.length() > 0) {
            sb.setLength(sb.length() - 1);
        }
        return sb.toString();
    }

    /** The map as a URL query (keys sorted, values URL-encoded). */
    public static String getUrledParamStr(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(urlEncode(e.getValue()));
        }
        return sb.toString();
    }

    /** Appends "k=v&..." parameters to a URL with the right separator. */
    public static String pinUrlParam(String url, String params) {
        if (url == null) {
            return null;
        }
        if (params == null || params.length() == 0) {
            return url;
        }
        String sep = url.indexOf('?') < 0 ? "?" : (url.endsWith("?") || url.endsWith("&") ? "" : "&");
        return url + sep + params;
    }

    /** Base URL of a web plug-in's pages. */
    public static String makePluginUrl(String pluginId) {
        return "plugin://" + pluginId;
    }

    /** Download URL of one chapter of an online book. */
    public static String getBookChapTmpDownloadURL(int bookId, int chapterId) {
        return URL.URL_BASE_PHP + "/zybk/api/book/read?bid=" + bookId + "&chapterId=" + chapterId;
    }

    /** At most maxLen characters of the text (trimmed). */
    public static String getMaxLenStr(String text, int maxLen) {
        if (text == null) {
            return "";
        }
        String t = text.trim();
        return t.length() > maxLen ? t.substring(0, maxLen) : t;
    }

    /** The book name without the quotes and marks that can't be in its file name. */
    public static String getClearBookName(String name) {
        return PATH.getBookNameNoQuotation(name);
    }

    /** The name with characters that file systems refuse replaced by "_". */
    public static String getLegalFileName(String name) {
        if (name == null) {
            return "";
        }
        return name.replaceAll("[\\\\/:*?\"<>|\\r\\n\\t]", "_").trim();
    }

    public static int convertStr2Int(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Scrambles text for the reader's local caches; applying it again restores the text. Only the
     * low bits of each character change, so the result is again valid text.
     */
    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        final String key = "zyIreader";
        char[] c = text.toCharArray();
        for (int i = 0; i < c.length; i++) {
            c[i] = (char) (c[i] ^ (key.charAt(i % key.length()) & 0x1F));
        }
        return new String(c);
    }

    /** Orders ideas from the server newest first (style holds an idea's time). */
    public static void sortServerIdeaBeanList(List<IdeaEntry> list) {
        if (list == null) {
            return;
        }
        Collections.sort(list, new Comparator<IdeaEntry>() {
            @Override
            public int compare(IdeaEntry a, IdeaEntry b) {
                return Long.compare(b.style, a.style);
            }
        });
    }

    // ---- files -------------------------------------------------------------------------------

    public static void close(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
                // nothing to do
            }
        }
    }

    public static void close(Cursor c) {
        if (c != null && !c.isClosed()) {
            c.close();
        }
    }

    /** Text of a file, or null when it can't be read. */
    public static String readString(String path) {
        return FILE.read(path);
    }

    /** Copies an asset of the app into the directory under the given name. */
    public static boolean copy(Context context, String assetName, String dir, String name) {
        InputStream in = null;
        OutputStream out = null;
        try {
            new File(dir).mkdirs();
            in = context.getAssets().open(assetName);
            out = new FileOutputStream(new File(dir, name));
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return true;
        } catch (Exception e) {
            LOG.e(e);
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    /** Tries to write a file in the work directory; tells what happened (for error reports). */
    public static String testWriteFile() {
        File f = new File(PATH.getCacheDir(), "write_test.tmp");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(1);
            return "write ok";
        } catch (Exception e) {
            return "write fail: " + e;
        } finally {
            f.delete();
        }
    }

    /** A URI for a file that the camera app may write to. */
    public static Uri getFileUrl(Context context, File file) {
        return Uri.fromFile(file);
    }

    /** The local path of a file:// URI or of a content URI that names a file, else null. */
    public static String parseUriFile(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor c = null;
        try {
            c = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
            if (c != null && c.moveToFirst()) {
                String path = c.getString(0);
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (Exception e) {
            LOG.e(e);
        } finally {
            close(c);
        }
        return parseUriByFileProviderRoot(uri);
    }

    /** The path of a FileProvider URI whose path is the file's path below the root, else null. */
    public static String parseUriByFileProviderRoot(Uri uri) {
        if (uri == null || uri.getPath() == null) {
            return null;
        }
        String path = uri.getPath();
        int i = path.indexOf("/root/");
        String candidate = i >= 0 ? path.substring(i + "/root".length()) : path;
        return new File(candidate).exists() ? candidate : null;
    }

    /**
     * Copies the content behind a URI into the directory (under its display name) and returns the
     * copy's path, or null when it can't be read.
     */
    public static String parseAndCopyUriFile(Context context, Uri uri, String dir) {
        String name = null;
        Cursor c = null;
        try {
            c = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (c != null && c.moveToFirst()) {
                name = c.getString(0);
            }
        } catch (Exception e) {
            LOG.e(e);
        } finally {
            close(c);
        }
        if (name == null) {
            name = uri.getLastPathSegment();
        }
        if (name == null) {
            return null;
        }
        File target = new File(dir, getLegalFileName(name));
        InputStream in = null;
        OutputStream out = null;
        try {
            target.getParentFile().mkdirs();
            in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            out = new FileOutputStream(target);
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            return target.getAbsolutePath();
        } catch (Exception e) {
            LOG.e(e);
            return null;
        } finally {
            close(in);
            close(out);
        }
    }

    /** Reading-time counter kept by the reading screens in the temp settings. */
    private static final class SPHelperTempHolder {
        static long readingSeconds() {
            return com.torbedor.iReader.DB.SPHelperTemp.getInstance().getLong("local_all_reading_time", 0L);
        }
    }
}
