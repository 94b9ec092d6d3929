/*
 * Assigns a Callback3 to a ViewState3's callback field; injectMembers passes the instance's
 * current callback through the static injectCallback.
 */
package unnamed;

public final class CallbackInjector implements MembersInjector2<ViewState3> {

    public void injectMembers(ViewState3 instance) {
        injectCallback(instance, instance.callback);
    }


    public static void injectCallback(ViewState3 instance, Callback3 injectedCallback) {
        instance.callback = injectedCallback;
    }
}
