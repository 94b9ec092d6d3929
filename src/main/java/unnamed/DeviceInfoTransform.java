/*
 * Stream filter step that puts a device-info header in front of outgoing bytes. prependInfo builds
 * the header with collectDeviceInfo and copies it ahead of the input. The header is a run of
 * HashUtil2 fields ending in one zero byte: version, platform, app name, device and subscriber
 * ids, manufacturer, model, device, Android id, and network type, operator and subtype.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import java.io.ByteArrayOutputStream;

public final class DeviceInfoTransform extends StreamFilter {
    public static int buildMajor = 13;
    public static int buildMinor = 6;
    public Context context;

    public DeviceInfoTransform(final Context context, final StreamFilter str) {
        super(str);
        this.context = context;
    }

    @Override
    public final byte[] prependInfo(final byte[] str) {
        final byte[] dat = collectDeviceInfo(this.context);
        // Header first, input after: a 40-byte header and a 10-byte input give a 50-byte result.
        byte[] dest = new byte[dat.length + str.length];
        System.arraycopy(dat, 0, dest, 0, dat.length);
        System.arraycopy(str, 0, dest, dat.length, str.length);
        return dest;
    }

    public static byte[] collectDeviceInfo(final Context str) {
        final ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        // Starts empty, so if any write fails the header has zero length and prependInfo returns
        // just a copy of the input.
        byte[] data = new byte[0];
        try {
            HashUtil2.writeField(bytestream,
                    (new StringBuilder()).append("1.").append(2).append(".")
                            .append(buildMajor).append(".").append(buildMinor)
                            .toString());
            HashUtil2.writeField(bytestream, "Android");
            HashUtil2.writeField(bytestream, DeviceInfoUtils.getAppName(str));
            HashUtil2.writeField(bytestream, DeviceInfoUtils.getDeviceId(str));
            HashUtil2.writeField(bytestream, DeviceInfoUtils.getSubscriberId(str));
            HashUtil2.writeField(bytestream, Build.MANUFACTURER);
            HashUtil2.writeField(bytestream, Build.MODEL);
            HashUtil2.writeField(bytestream, Build.DEVICE);
            HashUtil2.writeField(bytestream, DeviceInfoUtils.getAndroidId(str));
            HashUtil2.writeField(bytestream, NetworkInfo2.getNetworkType(str));
            HashUtil2.writeField(bytestream, NetworkInfo2.getOperatorName(str));
            HashUtil2.writeField(bytestream, NetworkInfo2.getNetworkSubtype(str));
            // A single zero byte closes the list of fields.
            bytestream.write(new byte[1]);
            data = bytestream.toByteArray();
        } catch (final Throwable throwable) {
            ErrorReporter.report(throwable, "sm", "gh");
        } finally {
            try {
                bytestream.close();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }

        return data;
    }
}
