/*
 * Decides whether HTTPS may be used and rewrites URLs to the https scheme. A process-wide
 * singleton holds a volatile DecisionState. loadState fills it from a stored preference and the
 * app's target SDK, updateState saves the preference and applies it immediately, and setEnabled
 * sets the forced flag. isHttpsAllowed reads the state only when the caller does not already
 * support HTTPS. Every method that touches state recreates it first if it is null.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

public final class HttpsDecisionUtil{

    public static HttpsDecisionUtil getInstance(){
        return SingletonHolder.INSTANCE;
    }

    public HttpsDecisionUtil(){
        new PrefsHelper("HttpsDecisionUtil");
    }

    public static final class SingletonHolder{
        public static HttpsDecisionUtil INSTANCE = new HttpsDecisionUtil();
    }

    public static final class DecisionState {

        public int targetSdk = 0;
        public boolean enabled = true, forced = false;

        public final void loadTargetSdk(Context context) {
            if (context == null) {
                return;
            }

            // Reads the target SDK only while it is unset; once a positive value is stored, later
            // calls keep it.
            if (targetSdk <= 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT) {
                targetSdk = context.getApplicationContext().getApplicationInfo().targetSdkVersion;
            }
        }

        public final void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        /**
         * When forced is set, the result is always true. Otherwise it is false below Android P.
         * From P up, an unset targetSdk counts as P, so the result is false only when the stored
         * target is below P and enabled is true.
         */
        public final boolean isAllowed() {

            if (!forced) {

				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P){
					return false;
				}
				int targetSdk = this.targetSdk > 0 ? this.targetSdk : Build.VERSION_CODES.P;
				boolean bUseHttps = targetSdk >= Build.VERSION_CODES.P;
				if(!enabled){
					bUseHttps = true;
				}
				if(!bUseHttps){
					return false;
				}
            }
			return true;
        }

        public final void setForced(boolean forced) {
            this.forced = forced;
        }
    }

	public volatile DecisionState state = new DecisionState();

	
	public static void saveDefaultSetting(Context context) {
        saveSetting(context, true);
    }

    public static void saveSetting(Context context, boolean enabled){
        final SharedPreferences.Editor e = PrefsHelper.getEditor(context, "open_common");
        PrefsHelper.putBoolean(e, "a3", enabled);
        PrefsHelper.apply(e);
    }

    public static boolean isKitKat() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT;
    }

    public final void loadState(Context context){
        if (state == null) {
            state = new DecisionState();
        }

        boolean enabled = PrefsHelper.getBoolean(context, "open_common", "a3", true);
        state.setEnabled(enabled);

        state.loadTargetSdk(context);
    }

    public final void updateState(Context context, boolean enabled) {
        if (state == null) {
            state = new DecisionState();
        }

        saveSetting(context, enabled);
        // 当前会话生效
        state.setEnabled(enabled);
    }

    /**
     * Sets the forced flag, which makes isAllowed return true regardless of SDK level and
     * preference.
     */
    public final void setEnabled(boolean forced){
        if (state == null) {
            state = new DecisionState();
        }
		state.setForced(forced);
    }

    public final boolean isHttpsAllowed(boolean supportHttps){
		boolean bret = true;
		// KitKat devices get false even when the caller supports HTTPS; on other devices,
		// supporting callers get true without the state being consulted.
		if(isKitKat()){
			bret = false;
		}
		else if (!supportHttps) {
			if (state == null) {
				state = new DecisionState();
			}

			bret = state.isAllowed();
		}

		 return bret;
    }

    public static String toHttps(final String url) {
        String from = url;
        if (!TextUtils.isEmpty(from) && !from.startsWith("https")) {
            try {
                Uri.Builder builder = Uri.parse(from).buildUpon();
                builder.scheme("https");
                from = builder.build().toString();
            } catch (Throwable ignore) {

            }
        }

        return from;
    }

}
