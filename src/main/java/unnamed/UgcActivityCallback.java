/*
 * Declares one hook that receives a UGCActivity to inject into.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCActivity;

public interface UgcActivityCallback {

    void inject(UGCActivity setting);
}
