/*
 * Holds an SDK's keys, type, package list and enabled flag, built through Builder and annotated
 * for storage, with columns only on the encrypted string fields and enabled. Building from a
 * Builder fills both the plain fields and their HashUtil2-encrypted copies; an instance made by
 * the no-arg constructor may hold only encrypted values, so getters decrypt lazily on first call
 * and cache the plain value. Package lists are kept as one string with each name followed by a
 * semicolon.
 */
package unnamed;

import android.text.TextUtils;

/**
 * sdk描述类
 */
@DbTable(name = "a")
public final class SdkInfo {
    @DbColumn(name = "a1", type = 6)
    public String secretEncrypted;
    @DbColumn(name = "a2", type = 6)
    public String appKeyEncrypted;
    public String appId;
    public String appKey;
    public String secret;
    public String extraKey;
    @DbColumn(name = "a6", type = 2)
    public int enabled = 1;
    @DbColumn(name = "a5", type = 6)
    public String typeEncrypted;
    public String type;
    @DbColumn(name = "a4", type = 6)
    public String sdkPackagesEncrypted;
    public String[] sdkPackages = null;

    public SdkInfo() {
    }

    public SdkInfo(Builder builder) {
        this.appId = Builder.getAppId(builder);
        this.appKey = Builder.getAppKey(builder);
        this.secret = Builder.getSecret(builder);
        this.extraKey = Builder.getExtraKey(builder);
        // The flag is kept as an int, 1 for true and 0 for false; isEnabled treats any value but 1
        // as disabled.
        this.enabled = Builder.isEnabled(builder) ? 1 : 0;
        this.type = Builder.getType(builder);
        this.sdkPackages = Builder.getSdkPackages(builder);
        this.appKeyEncrypted = HashUtil2.encrypt(this.appKey);
        this.secretEncrypted = HashUtil2.encrypt(this.secret);
        HashUtil2.encrypt(this.extraKey);
        this.sdkPackagesEncrypted = HashUtil2.encrypt(joinPackages(this.sdkPackages));
        this.typeEncrypted = HashUtil2.encrypt(this.type);

    }

    public SdkInfo(Builder builder, byte unused) {
        this(builder);
    }

    /**
     * Each entry gets a trailing semicolon, so {"a","b"} becomes "a;b;"; a null array gives null.
     */
    public static String joinPackages(String[] strArr) {
        if (strArr == null) {
            return null;
        }

        try {
            StringBuilder sb = new StringBuilder();
            for (String current : strArr) {
                sb.append(current);
                sb.append(";");
            }
            return sb.toString();
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * String.split drops trailing empty strings, so "a;b;" splits back to {"a","b"}; a null input
     * throws inside the try and gives null.
     */
    public static String[] splitPackages(String str) {
        try {
            return str.split(";");
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decrypts only when the plain value is empty and an encrypted one exists, then caches it so
     * later calls skip HashUtil2; getAppKey and getType follow the same pattern.
     */
    public final String getSecret() {
        if (TextUtils.isEmpty(this.secret) && !TextUtils.isEmpty(this.secretEncrypted)) {
            this.secret = HashUtil2.decrypt(this.secretEncrypted);
        }

        return this.secret;
    }

    public final void setEnabled(boolean z) {
        this.enabled = z ? 1 : 0;
    }

    public final String getAppId() {
        return this.appId;
    }

    public final String getAppKey() {
        if (TextUtils.isEmpty(this.appKey) && !TextUtils.isEmpty(this.appKeyEncrypted)) {
            this.appKey = HashUtil2.decrypt(this.appKeyEncrypted);
        }

        return this.appKey;
    }

    public final String getType() {
        if (TextUtils.isEmpty(this.type) && !TextUtils.isEmpty(this.typeEncrypted)) {
            this.type = HashUtil2.decrypt(this.typeEncrypted);
        }

        // Falls back to "standard", the same default as Builder.type, when neither a plain nor a
        // decrypted type exists, and stores it.
        if (TextUtils.isEmpty(this.type)) {
            this.type = "standard";
        }

        return this.type;
    }

    public final boolean isEnabled() {
        return this.enabled == 1;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        if (other == this) {
            return true;
        }
        if (SdkInfo.class != other.getClass()) {
            return false;
        }

        try {
            SdkInfo sdk = (SdkInfo) other;
            // Equality rests on secret, appId and appKey alone; a null field throws
            // NullPointerException, which the catch turns into false.
            if (this.secret.equals(sdk.secret) && this.appId.equals(sdk.appId) &&
                    this.appKey.equals(sdk.appKey)) {
                return true;
            }
        } catch (Throwable e) {
        }

        return false;
    }

    public final String[] getSdkPackages() {
        if ((this.sdkPackages == null || this.sdkPackages.length == 0) && !TextUtils.isEmpty(this.sdkPackagesEncrypted)) {
            this.sdkPackages = splitPackages(HashUtil2.decrypt(this.sdkPackagesEncrypted));
        }
        // Hands out a copy so callers cannot alter the stored array; if sdkPackages is still null
        // after the decrypt attempt, clone throws NullPointerException.
        return this.sdkPackages.clone();
    }

    /**
     * SdkInfo构造器
     */
    public static final class Builder {
        public String appKey;
        public String appId;
        public String secret;
        public String extraKey;
        public boolean enabled = true;
        public String type = "standard";
        public String[] sdkPackages = null;

        /**
         * appId is seeded from the appKey argument, and setAppKey later changes only appKey,
         * leaving appId at the constructor value.
         */
        public Builder(String secret, String appKey, String extraKey) {
            this.appId = appKey;
            this.appKey = appKey;
            this.extraKey = extraKey;
            this.secret = secret;
        }

        public static String getAppId(Builder builder) {
            return builder.appId;
        }

        public static String getAppKey(Builder builder) {
            return builder.appKey;
        }

        public static String getSecret(Builder builder) {
            return builder.secret;
        }

        public static String getExtraKey(Builder builder) {
            return builder.extraKey;
        }

        public static boolean isEnabled(Builder builder) {
            return builder.enabled;
        }

        public static String getType(Builder builder) {
            return builder.type;
        }

        public static String[] getSdkPackages(Builder builder) {
            return builder.sdkPackages;
        }

        public final Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        /**
         * A null argument is ignored and keeps any earlier list; a non-null one is copied so later
         * edits to the caller's array do not reach the builder.
         */
        public final Builder setSdkPackages(String[] sdkPackages) {
            if (sdkPackages != null) {
                this.sdkPackages = sdkPackages.clone();
            }
            return this;
        }

        /**
         * build refuses until setSdkPackages has been given a non-null array, throwing com.loc.j
         * otherwise.
         */
        public final SdkInfo build() throws com.loc.j {
            if (this.sdkPackages == null) {
                throw new com.loc.j("sdk packages is null");
            } else {
                return new SdkInfo(this, (byte) 0);
            }
        }
    }
}
