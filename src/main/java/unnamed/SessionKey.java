/*
 * Derives a per-device key from the screen information string and exposes small values computed
 * from its digits.
 */
package unnamed;

public class SessionKey {

    public static class InstanceHolder {
        public static final SessionKey instance = new SessionKey();
    }

    public static SessionKey getInstance() {
        return InstanceHolder.instance;
    }

    public String sessionKey;

    public int keyLength;

    /**
     * The key is the absolute hash of the screen info as decimal digits, or empty when the info is
     * empty; its length is cached.
     */
    public SessionKey() {
        String screenInfo = DeviceInfoUtil2.getScreenInfo();
        sessionKey = TextUtil.isEmpty(screenInfo) ? "" : String.valueOf(Math.abs(screenInfo.hashCode()));
        keyLength = sessionKey.length();
    }

    /**
     * Reads the tens digit: 0–3 gives -1, 4–5 gives 5, 6–7 gives 6, 8–9 gives 7. For key 12345 the
     * digit is 4, so the level is 5. Keys shorter than two characters, or a non-digit, leave 5.
     */
    public int computeLevel() {
        int level = 5;
        try {
            if (keyLength >= 2) {
                int ten = Integer.valueOf(sessionKey.substring(keyLength - 2, keyLength - 1));
                if (ten <= 3) {
                    level = -1;
                } else if (ten <= 5) {
                    level = 5;
                } else if (ten <= 7) {
                    level = 6;
                } else {
                    level = 7;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return level;
    }

    /**
     * Key 12345 gives 5 % 2 = 1; an empty key or a non-digit last character gives 0.
     */
    public int getLastDigitParity() {
        int lastDigit = 0;
        if (keyLength >= 1) {
            try {
                lastDigit = Integer.valueOf(sessionKey.substring(keyLength - 1, keyLength));
            } catch (NumberFormatException e) {
            }
        }
        return lastDigit % 2;
    }
    
    public int getInvalid() {
        return -1;
    }

}
