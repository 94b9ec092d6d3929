/*
 * Handles the title bar menu click in a WebFragment. A feedback-titled menu opens the feedback
 * page in a new WebFragment. Inside ActivityOnline, any other menu closes the activity with a
 * result code. In any other activity, a non-feedback click does nothing.
 */
package com.torbedor.iReader.ui.fragment;

import android.text.TextUtils;
import android.view.View;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.bookshelf.ui.ActivityBookShelf;
import com.torbedor.iReader.online.OnlineHelper;
import com.torbedor.iReader.online.ui.ActivityOnline;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.view.widget.titlebar.Menu;

public class WebFragmentMenuClickListener implements Menu.MenuClickListener {

    public final WebFragment fragment;
    public final String title;

    public WebFragmentMenuClickListener(WebFragment webFragment, String str) {
        this.fragment = webFragment;
        this.title = str;
    }


    @Override
    public void onMenuClick(View v) {
        // Clicks are ignored while the online helper is paused, and always when hosted in
        // ActivityBookShelf.
        if (((OnlineHelper) WebFragment.getOnlineHelper(fragment)).mIsPause) {
            return;
        }
        if (fragment.getActivity() instanceof ActivityBookShelf) {
            return;
        }
        // The menu's title string, compared with the feedback_response resource, decides the
        // action.
        if (TextUtils.equals(title, APP.getString(R.string.feedback_response))) {
            BEvent.event("myFeedback");
            // Parameters are appended to the feedback URL before the page is created.
            String url = URL.appendURLParam(URL.URL_MY_FEEDBACK);
            BaseFragment wf = (BaseFragment) WebFragment.newInstance(url);
            fragment.openFragment(wf);
        } else if (fragment.getActivity() instanceof ActivityOnline) {
            // Result code 4098 is returned to the activity that started ActivityOnline.
            fragment.getActivity().setResult(4098);
            fragment.getActivity().finish();
        }
    }

}
