/*
 * Binds a PictureCard's image into a list row and opens the full-screen slide viewer when the
 * image is tapped. On the first bind that has an image, it starts a shared-element transition
 * taken from the host activity's intent. The row is hidden while that transition runs, then shown
 * again and the transition is removed by its id. firstBind stops later binds from starting another
 * transition.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.image.YdAspectRatioImageView;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.content.SlideViewActivity;
import com.wellatro.news.ui.newslist.data.PictureCard;

import java.util.ArrayList;

public class PictureViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public boolean firstBind = true;
    public PictureCard pictureCard;
    public String transitionId;
    public YdAspectRatioImageView imageView;

    public PictureViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.imgView);
        imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (pictureCard != null) {
            // The viewer receives a one-item list holding only this card's image, which is stored
            // on the card before launch, and opens at index 0.
            ArrayList<String> imageUrls = new ArrayList<>(1);
            imageUrls.add(pictureCard.image);
            pictureCard.imageUrls = imageUrls;
            SlideViewActivity.launchActivity(itemView.getContext(), pictureCard.image, pictureCard, 0, -1);
        }
    }

    public void bind(PictureCard card) {
        if (card == null) {
            return;
        }
        pictureCard = card;
        if (TextUtils.isEmpty(pictureCard.image)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageUrl(pictureCard.image, 7, false);
            if (firstBind) {
                firstBind = false;
                // The item's context is cast to both BaseActivity and Activity, so this holder
                // must live inside a BaseActivity.
                transitionId = ImageTransitionManager.getInstance().startTransitionInGroup(imageView, ((BaseActivity)itemView.getContext()).getContentContainer(), ((Activity) itemView.getContext()).getIntent(), new Runnable() {
                    @Override
                    public void run() {
                        itemView.setVisibility(View.INVISIBLE);
                    }
                }, new Runnable() {
                    @Override
                    public void run() {
                        itemView.setVisibility(View.VISIBLE);
                        ImageTransitionManager.getInstance().removeTransition(transitionId);
                    }
                });
            }
        }
    }
}
