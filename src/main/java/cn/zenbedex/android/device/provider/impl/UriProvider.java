/*
 * Reads identifiers from a content provider picked by a key. Each getter passes a key and a suffix
 * to queryProvider, which maps the key to a URI string, queries it through the ContentResolver and
 * reads one column from the first row. An unknown key is logged and yields null, as do a null or
 * empty cursor and a failed column read. The constructor registers the new instance with the
 * inherited registry.
 */
package cn.zenbedex.android.device.provider.impl;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import cn.zenbedex.android.device.provider.BaseProvider;
import cn.zenbedex.android.device.provider.ProviderConfig;
import cn.zenbedex.android.shell.util.Strings;

public class UriProvider extends BaseProvider {
    public UriProvider(Context context, ProviderConfig config) {
        super(context, config);
        // The instance is registered before the constructor returns.
        registry.register(this);
    }

    public static final String PRIMARY_URI = Strings.decrypt("", "", "");
    public static final String PRIMARY_VENDOR = Strings.decrypt("", "", "");
    public static final String SECONDARY_URI = Strings.decrypt("", "", "");
    public static final String VALUE_COLUMN = Strings.decrypt("", "", "");
    public static final String TERTIARY_URI = Strings.decrypt("", "", "");
    public static final String TERTIARY_VENDOR = Strings.decrypt("", "", "");
    public static final String SECONDARY_VENDOR = Strings.decrypt("", "", "");
    public static final String ID_PATH = Strings.decrypt("", "", "");

    private String queryProvider(String pkg, String typeSuffix) {
        String uriString;
        // Vendor keys are matched by hash first, then by value
        int hashCode = pkg.hashCode();
        // The int comparison is a quick prefilter, and equals confirms the match because distinct
        // strings can share a hash. This first branch ignores typeSuffix, unlike the other two.
        if (hashCode == 3403373 && pkg.equals(Strings.decrypt("", "", ""))) {
            uriString = Strings.decrypt("", "", "");
        } else if (hashCode == 2986299 && pkg.equals(Strings.decrypt("", "", ""))) {
            uriString = Strings.decrypt("", "", "") + typeSuffix;
        } else if (hashCode == 3611910 && pkg.equals(Strings.decrypt("", "", ""))) {
            uriString = Strings.decrypt("", "", "") + typeSuffix;
        } else {
            log(Strings.decrypt("", "", ""));
            return null;
        }
        Uri uri = Uri.parse(uriString);
        ContentResolver cr = context.getContentResolver();
        // query can return null, and then result stays null.
        Cursor cursor = cr.query(uri, null, null, null, null);
        String result = null;
        if (null != cursor) {
            // Only the first row is read; on a fresh cursor moveToNext moves to row 0.
            if (cursor.moveToNext()) {
                try {
                    // getColumnIndex returns -1 for a missing column. Any exception from the read
                    // is caught, logged to both outputs, and leaves result null.
                    result = cursor.getString(cursor.getColumnIndex(Strings.decrypt("", "", "")));
                } catch (Exception e) {
                    log(Strings.decrypt("", "", "") + UriProvider.class.getSimpleName() + Strings.decrypt("", "", "") + e);
                    Log.e(Strings.decrypt("", "", ""), Strings.decrypt("", "", ""), e);
                }
            }
            // Reached after the catch as well, so the cursor is also closed when the read fails.
            cursor.close();
        }

        return result;
    }

    private String getSuffix() {
        return Strings.decrypt("", "", "");
    }

    private String queryId(String pkg) {
        // Fixes the suffix for the key chosen by getOaid.
        return queryProvider(pkg, Strings.decrypt("", "", ""));
    }

    @Override
    public String getOaid() {
        return queryId(Strings.decrypt("", "", ""));
    }

    @Override
    public String getVaid() {
        // getVaid and getAaid share this suffix but pass different keys, so they reach different
        // branches of queryProvider.
        String suffix = getSuffix();
        return queryProvider(Strings.decrypt("", "", ""), suffix);
    }

    @Override
    public String getAaid() {
        String suffix = getSuffix();
        return queryProvider(Strings.decrypt("", "", ""), suffix);
    }
}
