/*
 * Holds one testing-card list item. The constructor inflates card_testing through the base class
 * with a new CardActionHelper, finds the child views once and sizes the image. Each bind call
 * stores the card and refills the title colour, description, action label, title size and image. A
 * click on the root container forwards the current card to the action helper.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.TestingCard;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardActionHelper;
import unnamed.FontSizeManager;
import unnamed.ListLayoutHelper;
import unnamed.NightModePrefs;
import unnamed.ProfileIconUtils;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.UserDataStore;

public class TestingCardViewHolder
        extends BaseItemViewHolderWithExtraData<TestingCard, CardActionHelper<TestingCard>> {

    public TextView titleView;
    public TextView descriptionView;
    public TextView actionView;
    public YdNetworkImageView imageView;
    public TestingCard card;

    public TestingCardViewHolder(ViewGroup view) {
        super(view, R.layout.card_testing, new CardActionHelper<TestingCard>());
        // No guard is needed here: initViews runs from the constructor, and the constructor runs
        // once per holder.
        initViews();
    }

    public final void initViews() {
        this.descriptionView = ((TextView) findView(R.id.description));
        this.actionView = ((TextView) findView(R.id.enter_questionnaire));
        this.imageView = ((YdNetworkImageView) findView(R.id.image));
        this.titleView = ((TextView) findView(R.id.title));
        this.titleView.setTextSize(FontSizeManager.getBaseFontSize());
        // The listener reads the card field when the click happens, so it uses the card from the
        // most recent bind; before the first bind that card is null.
        findView(R.id.testcardRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((CardActionHelper<TestingCard>) actionHelper).onCardClick(card);
            }
        });
        adjustImageSize();
    }

    public void adjustImageSize() {
        int padding;
        int min;
        int width;
        int height;
        RelativeLayout.LayoutParams p;
        padding = (int) ResourceUtil.getDimension((ListLayoutHelper.getInstance().isNewStyleAllowed() ? R.dimen.news_list_padding_left_ns : R.dimen.news_list_padding_left));
        min = Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());

        if (ListLayoutHelper.getInstance().isNewStyleAllowed()) {
            width = (int) ResourceUtil.getDimension(R.dimen.news_list_small_img_width_ns);
        } else {
            // a third of the screen width left after both side paddings and the spacing
            width = (int) (min - ((padding << 1) + ScreenUtil.getDensity() * 6.0F)) / 3;
        }
        // Example for the old-style branch: with a shorter side of 720, padding 24 and density 2,
        // the width is (720 − (48 + 12)) / 3 = 220, and the height is 220 × 0.67 = 147.4, which
        // truncates to 147.
        height = (int) (width * 0.67F);

        // The image is resized only if it was found; the cast below needs a RelativeLayout parent.
        if (this.imageView != null) {
            p = (RelativeLayout.LayoutParams) this.imageView.getLayoutParams();
            p.width = width;
            p.height = height;
            this.imageView.setLayoutParams(p);
        }
    }

    public void setTitleColor(TextView textView, boolean isVisited) {
        boolean isNightMode;
        isNightMode = NightModePrefs.getInstance().isNightMode();

        // The colour depends on whether the document was visited and whether night mode is on.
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

    public final void loadImage() {
        // When light mode is off, the image is hidden even if the card has an image URL.
        if (!ProfileIconUtils.isLightMode()) {
            imageView.setVisibility(View.GONE);
            return;
        }

        if (TextUtils.isEmpty(card.image)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            // Only the "http:" prefix passes true as the last argument.
            if (card.image.startsWith("http:")) {
                imageView.setImageUrl(card.image, 3, true);
            } else {
                imageView.setImageUrl(card.image, 3, false);
            }
        }
    }

    /**
     * bindData expects card to be set already; bind assigns it just before calling this method.
     */
    public final void bindData() {

        String title;
        String actionName;
        boolean isVisited = UserDataStore.getInstance().isDocVisited(card.id);
        setTitleColor(titleView, isVisited);

        // A null or empty description or action name is replaced by a fixed literal.
        title = TextUtils.isEmpty(card.description) ? "开心考场" : card.description;
        descriptionView.setText(title);

        actionName = TextUtils.isEmpty(card.actionName) ? "进入问卷" : card.actionName;
        actionView.setText(actionName);

        // Rescaled on each bind so that the current font size setting applies.
        titleView.setTextSize(FontSizeManager.scaleFontSize(FontSizeManager
                .getBaseFontSize()));

        titleView.setText(card.title);
        loadImage();
    }

    /** **************************Interface Implementations******************************** */

    @Override
    public void bind(TestingCard item, AdvertisementCardDelegate context) {
        // The base bind runs first, then the card is stored, because bindData reads this.card.
        super.bind(item, context);
        this.card = item;
        bindData();
    }
}
