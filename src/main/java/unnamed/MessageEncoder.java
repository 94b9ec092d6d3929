/*
 * Builds binary payloads on one shared instance. encode packs an event, optional extra bytes and a
 * list of coded chunks, and buildParams packs device and app details into a header. Both call
 * flush on the inherited writer before building and then reuse it, so calls on the instance should
 * not interleave. Missing inputs and caught failures both give null, and failures are logged
 * through ErrorReporter first.
 */
package unnamed;

import java.util.List;

public final class MessageEncoder extends ByteBufferBuilder {
    public static MessageEncoder instance = new MessageEncoder();

    public MessageEncoder() {
        super(5 * 1024);
    }

    public static MessageEncoder getInstance() {
        return instance;
    }

    /**
     * Encodes an event with its optional extra bytes and its values.
     *
     * @return byte[] encoded msg, or null
     */
    public final byte[] encode(byte[] event, byte[] extra, List<? extends ByteChunk> valueList) {
        // A null or empty list, or a null event, gives null before the writer is touched.
        if (valueList == null) {
            return null;
        }

        try {

            int size = valueList.size();
            if (size <= 0 || event == null) {
                return null;
            }
            super.flush();

            // Vectors are written before the table that points at them, so writeIntTable receives
            // finished offsets.
            int eventVec = FlatBufferWriter.createByteVector(writer, event);

            int[] offsets = new int[size];
            for (int i = 0; i < size; ++i) {
                ByteChunk chunk = valueList.get(i);
                int vec = FlatBufferEntryWriter.createByteVector(writer, chunk.getData());
                // The chunk code is narrowed to a byte, keeping only its low eight bits, e.g. 300
                // is stored as 44.
                offsets[i] = FlatBufferEntryWriter.createEntry(writer, (byte) chunk.getCode(), vec);
            }

            // Entry offsets stay in list order.
            int keyList = FlatBufferWriter.createIntVector(writer, offsets);

            // Stays 0 when extra is null and is passed to writeIntTable as 0.
            int extraVec = 0;
            if (extra != null) {
                extraVec = FlatBufferWriter.createByteArray(writer, extra);
            }
            int pos = FlatBufferWriter.writeIntTable(writer, eventVec, extraVec, keyList);
            writer.finish(pos);
            return writer.sizedByteArray();
        } catch (Throwable e) {
            ErrorReporter.logThrowable(e);
            return null;
        }
    }

    public final byte[] buildParams() {
        super.flush();
        try {
            // Every string is written before ExtendedHeaderEncoder.encode builds the header that
            // refers to them.
            int brand = writer.createString(DeviceInfoHolder.getBrand());
            int sessionId = writer.createString(DeviceInfoHolder.getSessionId());
            int networkType = writer.createString(DeviceInfoHolder.getNetworkType());
            int osVersion = writer.createString(DeviceInfoHolder.getOsVersion());
            // Only model and screen size go through nullToEmpty.
            int model = writer.createString(nullToEmpty(DeviceInfoHolder.getModel()));
            int screenSize = writer.createString(nullToEmpty(DeviceInfoHolder.getScreenSize()));
            // The token is parsed to a long and stored as a number, not as a string.
            long userId = TokenParser.parse(DeviceInfoHolder.getToken());
            // userIdOrMac holds the country, activityStartTime the language, appStartTime the app
            // version and distId the channel.
            int userIdOrMac = writer.createString(DeviceInfoHolder.getCountry());
            int activityStartTime = writer.createString(DeviceInfoHolder.getLanguage());
            int appStartTime = writer.createString(DeviceInfoHolder.getAppVersion());
            int distId = writer.createString(DeviceInfoHolder.getChannel());

            int extendedHeader = ExtendedHeaderEncoder.encode(writer,
                    DeviceInfoHolder.getMode(),
                    brand,
                    sessionId,
                    (byte) DeviceInfoHolder.getSdkLevel(),
                    networkType,
                    osVersion,
                    model,
                    screenSize,
                    userId,
                    userIdOrMac,
                    activityStartTime,
                    appStartTime,
                    distId);

            writer.finish(extendedHeader);
            return writer.sizedByteArray();
        } catch (Exception e) {
            // Only Exception is caught here, unlike encode, which catches Throwable; either way
            // the result is null.
            ErrorReporter.logThrowable(e);
        }
        return null;
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

}
