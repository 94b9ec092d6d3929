/*
 * Base view holder for feed ad cards. bindAd stores the card, swaps the bottom panel when its type
 * changes, fills title, source, date, tag, count and third-party logo, then reaches the subclass
 * bindContent through reportExposure. onAttach registers with EventBus and adds layout and scroll
 * listeners that measure how much of the item is visible and drive AdDisplayController and the
 * exposure tracker; onDetach undoes this through destroy. onTouch records the touch that
 * buildAdParams packs for the click path, which reports and then opens or dismisses the ad through
 * a reused AdCardBase helper.
 */
package com.wellatro.ad.ui.feed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.CallSuper;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.ThirdAdData;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.video.VideoManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AdActionHandler;
import unnamed.AdCardBase;
import unnamed.AdCardCallback;
import unnamed.AdCardListener;
import unnamed.AdConfig;
import unnamed.AdDisplayController;
import unnamed.AdDownloadButtonPresenter;
import unnamed.AdDownloadBinder;
import unnamed.AdImageLayoutUtils;
import unnamed.AdPanelInflater;
import unnamed.AdStatsRecord;
import unnamed.AdViewFactory;
import unnamed.BaseViewHolder5;
import unnamed.DateUtils;
import unnamed.DownloadEvent;
import unnamed.FontSizeManager;
import unnamed.LogUtil2;
import unnamed.NightModePrefs;
import unnamed.PaddingAdjuster;
import unnamed.PushNewsConfig;
import unnamed.ScreenUtil;

