/*
 * Binds an audio news card into a list row. The constructor looks up the title, source and image
 * views once, and bind fills them from the card. Tapping the row never opens the audio: its click
 * listener only shows a toast saying the audio has gone offline.
 */
package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.data.AudioCard;

public class AudioViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView sourceView;
    public final YdRoundedImageView imageView;

    public AudioViewHolder(View itemView, int pageId) {
        super(itemView);
        titleView = itemView.findViewById(R.id.news_title);
        sourceView = itemView.findViewById(R.id.news_source);
        imageView = itemView.findViewById(R.id.news_image);

	    // Field initializers run before the constructor body, so unavailableClickListener is
	    // already assigned when it is attached here.
	    itemView.setOnClickListener(unavailableClickListener);
    }

    public void bind(Activity activity, final ContentCard contentCard, String fromReportPageId, final int index) {
	    // With a null activity or card, the views keep whatever a recycled row last showed.
	    if (activity == null || contentCard == null) {
		    return;
	    }
        if (contentCard instanceof AudioCard) {
            AudioCard audioCard = (AudioCard) contentCard;
        }
        titleView.setText(contentCard.title);
        sourceView.setText(contentCard.source);

        imageView.setCustomizedImageSize(ScreenUtil.dipToPx((float) 56), ScreenUtil.dipToPx((float)56));
        imageView.setImageUrl(contentCard.image, 5, false);
    }

	public final View.OnClickListener unavailableClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ToastUtil.showToastIfNotEmpty("音频已经下线", false);
		}
	};
}
