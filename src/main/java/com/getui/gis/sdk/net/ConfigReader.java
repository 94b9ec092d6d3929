/*
 * Reads configuration that the network layer needs from three local sources: a cached value from
 * the dim manager, the application's manifest meta-data, and an init.pid file in the app's private
 * files directory. readAppKey combines the last two. It digests three meta-data values plus the
 * package name and XORs the resulting bytes with the file's bytes. Each method logs failures and
 * returns a fallback, an empty string or null, instead of throwing.
 */
package com.getui.gis.sdk.net;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.getui.gtc.dim.DimManager;
import com.getui.gtc.dim.DimRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;

public class ConfigReader {
    /**
     * Returns the cached value, or "" when the lookup yields nothing or an empty value. It also
     * returns "" when the lookup throws, including a ClassCastException if the cached object is
     * not a String.
     */
    public static String readDimCache() {
        String dim = "";
        try {
            DimRequest request = new DimRequest.Builder()
                    .key("dim-2-1-22-1")
                    .storageCacheValidTime(0L)
                    .useExpiredCacheForReserve(true)
                    .build();
            String dimCache = (String) DimManager.getInstance().get(request);
            if (!TextUtils.isEmpty(dimCache)) {
                dim = dimCache;
            }
        } catch (Throwable t) {
            Logger2.logError(t);
        }
        return dim;
    }


    /**
     * Returns null unless all three meta-data values are non-empty, the digest is non-empty, and
     * its bytes are exactly as long as init.pid. For example, a 32-byte digest string only pairs
     * with a 32-byte file. Each output byte is digest[i] XOR pid[i], decoded with the platform
     * default charset.
     */
    public static String readAppKey(Context context) {
        try {
            String appId = getMetaValue(context, "PUSH_APPID");
            String appSecret = getMetaValue(context, "PUSH_APPSECRET");
            String appKey = getMetaValue(context, "PUSH_APPKEY");
            byte[] data = null;
            if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appSecret) && !TextUtils.isEmpty(appKey)) {
                // The concatenation order (app id, secret, key, then package name) determines the
                // digest, so changing it changes every derived key.
                String raw = Digest.digest(appId + appSecret + appKey + context.getPackageName());
                if (!TextUtils.isEmpty(raw)) {
                    data = raw.getBytes();
                }
            }
            if (data != null) {
                byte[] pid = readInitPid(context);
                if (data.length == pid.length) {
                    byte[] result = new byte[pid.length];
                    for (int i = 0; i < result.length; ++i) {
                        result[i] = (byte) (data[i] ^ pid[i]);
                    }
                    return new String(result);
                }
            }
        } catch (Throwable t) {
            Logger2.logError(t);
        }
        return null;
    }

    /**
     * Returns "" when there is no meta-data bundle, no matching key, or the lookup fails;
     * otherwise returns the value's toString(), so a numeric entry comes back as its decimal text.
     */
    public static String getMetaValue(Context context, String metaKey) {
        String metaValue = "";
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            if (null == metaData) {
                return metaValue;
            }
            for (String key : metaData.keySet()) {
                if (key.equals(metaKey)) {
                    metaValue = metaData.get(key).toString();
                    break;
                }
            }
        } catch (Exception e) {
            Logger2.logError(e);
        }
        return metaValue;
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks. Returns null when the file is missing
     * or reading fails partway, since data is assigned only after the loop ends, and returns an
     * empty array for an empty file.
     */
    public static byte[] readInitPid(Context context) {
        byte[] data = null;
        String file = "/data/data/" + context.getPackageName() + "/files/init.pid";
        if (new File(file).exists()) {
            FileInputStream fis = null;
            ByteArrayOutputStream baos = null;
            try {
                fis = new FileInputStream(file);
                baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                while ((len = fis.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                data = baos.toByteArray();
            } catch (Throwable t) {
                Logger2.logError(t);
            } finally {
                if (null != fis) {
                    try {
                        fis.close();
                    } catch (Throwable t) {
                        Logger2.logError(t);
                    }
                }
                if (null != baos) {
                    try {
                        baos.close();
                    } catch (Throwable t) {
                        Logger2.logError(t);
                    }
                }
            }
        }
        return data;
    }
}
