package unnamed;

import android.view.View;

import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.settings.MobileRegisterActivity;

/**
 * The back button of a page's title bar: hands the click to the page's onBack(View)
 * (MobileRegisterActivity, ContentListActivity).
 */
public class BackClickListener implements View.OnClickListener {

    public final MobileRegisterActivity registerActivity;
    public final ContentListActivity listActivity;

    public BackClickListener(MobileRegisterActivity activity) {
        this.registerActivity = activity;
        this.listActivity = null;
    }

    public BackClickListener(ContentListActivity activity) {
        this.registerActivity = null;
        this.listActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (registerActivity != null) {
            registerActivity.onBack(v);
        } else if (listActivity != null) {
            listActivity.onBack(v);
        }
    }
}
