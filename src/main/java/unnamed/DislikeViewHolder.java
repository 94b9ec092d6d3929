/*
 * Row holder that offers two actions for a card: opening its source page in a web view, and
 * opening a feedback screen to report a problem. bind decides which buttons show and stores the
 * card; onClick reads that card, so clicks before bind do nothing. Both actions record analytics,
 * tagged with the page id taken from the hosting context.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.DocFeedbackActivity;

public class DislikeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
   public Card card;
   public final TextView sourceView;
   public final RelativeLayout reportView;
   /**
    * Stays 0 unless the view's context implements PageEnumProvider.
    */
   public int pageId = 0;

   public DislikeViewHolder(View view) {
      super(view);
      this.sourceView = (TextView)view.findViewById(R.id.view_source);
      this.sourceView.setOnClickListener(this);
      this.reportView = (RelativeLayout)view.findViewById(R.id.report_problem);
      this.reportView.setOnClickListener(this);
      Context context = view.getContext();
      if(context instanceof PageEnumProvider) {
         this.pageId = ((PageEnumProvider)context).getPageEnumId();
      }

   }

   public void bind(Card card, boolean enableSource, int naType) {
      if(enableSource) {
         this.sourceView.setVisibility(View.VISIBLE);
      } else {
         this.sourceView.setVisibility(View.GONE);
      }

      // Only naType 11 shows the report button; any other value hides it.
      if(naType == 11) {
         this.reportView.setVisibility(View.VISIBLE);
      } else {
         this.reportView.setVisibility(View.GONE);
      }

      this.card = card;
   }

   @Override
   public void onClick(View view) {
      int id = view.getId();
      if(this.card == null) {
         return;
      }

      if(id == R.id.view_source) {
         // A card without a url makes the source button do nothing.
         if(TextUtils.isEmpty(this.card.url)) {
            return;
         }

         Context context = this.itemView.getContext();
         Intent intent = new Intent(context, HipuWebViewActivity.class);
         intent.putExtra("url", this.card.url);
         intent.putExtra("logmeta", this.card.log_meta);
         intent.putExtra("impid", this.card.impId);
         context.startActivity(intent);
         // Logged after the activity starts, as event 3139 with the card's id, channel ids and
         // title.
         LogReporter.logStringQuad(3139, this.pageId, this.card.id, this.card.channelId, this.card.channelFromId, this.card.title);
      } else if(id == R.id.report_problem) {
         Context context = this.itemView.getContext();
         // A context that is not an Activity skips the whole report path, analytics included.
         if(context instanceof Activity) {
            Activity activity = (Activity)context;
            Intent intent = new Intent(activity, DocFeedbackActivity.class);
            Bundle bundle = new Bundle();
            // The card travels as a Serializable, with docid and channelid added as separate
            // extras.
            bundle.putSerializable("card", this.card);
            intent.putExtras(bundle);
            intent.putExtra("docid", this.card.id);
            intent.putExtra("channelid", this.card.channelId);
            activity.startActivity(intent);
            // Event 3174 is sent only when the host is a HipuBasedCommentActivity, tagged with
            // that activity's page id.
            if(context instanceof HipuBasedCommentActivity) {
               StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(3174);
               eventBuilder.setPageEnumId(((PageEnumProvider)context).getPageEnumId());
               eventBuilder.setDocId(this.card.id);
               eventBuilder.send();
            }

            AnalyticsReporter.reportEvent(this.itemView.getContext(), "clickDislikeInDoc");
         }
      }

   }
}
