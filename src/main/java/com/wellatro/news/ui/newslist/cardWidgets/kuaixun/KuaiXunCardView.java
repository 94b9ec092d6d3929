/*
 * Shows one dated content card: a date header or a dot, the time, the source, and a summary that
 * expands and collapses with a height animation. setItemData fills the views from a ContentCard
 * and checks earlier cards to decide whether this card starts a new day. The CardLikeController
 * set through setKuaiXunActionHelper supplies those earlier cards, and its liked state doubles as
 * the expanded state. Tapping the card toggles that state and animates the summary. Theme changes
 * recolour the switch and append a coloured source suffix to the summary.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.data.ListViewItemData;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;
import com.wellatro.nightmode.widget.YdView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.CardLikeController;
import unnamed.ColorParser2;
import unnamed.NightModePrefs;

public class KuaiXunCardView extends NewsBaseCardView {
    public final Context context;
    public YdImageView ivDotView;
    public YdLinearLayout dateLayout;
    public YdTextView dayView;
    public YdTextView monthView;
    public YdTextView summaryView;
    public YdTextView timeView;
    public YdTextView labelView;
    public YdTextView switchView;
    /**
     * Optional, and every use checks it for null. Without it the summary stays collapsed and the
     * date header is always shown.
     */
    public CardLikeController actionHelper;

    /**
     * Filled by setItemData from the card's date, then copied into the day, month and time views.
     */
    public String monthText = "";
    public String dayText = "";
    public String timeText = "";
    /**
     * Holds the running expand or collapse animation. It is cancelled before any new one starts
     * and on every rebind, so two animators never write the summary height at the same time.
     */
    public ValueAnimator heightAnimator;
    /**
     * Full summary height in pixels; 0 means not measured yet. It is measured on the first expand
     * and reset to 0 on each bind, so new text is measured again.
     */
    public int summaryHeight;

    public KuaiXunCardView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Appends the source string to the current summary text and colours the four characters that
     * follow the original text, using the night or day colour. It reads the text as it is at call
     * time, so it must run after the summary text has been set.
     */
    private void setSummarySuffix(boolean isNightMode) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(summaryView.getText() + context.getResources().getString(R.string.doc_view_source));
        spannableStringBuilder.setSpan(new ForegroundColorSpan(context.getResources().getColor(isNightMode ? R.color.search_hint_header_nt : R.color.search_hint_header)), summaryView.getText().toString().length(), summaryView.getText().toString().length() + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        summaryView.setText(spannableStringBuilder);
    }

    /**
     * The date header and the dot never show together. The header marks the first card of a day,
     * and the dot marks a later card of the same day.
     */
    public final void setDateLayoutVisible(boolean visible) {
        if (visible) {
            dateLayout.setVisibility(VISIBLE);
            ivDotView.setVisibility(GONE);
        } else {
            dateLayout.setVisibility(GONE);
            ivDotView.setVisibility(VISIBLE);
        }
    }

    /**
     * The liked state is the expanded state. With smoothChange the summary animates; without it
     * the final state is applied at once. The immediate expand sets the height back to
     * WRAP_CONTENT, because a finished collapse leaves the layout height at 0. The arrow gets
     * explicit bounds because setCompoundDrawables draws nothing without them.
     */
    public final void updateExpandSwitch(boolean smoothChange) {
        Drawable drawable;
        if (actionHelper != null && actionHelper.isLiked(card)) {
            switchView.setText("\u6536\u8d77");
            drawable = context.getResources().getDrawable(R.drawable.up);
            if (smoothChange) {
                expandSummary();
            } else {
                summaryView.getLayoutParams().height = LayoutParams.WRAP_CONTENT;
                summaryView.setVisibility(VISIBLE);
            }
        } else {
            switchView.setText("\u5c55\u5f00");
            drawable = context.getResources().getDrawable(R.drawable.down);
            if (smoothChange) {
                collapseSummary();
            } else {
                summaryView.setVisibility(GONE);
            }
        }

        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        switchView.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Cancelling first stops any running collapse. The collapse's end listener then hides the
     * summary, and this animation's start listener shows it again.
     */
    public final void expandSummary() {
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }

        // Measured once and reused. The summary may be gone or 0 high here, so it is measured
        // unbounded in height rather than read from the last layout.
        if (summaryHeight == 0) {
            View parent = (View) summaryView.getParent();
            // Caps the width at the parent's inner width so the text wraps as it will once shown.
            // For example, a 1080 px parent with 32 px padding on each side gives an AT_MOST width
            // of 1016 px.
            summaryView.measure(MeasureSpec.makeMeasureSpec(parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight(), MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            summaryHeight = summaryView.getMeasuredHeight();
        }
        // Grows the layout height from 0 to the measured height over 300 ms and requests a layout
        // on each frame. The final height stays fixed at that number rather than WRAP_CONTENT.
        heightAnimator = ValueAnimator.ofInt(0, summaryHeight).setDuration(300);
        heightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                summaryView.setVisibility(VISIBLE);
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

    /**
     * Cancelling first makes a running expand stop before this animation takes over the height.
     */
    public final void collapseSummary() {
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }

        // With no stored height it uses the height measured in the last layout. After a
        // non-animated expand on bind, that is the height of the visible WRAP_CONTENT summary.
        if (summaryHeight == 0)
            summaryHeight = summaryView.getMeasuredHeight();
        heightAnimator = ValueAnimator.ofInt(summaryHeight, 0).setDuration(300);
        heightAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the summary only when the height reaches 0 or the animation is cancelled,
                // so it visibly shrinks first.
                summaryView.setVisibility(GONE);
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

    /**
     * Recolours the switch text for the current night-mode setting, then appends the coloured
     * suffix to the summary.
     */
    public final void updateNightMode() {
        boolean isNightModeOn = NightModePrefs.getInstance().isNightMode();

        int swtvColorId = R.color.black_222222;
        if (isNightModeOn) {
            swtvColorId = R.color.text_night_main;
        }
        ColorParser2.setTextColor(switchView, getContext().getResources().getColor(swtvColorId));
        setSummarySuffix(isNightModeOn);
    }

    /**
     * Inflates the layout into this view and caches its children. The summary uses this view as
     * its click listener, so onClick can tell summary taps apart by id.
     */
    public final void initViews() {
        LayoutInflater.from(context).inflate(R.layout.card_kuaixun, this);
        ivDotView = (YdImageView) findViewById(R.id.ivDot);
        dateLayout = (YdLinearLayout) findViewById(R.id.llDateLayout);
        YdLinearLayout contentLayout = (YdLinearLayout) findViewById(R.id.llContentLayout);
        dayView = (YdTextView) findViewById(R.id.tvDay);
        monthView = (YdTextView) findViewById(R.id.tvMonth);
        summaryView = (YdTextView) findViewById(R.id.tvSummary);
        summaryView.setOnClickListener(this);
        timeView = (YdTextView) findViewById(R.id.tvTime);
        labelView = (YdTextView) findViewById(R.id.tvLabel);
        switchView = (YdTextView) findViewById(R.id.tvSwitch);
        YdView divideLine = (YdView) findViewById(R.id.divideLine);
    }

    @Override
    public void onClick(View v) {
        // A tap on the card itself toggles the liked (expanded) state. The summary animates only
        // when toggleLike reports that the toggle took effect.
        if (v == this) {
            if (actionHelper != null && actionHelper.toggleLike(card)) {
                updateExpandSwitch(true);
            }
        } else if (v.getId() == R.id.tvSummary) {
            // A tap on the summary runs the base click handling first, then reports exposure for
            // the card through the controller.
            super.onClick(v);
            if (actionHelper != null) {
                actionHelper.reportExposure(card);
                actionHelper.isLiked(card);
            }
        }
    }

    /**
     * The three-argument overload runs first, then the position used to look up earlier cards is
     * stored. The text fields are set before updateNightMode so the suffix lands on the new
     * summary. Any running animation is cancelled before the immediate state is applied, so its
     * listener cannot change visibility afterwards.
     */
    public void setItemData(ListViewItemData listViewItemData, boolean isRead, int actionBarLabelIndex, int position) {
        setItemData(listViewItemData, isRead, actionBarLabelIndex);
        setPosition(position);
        card = ((ContentCard) listViewItemData.card);

        String dateStr = ((ContentCard) card).date;
        // Expects the date in the form yyyy-MM-dd HH:mm:ss. %tb gives the month abbreviation in
        // the Chinese locale, %td the two-digit day, and %tR the 24-hour hours and minutes.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = simpleDateFormat.parse(dateStr);
            monthText = String.format(Locale.CHINA, "%tb", date);
            dayText = String.format("%td", date);
            timeText = String.format("%tR", date);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // Compares the first 11 characters (the date part plus the space after it) with the
        // nearest earlier card that has a date. A match hides the header and shows the dot. For
        // position 0 the search starts at -1, finds nothing, and the header is shown.
        String prevDatePrefix = findPrevDatePrefix(position - 1);
        if (!TextUtils.isEmpty(prevDatePrefix) && !TextUtils.isEmpty(((ContentCard) card).date) && ((ContentCard) card).date.length() >= 11
                && prevDatePrefix.equals(((ContentCard) card).date.substring(0, 11))) {
            setDateLayoutVisible(false);
        } else {
            setDateLayoutVisible(true);
        }

        dayView.setText(dayText);
        monthView.setText(monthText);
        timeView.setText(timeText);
        summaryView.setText(((ContentCard) card).summary);
        labelView.setText(((ContentCard) card).source);

        updateNightMode();
        if (heightAnimator != null) {
            heightAnimator.cancel();
        }
        updateExpandSwitch(false);
        // Cleared after the state is applied, so the next expand measures the new text instead of
        // reusing the previous card's height.
        summaryHeight = 0;
    }

    @Override
    public void onThemeChanged(boolean isDay) {
        updateNightMode();
    }

    /**
     * Walks backwards from position to index 0 and returns the 11-character date prefix of the
     * first ContentCard whose date is long enough, skipping other card types and short dates. For
     * example, from position 5, if card 4 is another type and card 3 is a ContentCard with a full
     * date, card 3's prefix is returned. Returns an empty string when the controller is missing or
     * no card qualifies.
     */
    public final String findPrevDatePrefix(int position) {
        if (actionHelper == null) {
            return "";
        }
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

    /**
     * Must be called before setItemData, or that binding skips both the expand state and the date
     * grouping.
     */
    public void setKuaiXunActionHelper(CardLikeController actionHelper) {
        this.actionHelper = actionHelper;
    }
}
