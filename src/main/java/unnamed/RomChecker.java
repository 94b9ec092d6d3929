package unnamed;

import android.os.Build;

/**
 * Which phone maker's system the app runs on (RomUtil reads the ROM's properties), for the parts
 * that behave differently per ROM: the status bar (ImmersionBar), the lock screen settings
 * (LockScreenManager) and the views whose size is only right after layout on Huawei's EMUI
 * (isSpecialRom). The lock screen feed is on by default on the first two ROMs (OPPO's, then
 * Vivo's) below given Android versions (LockscreenRecommendationConfig).
 */
public class RomChecker {

    private static final RomChecker INSTANCE = new RomChecker();

    public static RomChecker getInstance() {
        return INSTANCE;
    }

    public boolean isHuawei() {
        return RomUtil.isHuaweiDevice();
    }

    public boolean isEmui() {
        return RomUtil.isEmui();
    }

    public boolean isXiaomi() {
        return RomUtil.isXiaomiDevice();
    }

    public boolean isMiui() {
        return RomUtil.isMiui();
    }

    public boolean isOppo() {
        return RomUtil.isOppoDevice();
    }

    public boolean isVivo() {
        return RomUtil.isVivoDevice();
    }

    /** Meizu's Flyme names itself in the build's display id. */
    public boolean isFlyme() {
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }

    /** A ROM on which views get their real size only after layout (Huawei's EMUI). */
    public boolean isSpecialRom() {
        return isHuawei();
    }

    public boolean isSupported() {
        return isSpecialRom();
    }

    public boolean isFirstRom() {
        return isOppo();
    }

    public boolean isSecondRom() {
        return isVivo();
    }
}
