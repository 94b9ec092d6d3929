/*
 * Lets the injection framework hand the application its lifecycle dispatcher by assigning the
 * instance's lifecycleDelegate field directly.
 */
package unnamed;

import com.wellatro.news.HipuApplication;

public final class ApplicationMembersInjector implements MembersInjector2<HipuApplication> {
    public static void injectApplicationComponent(HipuApplication instance, ModuleLifecycleDispatcher applicationComponent) {
        instance.lifecycleDelegate = applicationComponent;
    }
}
