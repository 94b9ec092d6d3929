package unnamed;

import android.view.View;

/**
 * The back button of a page's title bar: hands the click to the page's onBack(View)
 * (MobileRegisterActivity, ContentListActivity).
 */
public class BackClickListener implements View.OnClickListener {

    /**
     * A page whose title-bar back button this listener serves.
     */
    public interface Page {
        void onBack(View v);
    }

    public final Page page;

    public BackClickListener(Page page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        if (page != null) {
            page.onBack(v);
        }
    }
}
