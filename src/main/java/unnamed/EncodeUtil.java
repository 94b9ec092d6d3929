package unnamed;

/**
 * Encoding of the device details sent with the activation report: the same XOR encoding and the
 * refresh-limited phone number lookup as {@link PhoneInfoHelper}.
 */
public final class EncodeUtil {

    private EncodeUtil() {
    }

    /** The phone number (already encoded) when it is due to be sent and changed, else "". */
    public static String getPhoneNumber() {
        return PhoneInfoHelper.getPhoneNumber();
    }

    /** The value XOR-encoded for the report; "" for null or "". */
    public static String encode(String value) {
        return PhoneInfoHelper.xor(value);
    }
}
