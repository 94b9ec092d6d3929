/*
 * Toolbar for the comment screen. The constructor empties the activity's address bar container and
 * inflates a title, an image and a "more" button into it. bind fills the title and image from a
 * string pair, and a click on the button is passed to the hosting comment activity. The other
 * view-controller callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

public class CommentToolbar implements ViewController, View.OnClickListener {

    public final TextView title;
    public final ImageView moreButton;
    public YdNetworkImageView imageView;

    public CommentToolbar(Activity activity, ContentToolBarPresenter presenter) {
        if(activity==null)
            throw new NullPointerException("activity is null");
        FrameLayout frameLayout = (FrameLayout) activity.findViewById(R.id.addressBar_container);
        // Removes whatever views the container held before, so only the layout inflated next shows
        // in it.
        frameLayout.removeAllViews();
        View container = LayoutInflater.from(activity)
                .inflate(R.layout.toolbar_content_view_duanneirong, frameLayout, true);

        title = (TextView) container.findViewById(R.id.txtTitle);
        moreButton = (ImageView) container.findViewById(R.id.more_button);
        imageView = (YdNetworkImageView) container.findViewById(R.id.image);
        if(moreButton!=null){
            moreButton.setOnClickListener(this);
        }
    }


    @Override
    public void bind(ChannelInfo3 data) {
        // The data must be a StringPair2 holding the title first and the icon URL second; any
        // other type fails the cast, and null returns without touching the views.
        StringPair2 pair = (StringPair2) data;
        if(pair == null){
            return;
        }
        String titleStr = pair.getFirst();
        String iconUrl  = pair.getSecond();
        title.setText(titleStr);
        imageView.setImageUrl(iconUrl, 3, false);
    }

    @Override
    public void clear() {

    }

    @Override
    public void show() {
    }

    @Override
    public void hide() {

    }

    @Override
    public void setVisible(boolean show) {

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
    public void onClick(View v) {
        if(v == moreButton){
            Context context = v.getContext();
            // The button only acts inside a HipuBasedCommentActivity; in any other context the
            // click is ignored.
            if(context instanceof HipuBasedCommentActivity){
                ((HipuBasedCommentActivity) context).onMoreClicked(v);
            }
        }
    }

    @Override
    public void reset() {

    }
}
