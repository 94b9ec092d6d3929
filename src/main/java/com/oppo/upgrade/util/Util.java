package com.oppo.upgrade.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemProperties;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Helpers of the upgrade SDK: app and phone data for the check request, parsing of the server's
 * XML answer, the paths of the downloaded files (in the folder given to checkUpgrade) and
 * free-space checks.
 */
public final class Util {
    /** Space the download must leave free on external storage. */
    public static final long MIN_FREE_SPACE = 50L * 1024 * 1024;
    private static final String DOWNLOAD_FILE = "upgrade.apk.tmp";
    private static final String PATCH_FILE = "upgrade.patch.tmp";
    private static final String NEW_APK_FILE = "upgrade.apk";

    private Util() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The app's product code for the upgrade server: the manifest meta-data "ProductCode", else
     * the package name.
     */
    public static String getProductCode(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("ProductCode") != null) {
                return String.valueOf(info.metaData.get("ProductCode"));
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.debugMsg("getProductCode: " + e);
        }
        return context.getPackageName();
    }

    /** Screen size as "width*height" in pixels. */
    public static String getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /** 1 on an OPPO ROM (ro.build.version.opporom is set), else 0. */
    public static int getMobileRom(Context context) {
        return TextUtils.isEmpty(SystemProperties.get("ro.build.version.opporom")) ? 0 : 1;
    }

    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "0" : imei;
        } catch (SecurityException | UnsupportedOperationException e) {
            return "0";
        }
    }

    /** Language and country of the system, e.g. "zh-CN". */
    public static String getSystemLanguage2() {
        Locale locale = Locale.getDefault();
        return locale.getLanguage() + "-" + locale.getCountry();
    }

    public static String getUTF8String(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    /** MD5 of the file as lower-case hex, "" when it can't be read. */
    public static String getMD5(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                digest.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            LogUtil.debugMsg("getMD5: " + e);
            return "";
        }
    }

    public static Document parseXmlStr(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    /** The first element named {@code name} in the document, or null. */
    public static Node getChildNode(Document doc, String name) {
        NodeList nodes = doc.getElementsByTagName(name);
        return nodes.getLength() > 0 ? nodes.item(0) : null;
    }

    /** The attribute's value, or null when the node or the attribute is missing. */
    public static String getAttributeValue(Node node, String name) {
        if (node == null) {
            return null;
        }
        NamedNodeMap attributes = node.getAttributes();
        Node attribute = attributes == null ? null : attributes.getNamedItem(name);
        return attribute == null ? null : attribute.getNodeValue();
    }

    /** The number, or 0 when the text is missing or not a number. */
    public static int parseInt(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    /** The partly downloaded APK. */
    public static String getDownloadPath(Context context) {
        return new File(PrefUtil.getAppDir(context), DOWNLOAD_FILE).getAbsolutePath();
    }

    public static String getPatchFileDownloadPath(Context context) {
        return new File(PrefUtil.getAppDir(context), PATCH_FILE).getAbsolutePath();
    }

    /** The finished APK that is handed to the installer. */
    public static String getNewApkFilePath(Context context) {
        return new File(PrefUtil.getAppDir(context), NEW_APK_FILE).getAbsolutePath();
    }

    public static boolean isDownloadFileExist(Context context) {
        return new File(getDownloadPath(context)).exists();
    }

    /** Whether external storage is mounted and has {@link #MIN_FREE_SPACE} free. */
    public static boolean hasEnoughMusicSpace() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
        return stat.getAvailableBytes() >= MIN_FREE_SPACE;
    }
}
