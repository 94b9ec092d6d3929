/*
 * Assembles a binary request. The constructor checks the token and keeps the key, name, token and
 * application context. setPayload checks and stores an optional body. buildPacketBytes writes key,
 * name, token, a device value, a four-byte seconds timestamp, a length field and the payload
 * bytes. Any failure while building is reported through ErrorReporter and yields an empty array.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col.s.bh;

import java.io.ByteArrayOutputStream;

public final class RequestPacket {
    public Context context;
    public String appKey;
    public String payload;
    public String appName;
    public String appToken;

    public RequestPacket(Context context, String key, String appName, String token) throws bh {
        // The token must be 1 to 256 characters; null and empty are both rejected.
        if (TextUtils.isEmpty(token) || token.length() > 256) {
            throw new bh("无效的参数 - IllegalArgumentException");
        }
        // Only the application context is kept.
        this.context = context.getApplicationContext();
        this.appKey = key;
        this.appName = appName;
        this.appToken = token;
    }

    public final void setPayload(String payload) throws bh {
        // The payload must be 1 to 65536 characters.
        if (TextUtils.isEmpty(payload) || payload.length() > 65536) {
            throw new bh("无效的参数 - IllegalArgumentException");
        }
        this.payload = payload;
    }

    public final byte[] buildPacketBytes() {
        ByteArrayOutputStream bOut = null;
        byte[] byteRequestData = new byte[0];
        try {
            bOut = new ByteArrayOutputStream();
            ByteUtils.writeString(bOut, this.appKey);
            ByteUtils.writeString(bOut, this.appName);
            ByteUtils.writeString(bOut, this.appToken);
            ByteUtils.writeString(bOut, String.valueOf(DeviceInfo.getDeviceValue(this.context)));
            int time = 0;
            try {
                // Seconds since the epoch are truncated to int.
                time = (int) (System.currentTimeMillis() / 1000);
            } catch (Throwable th) {
            }
            // The timestamp is big-endian, high byte first; for example, 0x01020304 is written as
            // 01 02 03 04.
            bOut.write(new byte[]{(byte) ((time >> 24) & 255), (byte) ((time >> 16) & 255), (byte) ((time >> 8) & 255), (byte) (time & 255)});
            byte[] n;
            byte[] data = null;
            // With no payload set, or when conversion gives null, a two-byte zero length is
            // written with no body.
            if (TextUtils.isEmpty(this.payload)) {
                n = new byte[]{(byte) 0, (byte) 0};
            } else {
                data = ByteUtils.toBytes(this.payload);
                if (data == null) {
                    n = new byte[]{(byte) 0, (byte) 0};
                } else {
                    n = ByteUtils.lengthToBytes(data.length);
                }
            }
            bOut.write(n);
            if (data != null) {
                bOut.write(data);
            }
            // This is reached only when every write succeeded; otherwise the initial empty array
            // is returned.
            byteRequestData = bOut.toByteArray();
        } catch (Throwable e) {
            ErrorReporter.report(e, "se", "tds");
        } finally {
            if (bOut != null) {
                try {
                    bOut.close();
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
            }
        }
        return byteRequestData;
    }
}
