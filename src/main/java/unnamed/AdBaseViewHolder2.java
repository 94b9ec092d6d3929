/*
 * Base RecyclerView holder that shows one advertisement card and routes what the user does with
 * it. onAdEvent is the bind entry point: it resets the report controller, stores the card, fills
 * the shared title, source, count, tag and third-party logo views, and calls the subclass's
 * bindTemplate between the count and tag steps. onTouch records where and when the finger went
 * down and up, and buildClickInfo later packs those values for third-party ad clicks. A click
 * first calls clearReports, then either opens dislike feedback for the toggle button or passes the
 * card to a lazily created AdCardBase helper.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.news.data.card.Card;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class AdBaseViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener, AdvertisementListener, View.OnTouchListener {

    /**
     * Created once per holder and also stored on itemView under R.id.ad_view_report, so code that
     * holds only the view can reach it. onAdEvent resets it and gives it the new card on every
     * bind.
     */
    public AdDisplayController reportHelper;
    public AdvertisementCard advertisement;

    public TextView title;
    public TextView tag;
    public TextView source;

    public View middleDivider;

    public View bottomDivider;
    /**
     * Null until the first click; getAdHelper then creates it and rebinds it to the current card
     * on later clicks, so one helper serves every card this holder shows.
     */
    public AdCardBase adHelper;
    public TextView countView;

    public final ImageView logoView;

    public final View toggleButton;

    /**
     * -999 marks a coordinate onTouch has not captured yet. buildClickInfo passes these values
     * through unchanged, so a click with no recorded touch reports -999.
     */
    public int downX = -999;
    public int downY = -999;
    public int upX = -999;
    public int upY = -999;
    /**
     * Wall-clock milliseconds from System.currentTimeMillis, 0 until the first touch.
     */
    public long downTime;
    public long upTime;

    /**
     * When true, onAdEvent still sets the tag's text but skips its size, padding, layout,
     * background and color styling.
     */
    public boolean noTagStyle;

    /**
     * Makes this holder the click and touch listener of the whole item, looks up the optional
     * child views, and scales the source and count text from a base size of 12 through
     * FontSizeManager.
     */
    public AdBaseViewHolder2(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
        itemView.setOnTouchListener(this);

        reportHelper = new AdDisplayController();
        itemView.setTag(R.id.ad_view_report, reportHelper);

        // Each of these lookups returns null when the layout lacks that id, and each use in this
        // class checks for null first.
        title = (TextView) itemView.findViewById(R.id.title);
        tag = (TextView) itemView.findViewById(R.id.tag);
        source = (TextView) itemView.findViewById(R.id.source);
        middleDivider = itemView.findViewById(R.id.middleDivider);
        bottomDivider = itemView.findViewById(R.id.bottomDivider);
        logoView = (ImageView) itemView.findViewById(R.id.third_ad_logo);

        if (source != null) {
            source.setTextSize(FontSizeManager.scaleTextSize(12.0F));
        }

        countView = (TextView) itemView.findViewById(R.id.txtCount);
        if (countView != null) {
            countView.setTextSize(FontSizeManager.scaleTextSize(12.0F));
        }

        // The toggle button shares this holder as its click listener; onClick tells it apart from
        // the item by its id.
        toggleButton = itemView.findViewById(R.id.btnToggle);
        if (null != toggleButton) {
            toggleButton.setOnClickListener(this);
        }

    }

    /**
     * Runs at the start of every click, before either click path, and only forwards to the report
     * controller's showAd and showTencentAd.
     */
    public void clearReports() {
        reportHelper.showAd();
        reportHelper.showTencentAd();
    }

    /**
     * Third-party ads get a newly built ad view that carries the touch data from buildClickInfo.
     * Other ads are handled by the helper with only the context. Both paths go through
     * getAdHelper, so the helper is bound to the current card first.
     */
    public void handleAdClick() {
        if (ThirdAdData.isThirdAd(advertisement)) {
            getAdHelper(advertisement).handleThirdAdClick(itemView.getContext(), AdViewFactory.createAdView(itemView.getContext(), advertisement, buildClickInfo()));
        } else {
            getAdHelper(advertisement).handleClick(itemView.getContext());
        }
    }

    /**
     * Packs the last touch's down and up coordinates, the item's current width and height, and the
     * down and up times into a new AdStatsRecord, through the setters in the order shown. Before
     * any touch the coordinates are -999 and the times 0.
     */
    public AdStatsRecord buildClickInfo() {
        AdStatsRecord statsRecord = new AdStatsRecord();
        statsRecord.setAdType(downX);
        statsRecord.setCardPosition(downY);
        statsRecord.setChannelId(upX);
        statsRecord.setItemPosition(upY);
        statsRecord.setDuration(itemView.getWidth());
        statsRecord.setCount(itemView.getHeight());
        statsRecord.setStartTime(downTime);
        statsRecord.setEndTime(upTime);
        return statsRecord;
    }

    /**
     * Applied on every bind, replacing the 12-based size set in the constructor; subclasses can
     * override it.
     */
    public float getSourceTextSize() {
        return FontSizeManager.scaleTextSize(11.0F);
    }

    // Returns -1 when no flag color is set or it can't be parsed
    public int parseFlagColor() {
        int color = -1;
        if (!TextUtils.isEmpty(advertisement.flagColor)) {
            // Any exception from Color.parseColor, such as for an unknown color name or malformed
            // hex, is logged and mapped to -1.
            try {
                color = Color.parseColor(advertisement.flagColor);
            } catch (Exception e) {
                color = -1;
                LogUtil2.error("AdvertisementLog", "Can't parse color : "
                        + advertisement.flagColor + " for AdCard " + advertisement);
            }
        }
        return color;
    }

    /**
     * onAdEvent calls this after advertisement and the shared text views are set, and before the
     * tag and logo are styled, so implementations can read the new card.
     */
    public abstract void bindTemplate();

    @Override
    public void onAdEvent(AdvertisementCard card, String extra) {
        // Holders are reused across cards, so the controller is reset before it receives the new
        // card.
        reportHelper.reset();
        reportHelper.setAdCard(card);
        this.advertisement = card;

        // Set to -1 on every bind, by writing into the card object itself.
        this.advertisement.startAppStoreStatus = -1;

        // The card becomes the item view's default tag, which is separate from the keyed
        // ad_view_report tag.
        itemView.setTag(this.advertisement);
        if (null != toggleButton) {
            // The toggle is shown only for the templates listed in isSpecialTemplate.
            if (isSpecialTemplate()) {
                toggleButton.setVisibility(View.VISIBLE);
            } else {
                toggleButton.setVisibility(View.GONE);
            }
        }

        if (source != null) {
            source.setTextSize(getSourceTextSize());
            // The text is cleared first so a reused holder does not keep the previous card's
            // source. A source that is empty or only whitespace leaves the view blank.
            source.setText("");
            if (!TextUtils.isEmpty(this.advertisement.getSource()) && !TextUtils.isEmpty(this.advertisement.getSource().trim())) {
                source.setText(this.advertisement.getSource());
            }
        }

        if (null != title) {
            // The title falls back to the summary. When both are empty, the view is hidden.
            if (TextUtils.isEmpty(((Card) advertisement).title)) {
                if (!TextUtils.isEmpty(advertisement.summary)) {
                    title.setVisibility(View.VISIBLE);
                    title.setText(advertisement.summary);
                } else {
                    title.setVisibility(View.GONE);
                }
            } else {
                title.setVisibility(View.VISIBLE);
                title.setText(((Card) advertisement).title);
            }
        }

        // The count view shows actionDescription when it is present and is hidden otherwise.
        if (null != countView && !TextUtils.isEmpty(advertisement.actionDescription)) {
            countView.setText(advertisement.actionDescription);
            countView.setVisibility(View.VISIBLE);
        } else if (null != countView) {
            countView.setVisibility(View.GONE);
        }
        bindTemplate();
        if (null != tag) {
            // With noAdTag, the tag is hidden and the source loses its left padding. Otherwise the
            // source gets a left padding of 9 density-independent pixels, for example 27 px at
            // density 3.0.
            if (advertisement.noAdTag) {
                tag.setVisibility(View.GONE);
                if (source != null) {
                    source.setPadding(0, source.getPaddingTop(), source.getPaddingRight(),
                            source.getPaddingBottom());
                }
            } else {
                tag.setVisibility(View.VISIBLE);
                if (source != null) {
                    source.setPadding((int) (ScreenUtil.getDensity() * 9.0F),
                            source.getPaddingTop(), source.getPaddingRight(),
                            source.getPaddingBottom());
                }
                // A missing tag text is replaced by the ad_default_tag string and stored back into
                // the card, so later binds of the same card find it already set.
                if (TextUtils.isEmpty(advertisement.adTag)) {
                    advertisement.adTag = itemView.getResources().getString(R.string.ad_default_tag);
                }
                tag.setText(advertisement.adTag);
                if (!noTagStyle) {
                    // With AdConfig enabled, the tag uses an 11-based size, zero padding,
                    // wrap-content width and match-parent height, and applyTagBackground removes
                    // its background. Otherwise it uses a 9-based size and a stroked background.
                    if (AdConfig.isEnabled()) {
                        tag.setTextSize(FontSizeManager.scaleTextSize(11.0F));
                        tag.setPadding(0, 0, 0, 0);
                        final ViewGroup.LayoutParams layoutParams = tag.getLayoutParams();
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        tag.setLayoutParams(layoutParams);
                    } else {
                        tag.setTextSize(FontSizeManager.scaleTextSize(9.0F));
                    }
                    applyTagBackground();
                    // A flag color that is missing or cannot be parsed keeps the tag's current
                    // text color.
                    if (parseFlagColor() != -1) {
                        tag.setTextColor(parseFlagColor());
                    }
                }
            }
        }

        // Tencent is checked before Baidu; any other ad hides the logo.
        if (ThirdAdData.isTencentAd(advertisement) && null != logoView) {
            logoView.setVisibility(View.VISIBLE);
            logoView.setImageResource(R.drawable.ad_tencent_logo);
        } else if (ThirdAdData.isBaiDuAd(advertisement) && null != logoView) {
            logoView.setVisibility(View.VISIBLE);
            logoView.setImageResource(R.drawable.ad_baidu_logo);
        } else {
            if (null != logoView) {
                logoView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requires tag to be non-null; onAdEvent calls this only inside its tag null check.
     */
    public final void applyTagBackground() {
        // mutate() gives this tag its own drawable state, so setting the stroke does not change
        // other views that use the ad_dynamic_tag resource.
        GradientDrawable tagBackground = (GradientDrawable) itemView.getResources().getDrawable(R.drawable.ad_dynamic_tag).mutate();
        if (AdConfig.isEnabled()) {
            tagBackground = null;
        } else {
            tagBackground.setStroke(1, parseFlagColor());
        }
        // setBackground exists from API 16; older devices use setBackgroundDrawable instead.
        if (Build.VERSION.SDK_INT >= 16) {
            tag.setBackground(tagBackground);
        } else {
            tag.setBackgroundDrawable(tagBackground);
        }
    }

    /**
     * The bottom divider is shown while muted and hidden otherwise; nothing happens if the layout
     * has no such view.
     */
    @Override
    public void onMuteChanged(boolean mute) {

        if (bottomDivider == null) {
            return;
        }

        if (mute) {
            bottomDivider.setVisibility(View.VISIBLE);
        } else {
            bottomDivider.setVisibility(View.GONE);
        }

    }

    /**
     * The middle divider is shown while playing and hidden otherwise; nothing happens if the
     * layout has no such view.
     */
    @Override
    public void onPlayingChanged(boolean playing) {

        if (middleDivider == null) {
            return;
        }

        if (playing) {
            middleDivider.setVisibility(View.VISIBLE);
        } else {
            middleDivider.setVisibility(View.GONE);
        }
    }

    // Templates that show the toggle button
    public final boolean isSpecialTemplate() {
        // With no card bound, the template is -1, which matches none of the listed values, so the
        // method returns false.
        int template = (advertisement == null) ? -1 : advertisement.getTemplate();

        return template == 103 ||
                template == 104 ||
                template == 121 ||
                template == 122 ||
                template == 124 ||
                template == 125 ||
                template == 126 ||
                template == 131 ||
                template == 140;
    }


    @Override
    public void onClick(View v) {
        clearReports();
        // The toggle button is identified by its id; any other clicked view, in practice the item
        // itself, counts as an ad click.
        if (v.getId() == R.id.btnToggle) {
            showFeedback(toggleButton);
        } else {
            handleAdClick();
        }
    }


    /**
     * The sticky subscription, once this holder is registered, delivers on the main thread the
     * latest event of this type, including one posted before registration. Only a DownloadEvent is
     * handled and then removed from the sticky store, so later subscribers do not receive it
     * again. Other IBaseAdEvent types are ignored and stay sticky.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(IBaseAdEvent event) {
        if (event instanceof DownloadEvent) {
            handleAdEvent((DownloadEvent) event);
            EventBus.getDefault().removeStickyEvent(event);
        }
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN and ACTION_UP are recorded; moves and cancels leave the last values in
        // place. Returning false leaves the event unconsumed, so the view's normal click handling,
        // and with it onClick, still runs.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                downX = (int) event.getX();
                downY = (int) event.getY();
                downTime = System.currentTimeMillis();

                break;
            case MotionEvent.ACTION_UP:

                upX = (int) event.getX();
                upY = (int) event.getY();
                upTime = System.currentTimeMillis();

                break;
        }
        return false;
    }


    public AdCardBase getAdHelper(AdvertisementCard advertisement) {
        if (null == adHelper) {
            adHelper = AdCardBase.create(advertisement);
        } else {
            adHelper.bind(advertisement);
        }
        return adHelper;
    }

    /**
     * The feedback is anchored at the given view, which in this class is the toggle button, and
     * applies to the currently bound card.
     */
    public final void showFeedback(View view) {
        // On a dislike result, the ad id is recorded as deleted and an AdActionEvent is posted. A
        // report is sent only when the result asks for one.
        new AdDislikeProvider().showDislikeFeedback(view.getContext(), advertisement, view, new ResultCallback15<TextHolder>() {
            @Override
            public void onResult(TextHolder re) {
                FloatingAdManager2.getInstance().addDeletedAid(advertisement.getAid());
                EventBus.getDefault().post(new AdActionEvent(advertisement));
                if (re.isEnabled()) {
                    AdReporter.reportDislike(advertisement, re.getLabel(), re.getText());
                }
            }
        });
    }

    /**
     * Applies a download update to the currently bound card; the sticky event handler calls it on
     * the main thread.
     */
    public void handleAdEvent(DownloadEvent downloadEvent) {
        AdDownloadBinder.applyDownloadUpdate(advertisement, downloadEvent);
    }
}
