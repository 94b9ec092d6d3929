package unnamed;

import android.os.Build;
import android.text.TextUtils;

/**
 * What the app reports about the phone's system: the HTTP user agent of the platform, and the
 * vendor ROM (MIUI, EMUI, ColorOS, Funtouch) with its version, as RomUtil detects it from the
 * system properties. Other ROMs are reported by manufacturer and Android release.
 */
public final class DeviceInfo {

    private static final DeviceInfo INSTANCE = new DeviceInfo();

    private DeviceInfo() {
    }

    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    /** The platform's HTTP user agent (the http.agent property). */
    public String getUserAgent() {
        String agent = System.getProperty("http.agent");
        return agent == null ? "" : agent;
    }

    public boolean isMiui() {
        return RomUtil.isMiui();
    }

    /** The MIUI version name, e.g. "V12". */
    public String getMiuiVersion() {
        return PermissionHelper.ManufacturerSettings.getMiuiVersion();
    }

    public String getRomName() {
        if (RomUtil.isMiui()) {
            return "MIUI";
        }
        if (RomUtil.isEmui()) {
            return "EMUI";
        }
        if (RomUtil.hasRomTag("OPPO")) {
            return "ColorOS";
        }
        if (RomUtil.hasRomTag("VIVO")) {
            return "Funtouch";
        }
        return Build.MANUFACTURER;
    }

    public String getRomVersion() {
        String version = null;
        if (RomUtil.isMiui()) {
            version = getMiuiVersion();
        } else if (RomUtil.isEmui()) {
            version = RomUtil.getSystemProperty("ro.build.version.emui");
        } else if (RomUtil.hasRomTag("OPPO")) {
            version = RomUtil.getSystemProperty("ro.build.version.opporom");
        } else if (RomUtil.hasRomTag("VIVO")) {
            version = RomUtil.getSystemProperty("ro.vivo.os.version");
        }
        return TextUtils.isEmpty(version) ? Build.VERSION.RELEASE : version;
    }
}
