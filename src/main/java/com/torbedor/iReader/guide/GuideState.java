/*
 * Records and checks onboarding-guide state in two places. The guide file at
 * PATH.getGuideFilePath() holds a small JSON object with a new-user flag and the app version it
 * was written for. saveNewUser and saveExistingUser overwrite that file in full, and
 * isNewUserGuideComplete reads it back and matches the version against Device.APP_UPDATE_VERSION.
 * hasShownGuide reads a version string from SPHelper instead, and first migrates it from
 * LegacyVersionStore when SPHelper has none. The file methods catch and log JSON and I/O errors,
 * so callers get false or nothing rather than an exception.
 */
package com.torbedor.iReader.guide;

import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.LegacyVersionStore;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class GuideState {
    /**
     * Guide-file key whose value is stored as the string "true" or "false", not as a JSON boolean,
     * and is read back with optString.
     */
    public static final String NEW_USER = "newUser";
    /**
     * Guide-file key holding the app version the record belongs to; it is compared with
     * Device.APP_UPDATE_VERSION.
     */
    public static final String GUIDE_APP_VERSION = "guideAppVersion";

    public static final String GUIDE_DICT = "guideDict";
    public static final String GUIDE_HIGHLIGHT = "guideHighlight";
    @Deprecated
    public static final String GUIDE_IMMERSIVE = "guideImmersive";
    @Deprecated
    public static final String GUIDE_IDEA_VISIBLE = "guide_idea_visible";
    @Deprecated
    public static final String GUIDE_IDEA_MENU = "guide_idea_menu";
    @Deprecated
    public static final String GUIDE_IDEA_MENU_TOP = "guide_idea_menu_top";
    @Deprecated
    public static final String GUIDE_IDEA_MENU_BOTTOM = "guide_idea_menu_bottom";
    @Deprecated
    public static final String GUIDE_IDEA_WINDOW = "guide_idea_window";
    public static final String GUIDE_IDEA_CIRCLE_COMMUNICATION = "guide_idea_circel_communication";
    @Deprecated
    public static final String GUIDE_NEW4 = "guideNew4";
    @Deprecated
    public static final String GUIDE_NEW5 = "guideNew5";
    @Deprecated
    public static final String GUIDE9 = "guide9";
    @Deprecated
    public static final String GUIDE10 = "guide10";
    @Deprecated
    public static final String GUIDE11 = "guide11";
    @Deprecated
    public static final String GUIDE_OLD17 = "guideOld17";
    @Deprecated
    public static final int GUIDE_VERSION_17 = 17;
    @Deprecated
    public static final String GUIDE_MERGE_VOICE_CHANNEL = "guide_merge_voice_channel";

    /**
     * 引导文件中是否记录为当前版本的新用户
     *
     * @return true 是，false 否
     */
    public static boolean isNewUserGuideComplete() {
        String data = FILE.read(PATH.getGuideFilePath());

        // A missing or empty file yields false without parsing.
        if (TextUtils.isEmpty(data))
            return false;

        // Example: {"newUser":"true"} with no version key is treated as the current version and
        // returns true. The same record with a different guideAppVersion returns false, as does a
        // record with no newUser key.
        try {
            JSONObject jObject = new JSONObject(data);

            // 是否是新用户
            String newUser = jObject.optString(GuideState.NEW_USER, "false");
            // 新手引导对应的版本号
            String guideAppVersion = jObject.optString(GuideState.GUIDE_APP_VERSION, Device.APP_UPDATE_VERSION);

            // 新用户且引导版本与当前版本一致
            return "true".equals(newUser) && Device.APP_UPDATE_VERSION.equals(guideAppVersion);
        } catch (JSONException e) {
            LOG.E("log", e.getMessage());
        }
        return false;

    }

    /**
     * 保存非新用户
     */
    public static void saveExistingUser(String guideAppVersion) {

        // Null or empty input falls back to the current app version, so the record passes the
        // version check in isNewUserGuideComplete but still carries newUser "false".
        if (TextUtils.isEmpty(guideAppVersion))
            guideAppVersion = Device.APP_UPDATE_VERSION;

        try {
            JSONObject jObject = new JSONObject();
            jObject.put(NEW_USER, "false");
            jObject.put(GUIDE_APP_VERSION, guideAppVersion);
            byte[] data = jObject.toString().getBytes("utf-8");
            // Replaces the whole file; an encoding or write failure is only logged.
            FILE.writeFile(data, PATH.getGuideFilePath());
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }

    }

    /**
     * Returns true when the stored version equals the current app version or is null. Any other
     * value returns false, including an empty one left after the legacy lookup.
     */
    public static boolean hasShownGuide() {

        SPHelper sph = SPHelper.getInstance();
        String Version = sph.getString("iReader_version", "");

        // 如果为空，从旧版存储中读取并写回
        if (StringUtils2.isEmpty(Version) && LegacyVersionStore.hasLegacyVersion(2)) {
            Version = LegacyVersionStore.getLegacyVersion(2);
            // Copies a non-empty legacy value into SPHelper, so later calls read it there and skip
            // the legacy lookup.
            if (!StringUtils2.isEmpty(Version))
                sph.setString("iReader_version", Version);
        }

        LOG.time("ActivityBookshelf hasShowGuid");
        return Version == null || Version.equals(Device.APP_UPDATE_VERSION);
    }

    /**
     * 保存新用户
     */

    public static void saveNewUser() {
        try {


            JSONObject jObject = new JSONObject();
            // Marks a new user for exactly the current version, so isNewUserGuideComplete turns
            // false once APP_UPDATE_VERSION changes.
            jObject.put(NEW_USER, "true");
            jObject.put(GUIDE_APP_VERSION, Device.APP_UPDATE_VERSION);
            byte[] data = jObject.toString().getBytes("UTF-8");

            FILE.writeFile(data, PATH.getGuideFilePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
