/*
 * Base presenter for cards that keeps the context and view given to bind so subclass code can
 * reach them. Overrides of bind must call super, as @CallSuper requires.
 */
package unnamed;

import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.support.annotation.CallSuper;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class BaseCardPresenter {
    public Context context;
    public ProfileCommentWrapper view;
    public LifecycleOwner lifecycleOwner;

    @CallSuper
    public void bind(ProfileCommentWrapper view, AdvertisementCardDelegate delegate) {
        RefreshData data = delegate.refreshData;
        this.context = delegate.context;
        this.view = view;
    }

    public String getLabel(int count) {
        return TextStyleUtils.formatCount(count);
    }
}
