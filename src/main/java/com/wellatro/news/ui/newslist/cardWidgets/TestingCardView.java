/*
 * Shows a testing card as a list row with a title, a description, an action label and an optional
 * image. setItemData is the entry point: it stores the card, finds the child views once through
 * initViews, fills them through bindData, and registers the view as its own click listener. A
 * click first calls the CardActionHelper given to setActionHelper, if there is one, and then
 * reports an analytics event. ListLayoutHelper edge padding is applied when the view is
 * constructed and again when the layout has been inflated.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.TestingCard;

import unnamed.AnalyticsReporter;
import unnamed.CardActionHelper;
import unnamed.FontSizeManager;
import unnamed.ListLayoutHelper;
import unnamed.NightModePrefs;
import unnamed.ProfileIconUtils;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.UserDataStore;

public class TestingCardView extends LinearLayout implements View.OnClickListener, ListLayoutHelper.LayoutInflatedListener {

    public TextView titleView;
    public TextView descriptionView;
    public TextView actionView;
    public YdNetworkImageView imageView;
    public TestingCard card;
    /**
     * Stays null until setActionHelper is called; while it is null, notifyActionHelper does
     * nothing and a click only reports the analytics event.
     */
    public CardActionHelper<TestingCard> actionHelper;

    public TestingCardView(Context context) {
        this(context, null);
    }

    public TestingCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Padding is applied here at construction, and onInflated applies it again once the layout
        // has been inflated.
        subscribe(context);
    }

    public TestingCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        subscribe(context);
    }

    public final void subscribe(Context context) {
        ListLayoutHelper.getInstance().applyEdgePadding(this);
    }

    @Override
    public void onInflated() {
        ListLayoutHelper.getInstance().applyEdgePadding((View) this);
    }

    /**
     * Set by the first initViews call, so the findViewById lookups and image sizing run once per
     * view even though setItemData runs on every bind.
     */
    public boolean initialized;

    public final void initViews() {
        if (this.initialized) {
            return;
        }
        this.initialized = true;
        this.descriptionView = ((TextView) findViewById(R.id.description));
        this.actionView = ((TextView) findViewById(R.id.enter_questionnaire));
        this.imageView = ((YdNetworkImageView) findViewById(R.id.image));
        this.titleView = ((TextView) findViewById(R.id.title));
        // This unscaled base size is only an initial value; bindData replaces it with the scaled
        // size on every bind.
        this.titleView.setTextSize(FontSizeManager.getBaseFontSize());
        adjustImageSize();
    }

    public void adjustImageSize() {
        int padding;
        int min;
        int width;
        int height;
        RelativeLayout.LayoutParams p;
        // Uses the new-style left padding dimension when new style is allowed; the same flag also
        // selects the width branch below.
        padding = (int) ResourceUtil.getDimension((ListLayoutHelper.getInstance().isNewStyleAllowed() ? R.dimen.news_list_padding_left_ns : R.dimen.news_list_padding_left));
        // Using the shorter screen side gives the same image size in portrait and landscape.
        min = Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());

        if (ListLayoutHelper.getInstance().isNewStyleAllowed()) {
            width = (int) ResourceUtil.getDimension(R.dimen.news_list_small_img_width_ns);
        } else {
            // a third of the screen width left after both side paddings and the spacing
            width = (int) (min - ((padding << 1) + ScreenUtil.getDensity() * 6.0F)) / 3;
        }
        // Example for the old-style branch: with a shorter side of 1080, padding 32 and density 3,
        // the width is 1080 − (64 + 18) = 998, and 998 / 3 = 332; the height is 332 × 0.67 =
        // 222.44, which truncates to 222.
        height = (int) (width * 0.67F);

        // adjustImageSize is public, so it can run before initViews has found the image; in that
        // case nothing is resized.
        if (this.imageView != null) {
            // The cast requires the image's parent to be a RelativeLayout; any other parent throws
            // ClassCastException.
            p = (RelativeLayout.LayoutParams) this.imageView.getLayoutParams();
            p.width = width;
            p.height = height;
            this.imageView.setLayoutParams(p);
        }
    }

    public void setTitleColor(TextView textView, boolean isVisited) {
        boolean isNightMode;
        isNightMode = NightModePrefs.getInstance().isNightMode();

        // Picks one of four colours from two flags: visited or not, and night mode or not.
        if (isVisited) {
            if (isNightMode) {
                textView.setTextColor(getResources().getColor(R.color.content_text_readed_nt));
            } else {
                textView.setTextColor(getResources().getColor(R.color.content_text_readed));
            }
        } else {
            if (isNightMode) {
                textView.setTextColor(getResources().getColor(R.color.content_text_nt));
            } else {
                textView.setTextColor(getResources().getColor(R.color.content_text));
            }
        }
    }

    public final void notifyActionHelper() {
        if (actionHelper != null) {
            // The card is opened (which reports the click), then its item-click log is sent; both
            // get the same card.
            actionHelper.onCardClick(card);
            actionHelper.reportCardClick(card);
        }
    }

    public final void loadImage() {
        // When isLightMode() is false, the image is hidden whatever card.image holds.
        if (!ProfileIconUtils.isLightMode()) {
            imageView.setVisibility(View.GONE);
            return;
        }

        if (TextUtils.isEmpty(card.image)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // Only the exact "http:" prefix passes true as the last argument; "https:" and any
            // other value pass false.
            if (card.image.startsWith("http:")) {
                imageView.setImageUrl(card.image, 3, true);
            } else {
                imageView.setImageUrl(card.image, 3, false);
            }
        }
    }

    public final void bindData() {
        // If no card is set, nothing is rebound and the views keep their previous content.
        if (card == null) {
            return;
        }
        String title;
        String actionName;
        boolean isVisited = UserDataStore.getInstance().isDocVisited(card.id);
        setTitleColor(titleView, isVisited);

        // A null or empty description falls back to a fixed literal; the action label below
        // follows the same rule.
        title = TextUtils.isEmpty(card.description) ? "开心考场" : card.description;
        descriptionView.setText(title);

        actionName = TextUtils.isEmpty(card.actionName) ? "进入问卷" : card.actionName;
        actionView.setText(actionName);

        // The title size is recomputed on each bind, so a change to the font size setting shows up
        // on the next bind.
        titleView.setTextSize(FontSizeManager.scaleFontSize(FontSizeManager
                .getBaseFontSize()));

        titleView.setText(card.title);
        loadImage();
    }

    /****************************Interface Implementations********************************/
    @Override
    public void onClick(View v) {
        // The action helper runs before the analytics event is reported.
        notifyActionHelper();
        ContentValues cvs = new ContentValues();
        cvs.put("impid", card.impId);
        cvs.put("itemid", card.id);
        cvs.put("logmeta", card.log_meta);
        AnalyticsReporter.reportEvent(this.getContext(), "viewTestingCard");
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_testing;
    }

    public void setActionHelper(CardActionHelper<TestingCard> actionHelper) {
        this.actionHelper = actionHelper;
    }

    /**
     * The card must be a TestingCard, otherwise the cast throws; initViews has to run before
     * bindData because bindData writes to the views it finds.
     */
    public void setItemData(Card card, int position) {
        this.card = (TestingCard) card;
        initViews();
        bindData();
        // Set on every bind; each call replaces the previous listener with this same view.
        this.setOnClickListener(this);
    }
}
