/*
 * Shows the editor's top comment of a news card inside a container supplied by the caller, and
 * logs statistics events. The constructor inflates the layout, reads the comment JSON from the
 * card and fills in avatar, name, description and text. It sends an exposure event when the
 * container shows a new comment, and it sets a click listener that opens the card with its
 * comments and logs a click event.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;
import com.wellatro.news.image.YdNetworkImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class EditorTopCommentView {

    public View view;

    public EditorTopCommentView(Context context, Card card, FrameLayout adContainer, @Nullable final NewsListCardPresenter presenter) {
        // The view is inflated without a parent, so it is attached only when added to adContainer
        // below.
        view = LayoutInflater.from(context).inflate(R.layout.quality_reviews, null);

        // The container is hidden first, so any card that is not News, or any News card without a
        // comment, leaves it hidden.
        adContainer.setVisibility(View.GONE);
        JSONObject topComment = null;
        if (card instanceof News) {
            try {
                topComment = ((News) card).getEditorTopComment();
            } catch (JSONException e) {
                // A JSONException leaves topComment null, which hides the container on the next
                // step.
                e.printStackTrace();
            }

            adContainer.setVisibility(topComment == null ? View.GONE : View.VISIBLE);

            if (topComment != null) {
                // The exposure event fires only when the container is empty or shows a different
                // doc. A rebind with the same docid, for example "a1" tagged and "a1" again, skips
                // the event.
                if (adContainer.getChildCount() <= 0 || !TextUtils.equals((CharSequence) adContainer.getTag(), topComment.optString("docid"))) {
                    StatisticsEvent.EventBuilder exposeEvent = new StatisticsEvent.EventBuilder(2501);
                    exposeEvent.page(6062);
                    exposeEvent.card(6051);
                    exposeEvent.addExtra("doc_id", topComment.optString("docid"));
                    exposeEvent.dispatch();
                }
                adContainer.removeAllViews();
                adContainer.addView(view);
                // The tag stores the docid for the comparison above on the next bind.
                adContainer.setTag(topComment.optString("docid"));

                ((YdNetworkImageView) view.findViewById(R.id.avatar)).setFallbackUrl2(topComment.optString("profile"))
                        .setCircular(true).build();
                // Any non-zero plus_v shows the certification label, and 0 or a missing key hides
                // it.
                view.findViewById(R.id.certification_label).setVisibility(topComment.optInt("plus_v") != 0 ? View.VISIBLE : View.GONE);
                ((TextView) view.findViewById(R.id.name)).setText(topComment.optString("nickname"));
                ((TextView) view.findViewById(R.id.describe)).setText(topComment.optString("authentication"));
                ((TextView) view.findViewById(R.id.comment)).setText(topComment.optString("comment"));

                // The listener needs a final reference to the comment for the docid in the click
                // event.
                final JSONObject editorTopComment = topComment;
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without a presenter a click does nothing, and no click event is logged.
                        if (presenter != null) {
                            presenter.openWithComments(card);

                            StatisticsEvent.EventBuilder clickEvent = new StatisticsEvent.EventBuilder(2502);
                            clickEvent.page(6062);
                            clickEvent.card(6051);
                            clickEvent.addExtra("doc_id", editorTopComment.optString("docid"));
                            clickEvent.dispatch();
                        }
                    }
                });

            }
        }
    }
}
