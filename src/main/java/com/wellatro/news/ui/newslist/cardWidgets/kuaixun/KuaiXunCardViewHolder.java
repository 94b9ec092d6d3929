/*
 * RecyclerView holder for a dated content card with a title, a date header or dot, the time, the
 * source and a collapsible summary. bind fills the views from a ContentCard. It uses the adapter
 * position and the CardLikeController to decide whether a date header is needed, and the
 * controller's liked state to decide whether the summary starts expanded. Tapping the item toggles
 * that state and animates the summary height. Tapping the summary marks the title as read, then
 * runs the base click handling.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.ReadStateTitleView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardLikeController;
import unnamed.ColorParser2;
import unnamed.NightModePrefs;

/**
 * 快讯卡片类型
 */

public class KuaiXunCardViewHolder extends NewsBaseViewHolder<ContentCard, CardLikeController> {
  public final ReadStateTitleView titleView;
  public final YdImageView dotView;
  public final YdLinearLayout dateLayout;
  public final YdTextView dayView;
  public final YdTextView monthView;
  public final YdTextView summaryView;
  public final YdTextView timeView;
  public final YdTextView labelView;
  public final YdTextView switchView;

  public String monthText = "";
  public String dayText = "";
  public String timeText = "";
  /**
   * Holds the running height animation. It is cancelled before a new one starts and on every bind.
   */
  public ValueAnimator heightAnimator;
  /**
   * Measured summary height in pixels; 0 means it must be measured again. bind resets it to 0 for
   * each new card.
   */
  public int summaryHeight;

  /**
   * Looks up the child views once. The summary uses this holder as its click listener, so onClick
   * can match summary taps by id.
   */
  public KuaiXunCardViewHolder(ViewGroup parent) {
    super(parent, R.layout.card_kuaixun, new CardLikeController());
    titleView = (ReadStateTitleView) findView(R.id.news_title);
    dotView = (YdImageView) findView(R.id.ivDot);
    dateLayout = (YdLinearLayout) findView(R.id.llDateLayout);
    dayView = (YdTextView) findView(R.id.tvDay);
    monthView = (YdTextView) findView(R.id.tvMonth);
    summaryView = (YdTextView) findView(R.id.tvSummary);
    summaryView.setOnClickListener(this);
    timeView = (YdTextView) findView(R.id.tvTime);
    labelView = (YdTextView) findView(R.id.tvLabel);
    switchView = (YdTextView) findView(R.id.tvSwitch);
  }

  /**
   * Resets the summary to the plain text first, so reapplying the suffix leaves a single suffix
   * instead of adding another to text that already has one.
   */
  public void onThemeChanged(boolean isNight) {
    summaryView.setText(item.summary);
    updateNightMode();
  }

