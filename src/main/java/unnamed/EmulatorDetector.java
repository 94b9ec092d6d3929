/*
 * Static checks for signs that the app is running on an emulator: build properties, device sockets
 * and files, the text of two /proc files, and the subscriber id, phone number, operator name and
 * IMEI that the device reports. Each check is independent, keeps no state and returns true as soon
 * as one known value matches, so the caller decides how to combine the checks. The string arrays
 * hold the known values each check compares against.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.wellatro.yac.ftintegrity.core.utils.BasicEquipmentUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class EmulatorDetector {
    public static final String[] QEMU_SOCKETS = new String[]{"/dev/socket/qemud", "/dev/qemu_pipe"};
    public static final String[] GENYMOTION_SOCKETS = new String[]{"/dev/socket/genyd", "/dev/socket/baseband_genyd"};
    public static final String[] EMULATOR_IMEIS = new String[]{"000000000000000", "e21833235b6eef10", "012345678912345"};
    public static final String[] EMULATOR_PHONE_NUMBERS = new String[]{"15555215554", "15555215556", "15555215558", "15555215560", "15555215562", "15555215564", "15555215566", "15555215568", "15555215570", "15555215572", "15555215574", "15555215576", "15555215578", "15555215580", "15555215582", "15555215584"};
    public static final String[] GOLDFISH_HARDWARE = new String[]{"goldfish"};
    public static final String[] QEMU_FILES = new String[]{"/system/lib/libc_malloc_debug_qemu.so", "/sys/qemu_trace", "/system/bin/qemu-props"};
    public static final String[] EMULATOR_IMSIS = new String[]{"310260000000000"};

    /**
     * Returns true if any one Build field matches its expected value exactly, case included;
     * compareTo returning 0 works here as equals.
     */
    public static boolean hasEmulatorBuildProps() {

        String board = Build.BOARD;
        String brand = Build.BRAND;
        String device = Build.DEVICE;
        String model = Build.MODEL;
        String product = Build.PRODUCT;
        String hardware = Build.HARDWARE;
        return "unknown".compareTo(board) == 0 || "generic".compareTo(brand) == 0
                || "generic".compareTo(device) == 0 || "sdk".compareTo(model) == 0 || "sdk".compareTo(product) == 0
                || "goldfish".compareTo(hardware) == 0;
    }

    /**
     * Tests only whether each path exists; nothing is opened.
     */
    public static boolean hasGenymotionFiles() {
        for (String pipe : GENYMOTION_SOCKETS) {
            File qemu_socket = new File(pipe);
            if (qemu_socket.exists())
                return true;
        }
        return false;
    }

    /**
     * Same existence-only test as hasGenymotionFiles, applied to QEMU_SOCKETS.
     */
    public static boolean hasQemuSockets() {
        for (String pipe : QEMU_SOCKETS) {
            File qemu_socket = new File(pipe);
            if (qemu_socket.exists())
                return true;
        }
        return false;
    }

    /**
     * Reads at most the first 1024 bytes of each file and searches them for each GOLDFISH_HARDWARE
     * entry, so text past that point is never examined. If opening or reading throws, the
     * exception is printed and the search still runs on the buffer as it stands.
     */
    public static boolean hasQemuDriver() {
        File[] arr = new File[]{new File("/proc/tty/drivers"), new File("/proc/cpuinfo")};
        for (File dir : arr) {
            if (dir.exists() && dir.canRead()) {
                byte[] data = new byte[1024];
                try {
                    InputStream inStream = new FileInputStream(dir);
                    inStream.read(data);
                    inStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String driver_data = new String(data);
                for (String known_qemu_driver : GOLDFISH_HARDWARE) {
                    if (driver_data.contains(known_qemu_driver)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static boolean hasQemuFiles() {
        for (String pipe : QEMU_FILES) {
            File qemu_file = new File(pipe);
            if (qemu_file.exists())
                return true;
        }
        return false;
    }

    /**
     * A null or empty subscriber id counts as no signal; otherwise the id must equal a whole
     * entry, ignoring case.
     */
    public static boolean hasEmulatorImsi(Context context) {
        String subscriberId = BasicEquipmentUtils.getSubscriberId(context);
        if (TextUtils.isEmpty(subscriberId))
            return false;
        for (String emulatorImsi : EMULATOR_IMSIS) {
            if (emulatorImsi.equalsIgnoreCase(subscriberId))
                return true;
        }

        return false;
    }

    /**
     * Applies the same rule as hasEmulatorImsi to the phone number and EMULATOR_PHONE_NUMBERS.
     */
    public static boolean hasEmulatorPhoneNumber(Context context) {
        String number = BasicEquipmentUtils.getPhoneNumber(context);
        if (TextUtils.isEmpty(number))
            return false;
        for (String emulatorImsi : EMULATOR_PHONE_NUMBERS) {
            if (emulatorImsi.equalsIgnoreCase(number))
                return true;
        }

        return false;
    }

    public static boolean hasAndroidOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A null operator name gives false, because equalsIgnoreCase returns false for null.
        String operatorName = tm.getNetworkOperatorName();
        if ("android".equalsIgnoreCase(operatorName))
            return true;
        return false;
    }

    public static boolean hasEmulatorImei(Context context) {
        // Checks the IMEI at index 0 only; a null result matches nothing, because equalsIgnoreCase
        // returns false for null.
        String imei = DeviceInfo2.INSTANCE.getImei(context, 0);
        for (String candidate : EMULATOR_IMEIS) {
            if (candidate.equalsIgnoreCase(imei))
                return true;
        }
        return false;
    }
}
