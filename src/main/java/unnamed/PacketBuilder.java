/*
 * Serializes the app id, app version, key, device info, a seconds timestamp and optional content
 * into one byte array. The constructor and setContent check sizes up front and throw com.loc.j on
 * bad input. encode then writes the fields in a fixed order: strings through HashUtil2.writeField,
 * a 4-byte big-endian time, a length prefix and the content bytes. Any failure inside encode is
 * sent to ErrorReporter, and an empty array is returned instead of a partial one, because b is
 * only replaced after the stream is complete.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;

public final class PacketBuilder {
    public Context context;
    public String appId;
    public String appVersion;
    public String apiKey;
    public String content;

    public PacketBuilder(Context context, String appid, String version, String key)
            throws com.loc.j {

        // The key must be 1 to 256 characters; null, empty or 257 characters all throw.
        if (TextUtils.isEmpty(key) || key.length() > 256) {
            throw new com.loc.j("无效的参数 - IllegalArgumentException");
        }
        // context must not be null; only its application context is kept.
        this.context = context.getApplicationContext();
        this.appId = appid;
        this.appVersion = version;
        this.apiKey = key;
    }

    public final void setContent(String content) throws com.loc.j {
        // The content must be 1 to 65536 characters.
        if (TextUtils.isEmpty(content) || content.length() > 65536) {
            throw new com.loc.j("无效的参数 - IllegalArgumentException");
        }
        this.content = content;
    }

    public final byte[] encode() {
        byte[] b = new byte[0];

        ByteArrayOutputStream data = null;
        try {
            data = new ByteArrayOutputStream();

            // 2. 写入APPID
            HashUtil2.writeField(data, this.appId);
            // 3. 写入appversion
            HashUtil2.writeField(data, this.appVersion);

            // 4. 写入key
            HashUtil2.writeField(data, this.apiKey);

            // 5. 写入第三个参数
            HashUtil2.writeField(data, String.valueOf(DeviceInfoUtils.getDeviceInfo(this.context)));

            // 6. 时间戳
            int time = 0;
            try {
                time = (int) (System.currentTimeMillis() / 1000);
            } catch (Throwable t) {
            }
            // Big-endian order, e.g. time 0x01020304 is written as bytes 01 02 03 04.
            data.write(new byte[]{(byte) ((time >> 24) & 0xff), (byte) ((time >> 16) & 0xff),
                    (byte) ((time >> 8) & 0xff), (byte) (time & 0xff)});

            // 7. 内容长度
            byte[] contents = null;
            byte[] contentLen = null;
            // With no content, or when toBytes returns null, a two-byte zero length is written and
            // no content follows.
            if (TextUtils.isEmpty(this.content)) {
                contentLen = new byte[]{0x00, 0x00};
            } else {
                contents = HashUtil2.toBytes(this.content);
                if (contents != null) {
                    contentLen = HashUtil2.lengthToBytes(contents.length);
                } else {
                    contentLen = new byte[]{0x00, 0x00};
                }
            }
            data.write(contentLen);

            // 8. 内容
            if (contents != null) {
                data.write(contents);
            }

            b = data.toByteArray();
        } catch (Throwable e) {
            ErrorReporter.reportError(e, "se", "tds");
        } finally {
            if (null != data) {
                try {
                    data.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        }
        return b;
    }
}
