/*
 * Sets a delegate's action field from outside by plain field assignment.
 */
package unnamed;

public final class ActionInjector implements MembersInjector2<AdvertisementCardDelegate> {
    public static void injectAction(AdvertisementCardDelegate instance, Action2 action) {
        instance.action = action;
    }
}
