/*
 * A RecyclerView holder for one live sports match. It shows team names and icons, a comment, a
 * status label, and either the score or a "vs" icon. The constructor looks up all child views,
 * scales the fonts and makes the whole item clickable. bindItem stores the item and fills the
 * views, and onClick reads that stored item to open the match URL in HipuWebViewActivity and log
 * the click. The layout is always card_live_sports, and this holder has no divider.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.LiveSportsItem;
import com.wellatro.terra.BaseViewHolder;

import unnamed.AnalyticsReporter;
import unnamed.FontSizeManager;
import unnamed.LogReporter;
import unnamed.PageEnumProvider;

public class LiveSportsViewHolder extends BaseViewHolder<LiveSportsItem> implements View.OnClickListener {
    public final TextView hostName;
    public final YdNetworkImageView hostIcon;
    public final TextView guestName;
    public final YdNetworkImageView guestIcon;
    public final TextView comment;
    public final ImageView vsIcon;
    public final TextView score, status;

    public LiveSportsItem item;

    public LiveSportsViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_live_sports);

        hostName = (TextView) findView(R.id.hostName);
        hostIcon = (YdNetworkImageView) findView(R.id.hostIcon);
        guestName = (TextView) findView(R.id.guestName);
        guestIcon = (YdNetworkImageView) findView(R.id.guestIcon);
        comment = (TextView) findView(R.id.comment);
        vsIcon = (ImageView) findView(R.id.vs);
        score = (TextView) findView(R.id.score);
        status = (TextView) findView(R.id.status);

        // The title (15) and comment (12) base sizes go through FontSizeManager once, when the
        // holder is built. Rebinding a recycled holder keeps those sizes.
        final float titleFontSize = FontSizeManager.getScaledFontSize(15f);
        guestName.setTextSize(titleFontSize);
        hostName.setTextSize(titleFontSize);

        final float commentFontSize = FontSizeManager.getScaledFontSize(12f);
        comment.setTextSize(commentFontSize);

        // The listener is on itemView, so a tap anywhere on the card reaches onClick. That uses
        // the item from the latest bindItem.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An empty or missing match URL ends the tap here, with no navigation and no logging.
        if (TextUtils.isEmpty(item.matchUrl)) {
            return;
        }
        HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(getContext4());
        builder.setUrl(item.matchUrl);
        HipuWebViewActivity.launch(builder);
        // log it
        ContentValues values = new ContentValues();
        values.put("docId", item.matchId);
        if (!TextUtils.isEmpty(item.impId)) {
            values.put("impid", item.impId);
        }
        values.put("itemid", ((Card) item).id);

        Context context = getContext4();
        // The page-level card event is logged only when the holder's context is a
        // HipuBaseAppCompatActivity, which is cast to PageEnumProvider for its page id. The
        // analytics report below is sent in every case that got past the URL check.
        if (context instanceof HipuBaseAppCompatActivity) {
            LogReporter.logCardSimpleEvent(((PageEnumProvider) context).getPageEnumId(), 44, item, "sportsLive");
        }
        // log it
        AnalyticsReporter.reportEvent(getContext4(), "clickSportsLive");
    }

    @Override
    public void bindItem(LiveSportsItem item) {
        // The item is kept for onClick, so a tap always acts on the last bound match.
        this.item = item;

        hostName.setText(this.item.mHostTeamName);
        hostIcon.setImageUrl(this.item.mHostTeamIcon, 4, true);
        guestName.setText(this.item.mGuestTeamName);
        guestIcon.setImageUrl(this.item.mGuestTeamIcon, 4, true);
        comment.setText(this.item.mComment);
        status.setText(this.item.mStatusComment);

        // In progress gives a red status background, hides the vs icon and shows "host : guest";
        // for example 3 and 0 give "3 : 0". Planned gives a green background, shows vs and hides
        // the score.
        if (this.item.mStatus == LiveSportsItem.STATUS_INPROGRESS) {
            status.setBackgroundDrawable(getResources().getDrawable(R.drawable.sports_card_red));
            vsIcon.setVisibility(View.GONE);
            score.setVisibility(View.VISIBLE);
            String scoreStr = String.valueOf(this.item.mHostTeamScore) + " : "
                    + String.valueOf(this.item.mGuestTeamScore);
            score.setText(scoreStr);
        } else if (this.item.mStatus == LiveSportsItem.STATUS_PLAN) {
            status.setBackgroundDrawable(getResources().getDrawable(R.drawable.sports_card_green));
            vsIcon.setVisibility(View.VISIBLE);
            score.setVisibility(View.GONE);
        } else {
            score.setVisibility(View.VISIBLE);
            String scoreStr = String.valueOf(this.item.mHostTeamScore) + " : "
                    + String.valueOf(this.item.mGuestTeamScore);
            score.setText(scoreStr);
        }
    }
}
