package unnamed;

public final class ActionInjector implements MembersInjector2<AdvertisementCardDelegate> {
    public static void injectAction(AdvertisementCardDelegate instance, Action2 action) {
        // Injected through setListener rather than by assigning a field.
        instance.setListener(action);
    }
}
