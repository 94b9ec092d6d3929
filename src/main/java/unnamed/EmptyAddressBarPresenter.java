/*
 * Address bar controller that does all its work in the constructor: it clears the activity's
 * address bar container, sets its background color and a state flag, and switches to a light
 * status bar. Every ViewController callback is empty, so later reset, bind, show or hide calls
 * leave the bar as the constructor set it.
 */
package unnamed;

import android.app.Activity;

import com.oppo.news.R;
import com.wellatro.nightmode.widget.YdFrameLayout;

public class EmptyAddressBarPresenter implements ViewController {

    public EmptyAddressBarPresenter(Activity activity, ContentToolBarPresenter mToolBar) {
        if (activity == null) {
            throw new NullPointerException("activity is null");
        }

        YdFrameLayout addressBarLayout = activity.findViewById(R.id.addressBar_container);

        // A missing container returns quietly and also skips the status bar change.
        if(addressBarLayout == null) {return;}

        addressBarLayout.removeAllViews();
        addressBarLayout.setBackgroundColor(activity.getResources().getColor(R.color.picture_gallery_background));
        addressBarLayout.addStateFlags(new long[]{1L});
        SystemBarUtil2.setLightStatusBar(activity);



    }


    @Override
    public void reset() {

    }

    @Override
    public void bind(ChannelInfo3 channelInfoVM) {

    }

    @Override
    public void setVisible(boolean isVisible) {

    }

    @Override
    public void clear() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void release() {

    }

    @Override
    public void hide() {

    }

    @Override
    public void show() {

    }
}
