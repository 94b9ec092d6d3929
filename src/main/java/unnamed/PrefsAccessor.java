package unnamed;

public final class PrefsAccessor {
    /**
     * The push token for a push channel type ("huawei", "vivo", "umeng" ...), from the registered
     * push token provider (PushIdProvider).
     */
    public static String getPreference(String str) {
        return ModuleRegistry2.get(BasePushTokenProvider.class).getPushToken(str);
    }
}
