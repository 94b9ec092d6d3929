/*
 * Shows one live sports match: the names and icons of both teams, a comment, a status label, and
 * either the score or a "vs" icon. ListLayoutHelper inflates the content into this view. As its
 * LayoutInflatedListener, the view supplies the layout through getLayoutResId and gets edge
 * padding in onInflated. setItemData stores the item and divider flag, looks up the child views
 * once, and binds them. A tap opens the match URL in HipuWebViewActivity and logs the click.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.LiveSportsItem;

import unnamed.AnalyticsReporter;
import unnamed.FontSizeManager;
import unnamed.ListLayoutHelper;
import unnamed.LogReporter;
import unnamed.NightModePrefs;
import unnamed.PageEnumProvider;

public class LiveSportsView extends LinearLayout implements View.OnClickListener, ListLayoutHelper.LayoutInflatedListener {
    public TextView hostName;
    public YdNetworkImageView hostIcon;
    public TextView guestName;
    public YdNetworkImageView guestIcon;
    public TextView comment;
    public ImageView vsIcon;
    public TextView score, status;
    public View divider;

    public LiveSportsItem item;
    public boolean hideDivider;

    public LiveSportsView(Context context) {
        this(context, null);
    }

    public LiveSportsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveSportsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        // getLayoutResId and onInflated are this view's LayoutInflatedListener callbacks, so the
        // night or day layout and the padding come through that helper.
        ListLayoutHelper.getInstance().inflateInto(this);
    }

    @Override
    public void onInflated() {
        ListLayoutHelper.getInstance().applyEdgePadding(this);
    }

    /**
     * Ensures findViews does the lookup, font scaling and listener setup only once for each view
     * instance.
     */
    public boolean viewsInitialized = false;

    public final void findViews() {
        if (viewsInitialized) return;
        viewsInitialized = true;

        hostName = (TextView) findViewById(R.id.hostName);
        hostIcon = (YdNetworkImageView) findViewById(R.id.hostIcon);
        guestName = (TextView) findViewById(R.id.guestName);
        guestIcon = (YdNetworkImageView) findViewById(R.id.guestIcon);
        comment = (TextView) findViewById(R.id.comment);
        vsIcon = (ImageView) findViewById(R.id.vs);
        score = (TextView) findViewById(R.id.score);
        status = (TextView) findViewById(R.id.status);
        divider = findViewById(R.id.line_1);

        // The title (15) and comment (12) base sizes are scaled through FontSizeManager only on
        // the first findViews, so later binds do not recompute them.
        final float titleFontSize = FontSizeManager.getScaledFontSize(15f);

        guestName.setTextSize(titleFontSize);
        hostName.setTextSize(titleFontSize);

        final float commentFontSize = FontSizeManager.getScaledFontSize(12f);
        comment.setTextSize(commentFontSize);

        // The whole row is the click target. The listener is attached here, and setItemData sets
        // the item before calling this, so onClick always has an item to read.
        setOnClickListener(this);
    }

    public final void bindData() {
        // INVISIBLE rather than GONE keeps the divider's space, so rows keep the same height
        // whether or not the divider shows.
        divider.setVisibility(hideDivider ? INVISIBLE : VISIBLE);
        hostName.setText(item.mHostTeamName);
        hostIcon.setImageUrl(item.mHostTeamIcon, 4, true);
        guestName.setText(item.mGuestTeamName);
        guestIcon.setImageUrl(item.mGuestTeamIcon, 4, true);
        comment.setText(item.mComment);
        status.setText(item.mStatusComment);
        // In progress gives a red status background, hides the vs icon and shows "host : guest";
        // for example scores 2 and 1 give "2 : 1". Planned gives a green background, shows the vs
        // icon and hides the score. Any other status shows the score but does not touch the status
        // background or the vs icon.
        if (item.mStatus == LiveSportsItem.STATUS_INPROGRESS) {
            status.setBackgroundDrawable(getResources().getDrawable(R.drawable.sports_card_red));
            vsIcon.setVisibility(View.GONE);
            score.setVisibility(VISIBLE);
            String scoreStr = String.valueOf(item.mHostTeamScore) + " : "
                    + String.valueOf(item.mGuestTeamScore);
            score.setText(scoreStr);
        } else if (item.mStatus == LiveSportsItem.STATUS_PLAN) {
            status.setBackgroundDrawable(getResources().getDrawable(R.drawable.sports_card_green));
            vsIcon.setVisibility(View.VISIBLE);
            score.setVisibility(View.GONE);
        } else {
            score.setVisibility(VISIBLE);
            String scoreStr = String.valueOf(item.mHostTeamScore) + " : "
                    + String.valueOf(item.mGuestTeamScore);
            score.setText(scoreStr);
        }
    }

    @Override
    public int getLayoutResId() {
        // The night-mode flag is read when the layout is inflated, so one instance keeps the
        // layout it was built with.
        if (NightModePrefs.getInstance().isNightMode()) {
            return R.layout.card_live_sports_nt;
        }
        return R.layout.card_live_sports;
    }

    @Override
    public void onClick(View v) {
        // With no match URL, a tap does nothing at all, including the logging.
        if (TextUtils.isEmpty(item.matchUrl)) {
            return;
        }
        HipuWebViewActivity.WebViewIntentBuilder builder = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
        builder.setUrl(item.matchUrl);
        HipuWebViewActivity.launch(builder);
        // log it
        ContentValues values = new ContentValues();
        values.put("docId", item.matchId);
        if (!TextUtils.isEmpty(item.impId)) {
            values.put("impid", item.impId);
        }
        values.put("itemid", ((Card) item).id);

        Context context = getContext();
        // The page-level log needs a HipuBaseAppCompatActivity context, which is cast to
        // PageEnumProvider for the page id. The analytics report below runs either way.
        if (context instanceof HipuBaseAppCompatActivity) {
            LogReporter.logCardSimpleEvent(((PageEnumProvider) context).getPageEnumId(), 44, item, "sportsLive");
        }
        // log it
        AnalyticsReporter.reportEvent(getContext(), "clickSportsLive");
    }

    /**
     * A card that is not a LiveSportsItem is ignored and the view keeps its old content. findViews
     * must run before bindData, because bindData uses the fields it sets.
     */
    public void setItemData(Card item, boolean hideDivider) {
        if (item instanceof LiveSportsItem) {
            this.item = (LiveSportsItem) item;
            this.hideDivider = hideDivider;
            findViews();
            bindData();
        }
    }
}
