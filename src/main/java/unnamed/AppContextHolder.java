/*
 * Keeps one application Context and one Boolean flag in static fields, so INSTANCE's accessors and
 * direct field access all share the same values.
 */
package unnamed;

import android.content.Context;

/**
 * 类描述：存放Application Context的全局工具类
 */
public final class AppContextHolder {

    public static Context appContext;
    /**
     * Boxed, so it stays null until setFlag is called.
     */
    public static Boolean flag;
    public static final AppContextHolder INSTANCE = new AppContextHolder();

    public final void setAppContext(Context context) {
        appContext = context;
    }

    public final Context getAppContext() {
        return appContext;
    }

    public final Boolean getFlag() {
        return flag;
    }

    public final void setFlag(Boolean hflag) {
        flag = hflag;
    }

}
