/*
 * Produces one cache key per package name that stands for the installed app version. getSignature
 * looks in signatureCache first. On a miss it builds the key from the package's versionCode
 * through createSignature and getPackageInfo2. putIfAbsent makes racing callers all return
 * whichever key was stored first.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class AppVersionSignatures {
    public static final ConcurrentMap<String, CacheKey> signatureCache =
            new ConcurrentHashMap<>();

    @NonNull
    public static String versionString(@Nullable PackageInfo info) {
        // Without package info a random UUID is used, so the key matches no other key created this
        // way.
        return info != null ? String.valueOf(info.versionCode) : UUID.randomUUID().toString();
    }

    @NonNull
    public static CacheKey getSignature(@NonNull Context context) {
        String packageName = context.getPackageName();
        CacheKey signature = signatureCache.get(packageName);
        if (signature == null) {
            signature = createSignature(context);
            // Another thread may store a key between get and putIfAbsent; that stored key wins, so
            // every caller sees the same object.
            CacheKey existing = signatureCache.putIfAbsent(packageName, signature);
            if (existing != null) {
                signature = existing;
            }
        }
        return signature;
    }

    @NonNull
    public static CacheKey createSignature(@NonNull Context context) {
        PackageInfo packageInfo = getPackageInfo2(context);
        String versionCode = versionString(packageInfo);
        return new ObjectKey(versionCode);
    }

    @Nullable
    public static PackageInfo getPackageInfo2(@NonNull Context context) {
        // Flags 0 asks only for basic package info, which includes versionCode. A package that
        // cannot be found is logged and yields null.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0 /*flags*/);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
        }
        return null;
    }
}