  /**
   * Appends the source string after the current summary and colours the four characters that
   * follow the original text. It works on whatever text is set, so callers must set the plain
   * summary first.
   */
  public final void applySummarySuffix(boolean isNightModeOn) {
    int suffixColorId = isNightModeOn ? R.color.search_hint_header_nt : R.color.search_hint_header;
    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(summaryView.getText() + getResources().getString(R.string.doc_view_source));
    spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(suffixColorId)),
            summaryView.getText().toString().length(),
            summaryView.getText().toString().length() + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
    summaryView.setText(spannableStringBuilder);
  }

  public final void setDateLayoutVisible(boolean visible) {
    if (visible) {
      dateLayout.setVisibility(View.VISIBLE);
      dotView.setVisibility(View.GONE);
    } else {
      dateLayout.setVisibility(View.GONE);
      dotView.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Liked means expanded. Animated changes go through expandSummary or collapseSummary, while
   * immediate ones set visibility directly. The immediate expand restores WRAP_CONTENT because a
   * finished collapse leaves the layout height at 0. The arrow gets bounds because
   * setCompoundDrawables draws nothing without them.
   */
  public final void updateExpandSwitch(boolean smoothChange) {
    Drawable drawable;
    if (actionHelper.isLiked(item)) {
      switchView.setText("\u6536\u8d77");
      drawable = getResources().getDrawable(R.drawable.up);
      if (smoothChange) {
        expandSummary();
      } else {
        summaryView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        summaryView.setVisibility(View.VISIBLE);
      }
    } else {
      switchView.setText("\u5c55\u5f00");
      drawable = getResources().getDrawable(R.drawable.down);
      if (smoothChange) {
        collapseSummary();
      } else {
        summaryView.setVisibility(View.GONE);
      }
    }

    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
    switchView.setCompoundDrawables(null, null, drawable, null);
  }

  /**
   * Cancelling a running collapse fires its end listener, which hides the summary. This
   * animation's start listener then makes it visible again.
   */
  public final void expandSummary() {
    if (heightAnimator != null) {
      heightAnimator.cancel();
    }

    if (summaryHeight == 0) {
      View parent = (View) summaryView.getParent();
      // The width limit is the parent's width minus both paddings, and the height is unbounded, so
      // even a hidden or 0-high summary reports its full wrapped height.
      summaryView.measure(View.MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), View.MeasureSpec.AT_MOST),
          View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
      summaryHeight = summaryView.getMeasuredHeight();
    }
    // Grows the height from 0 to the measured value over 300 ms, requesting a layout on each
    // frame.
    heightAnimator = ValueAnimator.ofInt(0, summaryHeight).setDuration(300);
    heightAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationStart(Animator animation) {
        summaryView.setVisibility(View.VISIBLE);
      }
    });
    heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        summaryView.getLayoutParams().height = (int) animation.getAnimatedValue();
        summaryView.requestLayout();
      }

    });
    heightAnimator.start();
  }

  public final void collapseSummary() {
    if (heightAnimator != null) {
      heightAnimator.cancel();
    }

    // With no stored height it falls back to the height measured in the last layout, which is the
    // shown summary's height after an immediate expand.
    if (summaryHeight == 0)
      summaryHeight = summaryView.getMeasuredHeight();
    // Shrinks the height to 0 over 300 ms. The summary is set to GONE only at the end, or when the
    // animation is cancelled.
    heightAnimator = ValueAnimator.ofInt(summaryHeight, 0).setDuration(300);
    heightAnimator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        summaryView.setVisibility(View.GONE);
      }
    });
    heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      @Override
      public void onAnimationUpdate(ValueAnimator animation) {
        summaryView.getLayoutParams().height = (int) animation.getAnimatedValue();
        summaryView.requestLayout();
      }

    });
    heightAnimator.start();
  }

  public final void updateNightMode() {
    boolean isNightModeOn = NightModePrefs.getInstance().isNightMode();

    int swtvColorId = R.color.black_222222;
    if (isNightModeOn) {
      swtvColorId = R.color.text_night_main;
    }
    ColorParser2.setTextColor(switchView, getContext().getResources().getColor(swtvColorId));
    applySummarySuffix(isNightModeOn);
  }

  @Override
  public void onClick(View v) {
    // A tap on the item toggles the liked (expanded) state. The summary animates only when
    // toggleLike returns true.
    if (v == itemView) {
      if (actionHelper.toggleLike(item)) {
        updateExpandSwitch(true);
      }
    } else if (v.getId() == R.id.tvSummary) {
      // Marks the title as read, then runs the base click handling for the summary tap.
      titleView.setRead(true);
      super.onClick(v);
    }
  }

  @Override
  public void bind(ContentCard item, AdvertisementCardDelegate delegate) {
    // super.bind runs first so item refers to the new card before the title and the date are read.
    super.bind(item, delegate);
    titleView.setCard(item);

    String dateStr = item.date;
    final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    try {
      Date date = simpleDateFormat.parse(dateStr);
      monthText = String.format(Locale.CHINA, "%tb", date);
      dayText = String.format("%td", date);
      timeText = String.format("%tR", date);
    } catch (ParseException e) {
      e.printStackTrace();
    }


    // Starts from the card above this one. For the first item, or when getAdapterPosition returns
    // -1, the start index is negative, nothing is found, and the date header is shown.
    String prevDatePrefix = findPrevDatePrefix(getAdapterPosition() - 1);
    if (!TextUtils.isEmpty(prevDatePrefix) && !TextUtils.isEmpty(item.date) && item.date.length() >= 11
        && prevDatePrefix.equals(item.date.substring(0, 11))) {
      setDateLayoutVisible(false);
    } else {
      setDateLayoutVisible(true);
    }

    dayView.setText(dayText);
    monthView.setText(monthText);
    timeView.setText(timeText);
    summaryView.setText(item.summary);
    labelView.setText(item.source);

    // Text is set before the suffix is appended. Any running animation is cancelled before the
    // immediate state is applied, so its end listener cannot hide the summary afterwards.
    updateNightMode();
    if (heightAnimator != null) {
      heightAnimator.cancel();
    }
    updateExpandSwitch(false);
    // Cleared last so the next expand measures this card's text instead of the previous card's.
    summaryHeight = 0;
  }

  /**
   * Returns the date part plus the trailing space of the nearest ContentCard at or before position
   * whose date has at least 11 characters, skipping other types and short dates. An empty string
   * means there is no earlier day to compare with.
   */
  public final String findPrevDatePrefix(int position) {
    for (int i = position; i >= 0; i--) {//上一条都无效的情况也需处理 比如4个快讯组同一天
      Card card = actionHelper.getCard(i);
      if (card instanceof ContentCard) {
        String date = card.date;
        if (!TextUtils.isEmpty(date) && date.length() >= 11) {
          return card.date.substring(0, 11);
        }
      }
    }
    return "";
  }
}
