/*
 * Prefixes a name with the app's package name and a dot: package a.b and name c give a.b.c.
 */
package unnamed;

import android.content.Context;

public class PackageNameUtil {
    public static String prefixWithPackageName(Context context, String suffixName) {
        String packageName = context.getPackageName();
        return packageName + "." + suffixName;
    }
}
