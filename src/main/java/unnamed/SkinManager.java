/*
 * Holds the current skin id, the last special (non-normal) skin id and whether the automatic
 * festival skin is active. It saves these in UserPreferences and announces changes through
 * ThemeManager and an EventBus event. loadSavedSkin restores the ids, defaulting to "red", and
 * reapplies the skin; setSkin applies a chosen skin and sends the night-mode switch. updateSkin
 * either switches to a festival skin when isAutoSwitchTime allows it, or returns to the last
 * normal manual skin or "red". A shared instance comes from SingletonHolder, though the public
 * constructor allows others.
 */
package unnamed;

import android.text.TextUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Centralized skin and theme state management
 */
public final class SkinManager {

    public String skinId;
    public String lastSkinId;
    /**
     * True while the festival skin window is open; set by loadSavedSkin and updateSkin.
     */
    public boolean autoSkinEnabled;

    public SkinManager() {
    }

    public static SkinManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setSkin(String skin) {
        applySkin(skin);
        NightModeHelper.sendNightModeSwitch();
    }

    public final void applySkin(String skin) {
        // Only non-normal skins update lastSkinId, so switching back to a normal skin keeps the
        // last special one on record.
        if (!StringUtils3.isNormalSkin(skin)) {
            lastSkinId = skin;
        }
        skinId = skin;
        // Both ids are saved before ThemeManager and event subscribers are notified.
        UserPreferences.getInstance().setSpecialSkinType(lastSkinId);
        UserPreferences.getInstance().setSkinTypeId(skinId);

        ThemeManager.getInstance().onSkinChanged(skinId);
        EventBus.getDefault().post(new EmptyEvent2());
    }

    public void loadSavedSkin() {
        skinId = UserPreferences.getInstance().getSkinTypeId("red");
        lastSkinId = UserPreferences.getInstance().getSpecialSkinType("red");
        autoSkinEnabled = UserPreferences.getInstance().isSpecialSkinEnabled();
        applySkin(skinId);
    }

    public boolean isDefaultSkin() {
        return "red".equalsIgnoreCase(skinId);
    }

    public void updateSkin(boolean forceShowNotify, String skin) {
        try {
            boolean allowSpecialSkin;
            // Uses the incoming skin name, so an empty name turns auto skin off.
            autoSkinEnabled = isAutoSwitchTime(skin);

            allowSpecialSkin = UserPreferences.getInstance().isAllowSetSpecialSkin();

            // A festival skin that differs from the last special one grants permission, and so
            // does any call with forceShowNotify false; otherwise the stored permission decides.
            if ((autoSkinEnabled && !TextUtils.equals(lastSkinId, skin)) || !forceShowNotify) {
                UserPreferences.getInstance().setAllowSetSpecialSkin(true);
                allowSpecialSkin = true;
            }

            if (autoSkinEnabled && allowSpecialSkin) {
                // The current skin is stored as the one to return to once the festival window
                // closes.
                UserPreferences.getInstance().setLastNormalManualSkinTypeId(skinId);
                AppDataManager.getInstance().setFestivalSkinName(skin);

                applySkin(skin);
                AnalyticsReporter.reportNamedEvent(null, "autoChangedSkinId", skin + "_" + forceShowNotify);
            } else if (!autoSkinEnabled && !StringUtils3.isNormalSkin(skinId)) {
                String lastNormalSkin = UserPreferences.getInstance().getLastNormalManualSkinTypeId();
                if (!TextUtils.isEmpty(lastNormalSkin)) {
                    applySkin(lastNormalSkin);
                } else {
                    fallbackToDefaultSkin();
                }
            }
            if (!autoSkinEnabled) {
                UserPreferences.getInstance().setAllowSetSpecialSkin(true);
                // Clears the stored special skin; the in-memory lastSkinId keeps its value.
                UserPreferences.getInstance().setSpecialSkinType(null);
            }
            UserPreferences.getInstance().setSpecialSkinEnabled(autoSkinEnabled);
            // The night-mode switch is sent only when forceShowNotify is false.
            if (!forceShowNotify) {
                NightModeHelper.sendNightModeSwitch();
            }
        } catch (Exception e) {
            // Exceptions are logged, not rethrown, so preference writes made before the failure
            // stay in place.
            LogUtils3.logException(e);
        }

    }

    public final void fallbackToDefaultSkin() {
        // Does nothing when the skin is already "red", compared ignoring case.
        if (!"red".equalsIgnoreCase(skinId)) {
            applySkin("red");
            AnalyticsReporter.reportNamedEvent(null, "autoChangedSkinId", "red");
        }
    }

    public static boolean isAutoSwitchTime(String skinName) {
        boolean enableFestival = AppDataManager.getInstance().isFestivalSkinEnabled();
        long startTime = AppDataManager.getInstance().getFestivalSkinStartTime();
        long endTime = AppDataManager.getInstance().getFestivalSkinEndTime();
        // The current time passes through DateUtils.convertTime before the comparison, and both
        // bounds are exclusive.
        long curTime = DateUtils.convertTime(System.currentTimeMillis());
        return enableFestival &&
                curTime > startTime &&
                curTime < endTime &&
                !TextUtils.isEmpty(skinName) &&
                AppDataManager.getInstance().hasLocalScreenShot() &&
                AppDataManager.getInstance().isTabListValid();
    }

    public boolean isAutoSkinEnabled() {
        return autoSkinEnabled;
    }

    public String getLastSkinId() {
        return lastSkinId;
    }

    public String getSkinId() {
        return skinId;
    }

    /** The applied skin's id; null until a skin has been loaded or set. */
    public String getCurrentSkin() {
        return skinId;
    }

    /** Skinning is on once a skin has been loaded or set. */
    public boolean isEnabled() {
        return !TextUtils.isEmpty(skinId);
    }

    public static class SingletonHolder {
        public static final SkinManager INSTANCE = new SkinManager();
    }
}
