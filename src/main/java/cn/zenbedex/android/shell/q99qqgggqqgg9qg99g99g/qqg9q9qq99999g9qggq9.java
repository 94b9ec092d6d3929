package cn.zenbedex.android.shell.q99qqgggqqgg9qg99g99g;

import cn.zenbedex.android.shell.util.Strings;

/**
 * Obfuscated string lookup of the SDK shell, used by the remote-service binder
 * ({@code app.remote.aidl}) for its interface descriptor. The encrypted arguments were emptied in
 * this tree; the lookup goes through {@link Strings#decrypt}, which hands the text back unchanged.
 */
public final class qqg9q9qq99999g9qggq9 {

    private qqg9q9qq99999g9qggq9() {
    }

    public static String q99qqgggqqgg9qg99g99g(String text, String key, String salt) {
        return Strings.decrypt(text, key, salt);
    }
}
