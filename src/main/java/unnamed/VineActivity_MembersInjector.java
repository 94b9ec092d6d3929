package unnamed;

import com.wellatro.news.ui.content.video.vine.VineActivity;

/**
 * Members injector of the vine (short video) page: sets the page presenter (a CardListView)
 * that each vine subcomponent builds.
 */
public final class VineActivity_MembersInjector {
    private VineActivity_MembersInjector() {
    }

    public static void injectCardListView(VineActivity instance, CardListView cardListView) {
        instance.presenter = cardListView;
    }
}
