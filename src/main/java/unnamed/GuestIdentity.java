/*
 * Keeps one guest name per install, cached in a static field and stored under "guest_name" in the
 * "guest_id" preferences. initPrefs must run first; until it does, loads return null and saves do
 * nothing, so a generated name lives only in memory. A name counts as valid only when it is longer
 * than six characters.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wellatro.news.data.HipuAccount;

import java.util.Date;
import java.util.Random;
import java.util.UUID;

public class GuestIdentity {
    public static final String TAG = "cz5";

    public static String guestName;

    public static SharedPreferences guestPrefs;

    public static String loadGuestName() {
        if (guestPrefs != null) {
            return guestPrefs.getString("guest_name", null);
        }
        return null;
    }

    public static boolean isValidGuestName(String guestName) {
        return !TextUtils.isEmpty(guestName) && (guestName.length() > 6);
    }

    /**
     * Synchronized so that concurrent callers cannot generate and save different names. The method
     * tries the cached field, then the stored value, then creates "HG_" plus a random UUID (39
     * characters). If that throws, it falls back to the current time plus a random number below
     * 10000.
     */
    public static synchronized String getGuestName() {
        if (guestName != null && guestName.length() > 6) {
            return guestName;
        }
        guestName = loadGuestName();
        if (guestName != null && guestName.length() > 6) {
            return guestName;
        } else {
            try {
                guestName = "HG_"+UUID.randomUUID();
            } catch (Exception e) {
                Random random = new Random();
                random.setSeed(new Date().getTime());
                int rr = random.nextInt(10000);
                guestName = "HG_" + String.valueOf(System.currentTimeMillis()) + "-" + rr;
            }
            LogUtil2.debug(TAG, "** guest name:" + guestName);
            saveGuestName(guestName);
        }

        return guestName;
    }

    public static void initPrefs() {
        guestPrefs = ContextHolder4.getCurrentContext().getSharedPreferences("guest_id", Context.MODE_PRIVATE);
    }

    public static void saveGuestName(String guestName) {
        if (guestPrefs != null) {
            SharedPreferences.Editor editor = guestPrefs.edit();
            editor.putString("guest_name", guestName);
            editor.apply();
        }
    }

    @Deprecated
    public static void saveGuestId(long guestId) {
        if (guestPrefs != null) {
            SharedPreferences.Editor editor = guestPrefs.edit();
            editor.putLong("guest_id", guestId);
            editor.apply();
        }
    }

    /**
     * Writing null through putString removes the key, so the next getGuestName call creates a
     * fresh name.
     */
    public static void clearGuestName() {
        saveGuestName(null);
        guestName = null;
    }

    /**
     * The name is accepted only when it is valid and the current account is both a guest and
     * valid; otherwise the call changes nothing.
     */
    public static void setGuestName(String name) {
        HipuAccount account = ComponentRegistry.get(LoginService.class).getAccount();
        if(isValidGuestName(name) && account.isGuest()) {
            if(account.isValid()) {
                GuestIdentity.guestName = name;
                saveGuestName(guestName);
            }
        }
    }
}