public abstract class AdBaseViewHolder extends BaseViewHolder5<AdvertisementCard, AdCardCallback>
    implements View.OnClickListener, View.OnTouchListener, AdCardListener, AdActionHandler, FontSizeManager.FontSizeListener {
  public AdvertisementCard ad;
  public AdDownloadButtonPresenter adExposureTracker;
  public TextView tagView;
  public TextView countView;
  public View shareButton;
  public View bottomPanel;
  public TextView dateView;
  public TextView titleView;
  public TextView sourceView;
  public View middleDivider;
  public AdCardCallback adCallback;
  public ImageView thirdAdLogo;
  public AdDisplayController adReporter;
  public AdCardBase adActionHelper;
  /**
   * Set once the exposure tracker has been bound to the current card, so reportExposure and the
   * scroll listener bind it only once; cleared by destroy and when a card with a different aid is
   * bound.
   */
  public boolean reportSent;
  public long touchUpTime;
  /**
   * Panel type of the inflated bottom panel; bindAd re-inflates the panel whenever this differs
   * from the type of the incoming card.
   */
  public int adLayoutType = AdPanelInflater.TYPE_UNKNOWN;
  public long touchDownTime;
  /**
   * Until onTouch records a touch, these coordinates stay -999 and buildAdParams passes that value
   * on.
   */
  public int touchUpX = -999;
  public int touchUpY = -999;
  public int touchDownX = -999;
  public int touchDownY = -999;
  public View adPanelContainer;
  /**
   * When true, bindAdContent sets the tag's text and visibility but leaves its size, color,
   * padding and background alone.
   */
  public boolean skipTagStyle = false;
  public View.OnClickListener maskClickListener;

  public AdBaseViewHolder(ViewGroup parent, int layoutId) {
    super(parent, layoutId);

    init();
  }

  /**
   * Fires every display report on adReporter; onClick calls this before onAdDismissed, so a click
   * is reported before the ad is opened or dismissed.
   */
  @Override
  public void onAdDisplayed() {
    adReporter.reportAd();
    adReporter.reportNonTencentAd();
    adReporter.showAd();
    adReporter.showTencentAd();
  }

  /**
   * Third-party ads are opened with a view built from the card and the touch record from
   * buildAdParams; other ads go to the helper's dismiss. Nothing happens before a card is bound.
   */
  @Override
  public void onAdDismissed() {
    if (ad != null) {
      if (ThirdAdData.isThirdAd(ad)) {
        createAdViewHolder(ad).openAd(getContext4(), AdViewFactory.createAdView(getContext4(),
            ad, buildAdParams()));
      } else {
        createAdViewHolder(ad).dismiss(getContext4());
      }
    }
  }

  /**
   * Autoplay needs the card's flag, no ad video already playing, and either a network label of
   * wifi (compared ignoring case) or a hidden cover.
   */
  public boolean isVideoAutoPlay() {
    boolean isWifi = "wifi".equalsIgnoreCase(PushNewsConfig.getNetworkLabel());
    return ad != null && ad.videoAutoPlay && !VideoManager.getInstance().isAdPlaying() &&
        (isWifi || VideoManager.getInstance().isCoverHidden());
  }

  /**
   * Undoes onAttach: detaches both visibility listeners, clears the exposure flag and the reporter
   * so a later attach reports again, unregisters from EventBus and releases the action helper.
   */
  public void destroy() {
    itemView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    itemView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
    reportSent = false;
    adReporter.reset();
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    if (adActionHelper != null) {
      adActionHelper.release();
    }
  }

  /**
   * The record receives the last touch-down and touch-up coordinates, the item's current width and
   * height, and both touch timestamps, handed to the setters in this order; coordinates never
   * touched stay -999.
   */
  public AdStatsRecord buildAdParams() {
    AdStatsRecord params = new AdStatsRecord();
    params.setAdType(touchDownX);
    params.setCardPosition(touchDownY);
    params.setChannelId(touchUpX);
    params.setItemPosition(touchUpY);
    params.setDuration(itemView.getWidth());
    params.setCount(itemView.getHeight());
    params.setStartTime(touchDownTime);
    params.setEndTime(touchUpTime);
    return params;
  }

  /**
   * Panel width minus the tag and source widths, a missing tag or source counting as zero, and 0
   * when there is no panel. Widths are only real after layout, which is why the date check runs in
   * onGlobalLayout.
   */
  public float getAvailableTextWidth() {
    float ret = 0;
    if (bottomPanel != null) {
      ret = bottomPanel.getWidth();
      if (tagView != null) {
        ret = ret - tagView.getWidth();
      }
      if (sourceView != null) {
        ret = ret - sourceView.getWidth();
      }
    }
    return ret;
  }

  /**
   * Video-channel cards use 14 before font scaling, all others 12.
   */
  public float getSourceTextSize() {
    boolean b = AdPanelInflater.isVideoChannelCard(ad);
    return FontSizeManager.getScaledSize(b ? 14 : 12);
  }

  /**
   * Later rules override earlier ones: the night or day default, then the highlight color, then
   * the card's flagColor if it parses; an unparseable flagColor is logged and the previous color
   * kept.
   */
  public int getTagColor() {
    int color = NightModePrefs.getInstance().isNightMode() ? getResources3().getColor(R.color.ad_other_text_nt) :
        getResources3().getColor(R.color.ad_other_text);

    if (isTagHighlighted()) {
      color = getResources3().getColor(R.color.ad_tag_text_ns);
    }
    if (!TextUtils.isEmpty(ad.flagColor)) {
      try {
        color = Color.parseColor(ad.flagColor);
      } catch (Exception e) {
        LogUtil2.warn("AdvertisementLog", "Can't parse color : " + ad.flagColor + " for AdCard " + ad);
      }
    }
    return color;
  }

  /**
   * Subclasses override this to switch tag, source and date to the highlight color; here it is
   * always false.
   */
  public boolean isTagHighlighted() {
    return false;
  }

  /**
   * Hides the date when it is empty, formats to null or empty, or does not fit. Example: at
   * density 2 the 10dp margin is 20px, and glyph widths summing to 80px give 100, so an available
   * width of 90 hides it. A highlighted tag hides it regardless, and with no bottom panel the
   * available width is 0, so any date is hidden.
   */
  public boolean shouldHideDate() {
    if (TextUtils.isEmpty(ad.date)) {
      return true;
    }
    String date = DateUtils.formatDate(ad.date, getContext4(), 0L);
    if (date != null && !date.isEmpty()) {
      float len = 10 * ScreenUtil.getDensity();
      Paint paint = dateView.getPaint();
      float[] widths = new float[date.length()];
      paint.getTextWidths(date, widths);
      for (int i = 0; i < date.length(); i++) {
        len += widths[i];
      }
      return len > getAvailableTextWidth() || isTagHighlighted();
    }
    return true;
  }

  /**
   * Runs from the base constructor, so bindViews and getTrackType are called before any subclass
   * constructor body; the font-size listener is registered last.
   */
  public final void init() {
    adReporter = new AdDisplayController();
    itemView.setTag(R.id.ad_view_report, adReporter);
    if (!itemView.isInEditMode()) {
      NightModePrefs.getInstance().isNightMode();
      ScreenUtil.getDensityScale();
    }

    middleDivider = findView(R.id.middleDivider);
    if (middleDivider != null) {
      middleDivider.setVisibility(View.GONE);
    }
    // A mask from the layout hides itself on click and then forwards the click; applyMaskState
    // builds an equivalent overlay when the layout has none.
    adMask = findView(R.id.ad_mask);
    if (adMask != null) {
      adMask.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          refreshMask(true);
          if (maskClickListener != null) {
            maskClickListener.onClick(v);
          }
        }
      });
    }
    titleView = (TextView) findView(R.id.title);
    thirdAdLogo = (ImageView) findView(R.id.third_ad_logo);
    adPanelContainer = findView(R.id.bottom_ad_panel);
    bindViews();
    // -1 leaves the padding alone, 2 applies the outer padding, and any other value, 1 by default,
    // the inner padding.
    switch (getTrackType()) {
      case -1:
        // nothing to do.
        break;
      case 2:
        PaddingAdjuster.getInstance().applyPadding(itemView);
        break;
      default:
        PaddingAdjuster.getInstance().applyInnerPadding(itemView);
        break;
    }
    FontSizeManager.addListener(this);
  }

  /**
   * Looks up the views that live in the bottom panel; replaceAdContainerView calls it again after
   * swapping the panel so these fields point at the new children.
   */
  public void bindViews() {
    bottomPanel = findView(R.id.bottom_ad_panel);
    shareButton = findView(R.id.shareBtn);
    tagView = (TextView) findView(R.id.tag);
    sourceView = (TextView) findView(R.id.source);
    countView = (TextView) findView(R.id.txtCount);
    dateView = (TextView) findView(R.id.date);
  }

  /**
   * Reads ad throughout, so the card must already be set, as bindAd does before calling this. The
   * title falls back to the summary and is hidden when both are empty.
   */
  public void bindAdContent() {
    final float dateTextSize = FontSizeManager.getScaledSize(12);

    if (titleView != null) {
      titleView.setTextSize(FontSizeManager.getTextSize());
      if (!TextUtils.isEmpty(((Card) ad).title)) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(((Card) ad).title);
      } else if (!TextUtils.isEmpty(ad.summary)) {
        titleView.setVisibility(View.VISIBLE);
        titleView.setText(ad.summary);
      } else {
        titleView.setVisibility(View.GONE);
      }
    }
    if (sourceView != null) {
      sourceView.setTextSize(getSourceTextSize());
      if (isTagHighlighted() && !AdPanelInflater.isVideoChannelCard(ad)) {
        sourceView.setTextColor(getResources3().getColor(R.color.ad_tag_text_ns));
      }
      // Cleared first so a recycled holder does not keep the previous card's source when the new
      // one is empty or only whitespace.
      sourceView.setText("");
      if (!TextUtils.isEmpty(ad.getSource()) && !TextUtils.isEmpty(ad.getSource().trim())) {
        sourceView.setText(ad.getSource());
      }
    }
    // Optimize: get AvailableTextWidth to decide whether to show date view.
    // As all layout params are computed during layout process, so we should call
    // getAvailableTextWidth in onGlobalLayout
    if (bottomPanel != null) {
      // The listener removes itself after its first run, so each bind sizes and formats the date
      // once.
      bottomPanel.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          if (dateView != null) {
            dateView.setTextSize(dateTextSize);
            if (isTagHighlighted()) {
              dateView.setTextColor(resourcesOf(AdBaseViewHolder.this).getColor(R.color.ad_tag_text_ns));
            }
            if (shouldHideDate()) {
              dateView.setVisibility(View.GONE);
            } else {
              dateView.setVisibility(View.VISIBLE);
              dateView.setText(DateUtils.formatDate(ad.date, contextOf(AdBaseViewHolder.this), 0L));
            }
          }
          if (Build.VERSION.SDK_INT >= 16) {
            bottomPanel.getViewTreeObserver().removeOnGlobalLayoutListener(this);
          } else {
            bottomPanel.getViewTreeObserver().removeGlobalOnLayoutListener(this);
          }
        }
      });
    }

    // Video-channel cards skip all tag handling.
    if (!AdPanelInflater.isVideoChannelCard(ad)) {
      if (tagView != null) {
        // Without a tag the source loses its left padding; with one it gets 9dp of left padding.
        if (ad.noAdTag) {
          tagView.setVisibility(View.GONE);
          if (sourceView != null) {
            sourceView.setPadding(0, sourceView.getPaddingTop(), sourceView.getPaddingRight(), sourceView.getPaddingBottom());
          }
        } else {
          tagView.setVisibility(View.VISIBLE);
          if (sourceView != null) {
            sourceView.setPadding((int) (9 * ScreenUtil.getDensityScale()), sourceView.getPaddingTop(),
                sourceView.getPaddingRight(), sourceView.getPaddingBottom());
          }
          // An empty tag is replaced by the default tag string, and that value is written back to
          // the card.
          ad.adTag = TextUtils.isEmpty(ad.adTag) ? getResources3().getString(R.string.ad_default_tag) : ad.adTag;
          tagView.setText(ad.adTag);
          if (!skipTagStyle) {
            tagView.setTextSize(dateTextSize);
            tagView.setTextColor(getTagColor());
            // With AdConfig enabled the tag wraps its text at full height with no padding and,
            // through applyTagBackground, no background; otherwise its text shrinks to a scaled 9
            // and it gets an outline stroked in the tag color.
            if (AdConfig.isEnabled()) {
              tagView.setPadding(0, 0, 0, 0);
              ViewGroup.LayoutParams params = tagView.getLayoutParams();
              params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
              params.height = ViewGroup.LayoutParams.MATCH_PARENT;
              tagView.setLayoutParams(params);
            } else {
              tagView.setTextSize(FontSizeManager.getScaledSize(9));
            }
            applyTagBackground();
          }
        }
      }

    }

    if (countView != null) {
      String count = "";
      // mutuallyCount wins over actionDescription; the count view hides when the chosen text is
      // empty.
      if (!TextUtils.isEmpty(ad.mutuallyCount)) {
        count = ad.mutuallyCount;
      } else {
        count = ad.actionDescription;
      }
      if (!TextUtils.isEmpty(count)) {
        countView.setText(count);
        countView.setVisibility(View.VISIBLE);
      } else {
        countView.setVisibility(View.GONE);
      }
    }

    // Tencent is checked before Baidu; a card that is neither hides the logo.
    if (ThirdAdData.isTencentAd(ad) && thirdAdLogo != null) {
      thirdAdLogo.setVisibility(View.VISIBLE);
      thirdAdLogo.setImageResource(R.drawable.ad_tencent_logo);
    } else if (ThirdAdData.isBaiDuAd(ad) && thirdAdLogo != null) {
      thirdAdLogo.setVisibility(View.VISIBLE);
      thirdAdLogo.setImageResource(R.drawable.ad_baidu_logo);
    } else if (thirdAdLogo != null) {
      thirdAdLogo.setVisibility(View.GONE);
    }
  }

  public void applyTagBackground() {
    // mutate() gives this tag its own drawable state, so setting the stroke does not change other
    // users of the same resource; when AdConfig is enabled the drawable is dropped and the
    // background cleared.
    GradientDrawable drawable = (GradientDrawable) getResources3().getDrawable(R.drawable.ad_dynamic_tag).mutate();
    if (AdConfig.isEnabled()) {
      drawable = null;
    } else {
      drawable.setStroke(1, getTagColor());
    }

    if (Build.VERSION.SDK_INT >= 16) {
      tagView.setBackground(drawable);
    } else {
      tagView.setBackgroundDrawable(drawable);
    }
  }

  /**
   * Hook for card-specific views, called through reportExposure on every bind, after
   * bindAdContent.
   */
  public abstract void bindContent();

  /**
   * Binds the tracker at most once per card, with source feed, then always runs bindContent. The
   * scroll listener can also do the binding, without setting a source.
   */
  public void reportExposure() {
    if (adExposureTracker != null && this.ad != null && !this.reportSent) {
      adExposureTracker.bindAd(this.ad, this.adReporter);
      adExposureTracker.setSource("feed");
      reportSent = true;
    }
    bindContent();
  }

  @Override
  public void onAttach() {
    super.onAttach();
    // Registering delivers any pending sticky download event to onEventMainThread at once.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    itemView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    itemView.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
  }

  @Override
  public void onClick(View v) {
    onAdDisplayed();
    onAdDismissed();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Unsubscribe from the downloadEvent
    destroy();
  }

  /**
   * Only DownloadEvent is handled; it is removed as a sticky event after being applied, so later
   * registrations do not receive it again.
   */
  @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
  public void onEventMainThread(IBaseAdEvent event) {
    if (event != null && event instanceof DownloadEvent) {
      dispatchAdEvent((DownloadEvent) event);
      EventBus.getDefault().removeStickyEvent(event);
    }
  }

  @Override
  public void onFontSizeChange() {
    if (titleView != null) {
      titleView.setTextSize(FontSizeManager.getTextSize());
    }
  }

  /**
   * Returning false leaves the event to the view, so click handling still runs after the
   * coordinates are recorded.
   */
  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        touchDownX = (int) event.getX();
        touchDownY = (int) event.getY();
        touchDownTime = System.currentTimeMillis();
        break;
      case MotionEvent.ACTION_UP:
        touchUpX = (int) event.getX();
        touchUpY = (int) event.getY();
        touchUpTime = System.currentTimeMillis();
        break;
    }
    return false;
  }

  private static Resources resourcesOf(AdBaseViewHolder adBaseViewHolder) {
    return adBaseViewHolder.getResources3();
  }

  private static Context contextOf(AdBaseViewHolder adBaseViewHolder) {
    return adBaseViewHolder.getContext4();
  }

  /**
   * Binds the exposure tracker the first time the item's top edge is above the bottom of the
   * screen, then removes itself; until then it checks on every scroll.
   */
  public final ViewTreeObserver.OnScrollChangedListener scrollListener = new ViewTreeObserver.OnScrollChangedListener() {
    @Override
    public void onScrollChanged() {
      int deviceHeight = ScreenUtil.getScreenHeight();
      int[] location = new int[2];
      itemView.getLocationOnScreen(location);
      if (location[1] < deviceHeight) {
        if (adExposureTracker != null && ad != null && !reportSent) {
          adExposureTracker.bindAd(ad, adReporter);
          reportSent = true;
        }
        itemView.getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
      }
    }
  };
  /**
   * Runs once per attach, removing itself first. Exposure is the visible height as a percentage of
   * the measured height, 0 when that height is 0. Example: 120px visible of 200px gives 60, which
   * schedules the Tencent show after 1000 ms, the general show after viewExposeTime seconds, and
   * fires both reports; 30 would skip only the Tencent schedule.
   */
  public final ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
    @Override
    public void onGlobalLayout() {
      int[] location = new int[2];
      itemView.getLocationOnScreen(location);

      itemView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
      if (adReporter == null) {
        return;
      }
      Rect rect = new Rect();
      double visibleRect = 0;
      if (itemView.getGlobalVisibleRect(rect)) {
        visibleRect = rect.height();
      }
      double deviceHeight = itemView.getMeasuredHeight();
      double expose = 0;
      if (deviceHeight != 0) {
        expose = visibleRect / deviceHeight * 100;
      }
      if (expose > 50) {
        adReporter.scheduleTencentShow(1000);
      }

      if (expose > 0) {
        adReporter.scheduleShow(AdConfig.getInstance().getViewExposeTime() * 1000);
        adReporter.reportAd();
        adReporter.reportNonTencentAd();
      }
      // Applies a mask state that applyMaskState stored while the item still had zero height.
      refreshMask(pendingMaskHidden);
    }
  };
  public boolean pendingMaskHidden;
  /**
   * refreshMask does nothing while this is false, its default value.
   */
  public boolean maskEnabled;

  /** The holders' name for BaseViewHolder5.getContext4. */
  public Context getContext() {
    return getContext4();
  }

  public Resources getResources() {
    return getResources3();
  }

  /** The adapters bind through BaseViewHolder5.bind; ad holders override bindAd. */
  @Override
  public void bind(AdvertisementCard model, AdCardCallback adCallback) {
    bindAd(model, adCallback);
  }

  /**
   * Order matters: the panel is swapped first so bindViews refreshes the fields bindAdContent
   * writes, and a card with a different aid resets the reporter and exposure flag so it is
   * reported on its own.
   */
  @CallSuper
  public void bindAd(AdvertisementCard model, AdCardCallback adCallback) {
    if (adLayoutType != AdPanelInflater.getPanelType(model)) {
      replaceAdContainerView(model);
    }
    if (this.ad != null && this.ad.getAid() != model.getAid()) {
      adReporter.reset();
      reportSent = false;
    }
    this.ad = model;
    this.adCallback = adCallback;
    itemView.setTag(ad);
    adReporter.setAdCard(this.ad);
    this.ad.startAppStoreStatus = -1;

    bindAdContent();
    reportExposure();

    // The listener reads adCallback and ad when clicked, so it follows later binds.
    if (shareButton != null) {
      shareButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          AdCardCallback callback = AdBaseViewHolder.this.adCallback;
          if (callback != null) {
            callback.onAdClick(ad);
          }
        }
      });
    }
    itemView.setOnClickListener(this);
    itemView.setOnTouchListener(this);
  }

  /**
   * 1 selects the inner padding in init.
   */
  public int getTrackType() {
    return 1;
  }

  public void setMaskClickListener(View.OnClickListener maskClickListener) {
    this.maskClickListener = maskClickListener;
  }

  /**
   * One helper per holder: created on first use and rebound to the given card on later calls.
   */
  @Override
  public AdCardBase createAdViewHolder(AdvertisementCard ad) {
    if (adActionHelper == null) {
      adActionHelper = AdCardBase.create(ad);
    } else {
      adActionHelper.bind(ad);
    }
    return adActionHelper;
  }

  public void loadImage(YdNetworkImageView imageView, String imageUrl, int widthInDp) {
    AdImageLayoutUtils.loadImage(imageView, imageUrl, widthInDp);
  }

  public void dispatchAdEvent(DownloadEvent event) {
    AdDownloadBinder.applyDownloadUpdateToCallback(ad, this.adExposureTracker, event);
  }

  /**
   * Only a FrameLayout container is re-inflated and given this holder as click and touch listener;
   * adLayoutType and the view fields are updated either way.
   */
  public final void replaceAdContainerView(AdvertisementCard ad) {
    if (adPanelContainer instanceof FrameLayout) {
      ((FrameLayout) adPanelContainer).removeAllViews();
      View container = AdPanelInflater.inflatePanel(getContext4(), ad);
      ((FrameLayout) adPanelContainer).addView(container);
      adPanelContainer.setOnClickListener(this);
      adPanelContainer.setOnTouchListener(this);
    }
    adLayoutType = AdPanelInflater.getPanelType(ad);
    bindViews();
  }

  /**
   * Title and source are recolored on every call. Before the item has a height the request is only
   * stored in pendingMaskHidden. A ConstraintLayout item without a mask gets a new full-width
   * overlay as tall as the item; any other item type without one stays unmasked.
   */
  public final void applyMaskState(boolean hideMask) {
    if (titleView instanceof YdTextView) {
      ((YdTextView) titleView).addStableAttrs(new long[]{2L});
      titleView.setTextColor(getResources3().getColor(R.color.ad_title_nt));
    }
    if (sourceView instanceof YdTextView) {
      ((YdTextView) sourceView).addStableAttrs(new long[]{2L});
      sourceView.setTextColor(getResources3().getColor(R.color.ad_tag_text_ns));
    }
    if (itemView != null && itemView.getHeight() != 0) {
      if (adMask == null && itemView instanceof ConstraintLayout) {
        adMask = new View(getContext4());
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, itemView.getHeight());
        adMask.setLayoutParams(layoutParams);
        adMask.setBackgroundColor(getResources3().getColor(R.color.black_b3000000));
        adMask.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            refreshMask(true);
            if (maskClickListener != null) {
              maskClickListener.onClick(v);
            }
          }
        });
        ((ConstraintLayout) itemView).addView(adMask);
      }
      if (adMask == null) {
        return;
      }
      if (hideMask) {
        adMask.setVisibility(View.GONE);
      } else {
        adMask.setVisibility(View.VISIBLE);
      }
    } else {
      pendingMaskHidden = hideMask;
    }
  }

  public void refreshMask(boolean hideMask) {
    if (maskEnabled) {
      applyMaskState(hideMask);
    }
  }

  public View adMask;

}
