/*
 * Reads a phone number, XOR-encodes it and stores it in preferences under data_pInfo, returning it
 * only when it differs from the stored value; RefreshControlUtil rate-limits the whole lookup.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.util.RefreshControlUtil;

public class PhoneInfoHelper {

    private static final String PREF_KEY_PHONE_NUMBER = "data_pInfo";

    /**
     * 异或运算
     */
    public static String xor(String needXOR, String key) {
        // Null or empty input on either side yields an empty string instead of throwing.
        if (needXOR == null || key == null || needXOR.equals("") || key.equals("")) {
            return "";
        }
        byte[] plainBytes = needXOR.getBytes();
        byte[] keyBytes = key.getBytes();
        int keyIndex = 0;
        // The key repeats cyclically: with a three-byte key, bytes 0, 1 and 2 use key bytes 0, 1
        // and 2, and byte 3 wraps back to key byte 0. Because XOR is its own inverse, applying the
        // same key twice restores the text.
        for (int i = 0; i < needXOR.length(); i++) {
            plainBytes[i] = (byte) (plainBytes[i] ^ keyBytes[keyIndex]);
            if (++keyIndex == keyBytes.length) {
                keyIndex = 0;
            }
        }
        return new String(plainBytes);
    }

    /**
     * 异或加密解密
     */
    public static String xor(String need) {
        return xor(need, "");
    }


    /**
     * 获取号码，受刷新控制限制
     */
    public static String getPhoneNumber() {
        if (!RefreshControlUtil.shouldRefresh(RefreshControlUtil.OPERATION.PHONE_NUMBER, true)) {
            return "";
        }

        try {
            String phoneNumber = "";
            AppConfig.getInstance().getPhoneNumber();
            if (!TextUtils.isEmpty(phoneNumber)) {
                // 加密
                String xorPhoneNumber = xor(phoneNumber);
                // 与本地保存的不一样时保存并返回
                String preNumber = PreferenceStore.getString(PREF_KEY_PHONE_NUMBER);
                if (!TextUtils.equals(xorPhoneNumber, preNumber)){
                    PreferenceStore.putString(PREF_KEY_PHONE_NUMBER, xorPhoneNumber);
                    // Returns before markOperationRun, so a changed number does not record the
                    // run; only the empty, unchanged or exception paths reach it.
                    return xorPhoneNumber;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        RefreshControlUtil.markOperationRun(RefreshControlUtil.OPERATION.PHONE_NUMBER);
        return "";
    }

}
