/*
 * Chooses the view holder class for a DiscoveryCard from its displayType. getViewHolderClass maps
 * display types 140 to 145 one to one onto the six classes listed by getSupportedClasses.
 * getFallbackClass names the DiscoveryCard data class itself.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.DiscoveryDtype145ParentViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.DiscoveryOneThemeMultiCardParentViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.discoverycollection.discovery.cardview.DiscoveryOneThemeOneCardParentViewHolder;
import com.wellatro.news.ui.newslist.data.DiscoveryCard;

public class DiscoveryCardViewHolderMapper extends CardViewHolderFactory<DiscoveryCard> {

    @Override
    public Class<?> getFallbackClass() {
        return DiscoveryCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        // The six entries match, in order, the classes that getViewHolderClass returns for display
        // types 140 through 145.
        return new Class[]{
                DiscoveryOneThemeOneCardParentViewHolder.DiscoveryDtype140CardParentViewHolder.class,
                DiscoveryOneThemeOneCardParentViewHolder.DiscoveryDtype141CardParentViewHolder.class,
                DiscoveryOneThemeOneCardParentViewHolder.DiscoveryDtype142CardParentViewHolder.class,
                DiscoveryOneThemeOneCardParentViewHolder.DiscoveryDtype143CardParentViewHolder.class,
                DiscoveryOneThemeMultiCardParentViewHolder.DiscoveryDtype144CardParentViewHolder.class,
                DiscoveryDtype145ParentViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(DiscoveryCard value) {
        // Types 140 to 143 use nested classes of the one-theme-one-card holder, 144 uses a nested
        // class of the one-theme-multi-card holder, and 145 has its own top-level holder.
        if (value.displayType == 140) {
            return DiscoveryOneThemeOneCardParentViewHolder.DiscoveryDtype140CardParentViewHolder.class;
        }
        if (value.displayType == 141) {
            return DiscoveryOneThemeOneCardParentViewHolder.DiscoveryDtype141CardParentViewHolder.class;
        }
        if (value.displayType == 142) {
            return DiscoveryOneThemeOneCardParentViewHolder.DiscoveryDtype142CardParentViewHolder.class;
        }
        if (value.displayType == 143) {
            return DiscoveryOneThemeOneCardParentViewHolder.DiscoveryDtype143CardParentViewHolder.class;
        }
        if (value.displayType == 144) {
            return DiscoveryOneThemeMultiCardParentViewHolder.DiscoveryDtype144CardParentViewHolder.class;
        }
        if (value.displayType == 145) {
            return DiscoveryDtype145ParentViewHolder.class;
        }
        // Any other displayType, for example 0 or 146, falls back to the type-140 holder instead
        // of failing.
        return DiscoveryOneThemeOneCardParentViewHolder.DiscoveryDtype140CardParentViewHolder.class;
    }
}
