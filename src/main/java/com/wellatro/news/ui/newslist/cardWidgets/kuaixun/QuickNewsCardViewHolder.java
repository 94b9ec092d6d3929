/*
 * A list view holder for a timed news item: it shows a time label, a summary with an optional
 * suffix, a wrapping row of colored labels, and share and comment counts, with taps routed through
 * the QuickNewsShare helper created in the constructor. initViews registers the holder for
 * font-size changes, and each change re-runs bindText so that text size follows the setting. A
 * comment tap opens the item's action with its parameters marked as a comment request, a share tap
 * hands the text view's result message to the helper, and any other tap reports a click and runs
 * the action. LabelAdapter draws each label in its own colors and runs the label's action when
 * tapped.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.QuickNewsCard;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardClickReporter;
import unnamed.FontSizeManager;
import unnamed.QuickNewsShare;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;

/**
 * 快讯样式
 */

public class QuickNewsCardViewHolder
        extends BaseItemViewHolderWithExtraData<QuickNewsCard, QuickNewsShare>
        implements View.OnClickListener, FontSizeManager.FontSizeListener {


    public TextView timeView;
    public QuickNewsTextView contentView;
    public YdRecyclerView labelsView;
    public YdTextView commentView;
    public YdTextView shareView;
    public LabelAdapter labelAdapter;

    /**
     * Loaded once per holder in initViews and applied only to the time label.
     */
    public Typeface typeface;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commentView:
                String allComments = "";
                // Drops the last character, expected to be the closing brace, and appends a field:
                // for example {"id":"1"} becomes {"id":"1","is_comment":"true"}.
                if (!TextUtils.isEmpty(item.actionParams)) {
                    allComments = item.actionParams.substring(0, item.actionParams.length() - 1) + ",\"is_comment\":\"true\"}";
                }
                // With empty parameters the action runs with an empty string.
                actionHelper.performAction(v.getContext(), item.action, allComments);

                StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(27);
                eventBuilder.setPageId(item.pageId);
                eventBuilder.setDocId(item.docid);
                eventBuilder.dispatch();
                break;
            case R.id.shareView:
                // Shares the text view's result message rather than the raw summary.
                actionHelper.share(getContext4(), contentView.getResultMsg(), item);
                break;
            default:
                // The click is reported only when the helper holds refresh data; the action runs
                // either way.
                if (actionHelper.getRefreshData() != null)
                    CardClickReporter.getInstance().reportClick(actionHelper.getRefreshData().uniqueId, item);
                actionHelper.performAction(v.getContext(), item.action, item.actionParams);
                break;
        }
    }

    public QuickNewsCardViewHolder(ViewGroup container) {
        // The helper created here is the QuickNewsShare type the base class is parameterized with,
        // and its share and performAction methods handle the taps.
        super(container, R.layout.card_quick_news, new QuickNewsShare());

        initViews();
    }

    @Override
    public void onFontSizeChange() {
        bindText();
    }

    @Override
    public void bind(QuickNewsCard object, @Nullable AdvertisementCardDelegate hh) {
        super.bind(object, hh);

        // Text is bound first; the labels and counts below do not depend on it.
        bindText();

        // A null or empty label list hides the row with GONE, so it takes no space.
        if (object.labels == null || object.labels.size() == 0) {
            labelsView.setVisibility(View.GONE);
        } else {
            labelsView.setVisibility(View.VISIBLE);
            labelAdapter.setLabels(item.labels, actionHelper);
        }

        setCountText(shareView, object.shareCount);
        // The comment count is shown only for the action "doc" with non-empty parameters, which
        // are also what the comment tap rewrites; otherwise the view is removed.
        if (!TextUtils.isEmpty(item.actionParams) && TextUtils.equals(item.action, "doc")) {
            commentView.setVisibility(View.VISIBLE);
            setCountText(commentView, object.commentCount);
        } else {
            commentView.setVisibility(View.GONE);
        }
    }

    public int getFontSize() {
        // Maps the font-size level to the time label size in sp: level 0 gives 13, level 2 gives
        // 17, level 3 gives 19, and any other level, including 1, gives 14.
        switch (FontSizeManager.getFontSizeLevel()) {
            case 0:
                return 13;
            case 2:
                return 17;
            case 3:
                return 19;
            default:
                return 14;
        }
    }

    public final void initViews() {
        timeView = (TextView) findView(R.id.timeView);
        contentView = (QuickNewsTextView) findView(R.id.contentView);
        labelsView = (YdRecyclerView) findView(R.id.labelsView);
        shareView = (YdTextView) findView(R.id.shareView);
        commentView = (YdTextView) findView(R.id.commentView);

        itemView.setOnClickListener(this);
        shareView.setOnClickListener(this);
        commentView.setOnClickListener(this);

        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext4());
        labelsView.setLayoutManager(flexboxLayoutManager);
        labelAdapter = new LabelAdapter();
        labelsView.setAdapter(labelAdapter);

        // Font-size changes call onFontSizeChange and thus bindText, which reads item, so an item
        // must be bound before such a change arrives.
        FontSizeManager.registerListener(this);
        // The font is read from the app's assets for each holder; createFromAsset throws if the
        // asset is missing.
        typeface = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/DIN Alternate Bold.ttf");
        timeView.setTypeface(typeface);
    }

    public final void bindText() {
        // Takes the five characters that end three before the end, so a date ending in "08:30:00"
        // yields "08:30". The string must be at least eight characters long.
        String time = item.date
                .substring(item.date.length() - 8, item.date.length() - 3);

        timeView.setTextSize(getFontSize());
        timeView.setText(time);

        SpannableStringBuilder builder = new SpannableStringBuilder(item.summary);
        // A non-empty color must be a format Color.parseColor accepts, or it throws; a null color
        // list leaves the text color to the view.
        ColorStateList colorStateList = TextUtils.isEmpty(item.textColor) ? null : ColorStateList.valueOf(Color.parseColor(item.textColor));
        // The span covers the whole summary and sets the content size; the suffix added below gets
        // its own span.
        builder.setSpan(new TextAppearanceSpan("default", 0, contentView.getContentTextSize(), colorStateList, null), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The suffix is added only when both action and parameters are non-empty, the same
        // condition under which a tap has something to open.
        if (!TextUtils.isEmpty(item.action) && !TextUtils.isEmpty(item.actionParams)) {
            appendDetailSuffix(builder);
        }
        contentView.setText(builder);
    }

    public final void appendDetailSuffix(SpannableStringBuilder builder) {
        SpannableString suffixString = new SpannableString("详情");
        // The suffix gets its own size and a fixed color, is registered with the text view through
        // setSuffix, and is then appended after a space.
        suffixString.setSpan(new TextAppearanceSpan("default", 0, contentView.getSuffixTextSize(), ColorStateList.valueOf(getResources3().getColor(R.color.blue_6a85a9)), null), 0, suffixString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setSuffix(suffixString);
        builder.append(" ").append(suffixString);
    }


    public final void setCountText(TextView textView, int count) {
        // Zero shows blank text rather than "0".
        if (count == 0) {
            textView.setText("");
        } else {
            textView.setText(String.valueOf(count));
        }
    }

    public static class LabelViewHolder extends RecyclerView.ViewHolder {

        public YdTextView labelView;

        public LabelViewHolder(View itemView) {
            super(itemView);
            labelView = itemView.findViewById(R.id.labelView);
        }
    }

    public static class LabelAdapter extends RecyclerView.Adapter<LabelViewHolder> {

        /**
         * setLabels clears and refills this list, so the adapter holds its own list rather than
         * the caller's.
         */
        public List<QuickNewsCard.Label> labels = new ArrayList<>();
        public QuickNewsShare helper;

        public void setLabels(List<QuickNewsCard.Label> labels, QuickNewsShare helper) {
            this.labels.clear();
            this.labels.addAll(labels);
            this.helper = helper;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return labels.size();
        }

        @NonNull
        @Override
        public LabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LabelViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_quick_news_label_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LabelViewHolder holder, int position) {

            QuickNewsCard.Label label = labels.get(position);

            holder.labelView.setText(label.text);

            if (!TextUtils.isEmpty(label.textColor)) {
                holder.labelView.setTextColor(Color.parseColor(label.textColor));
            } else {
                holder.labelView.setTextColorAttr(R.attr.subTitle_dark_text);
            }

            boolean isSetBackgroundSucceed = false;
            // Holders are recycled, so the background is reset first to stop a previous label's
            // background from showing through.
            holder.labelView.setBackgroundColor(Color.TRANSPARENT);
            // One drawable carries both fill and border, so a label with both bgColor and
            // boardColor gets a filled background with a 1-pixel stroke and corners of 2 dp.
            GradientDrawable backgroundDrawable = new GradientDrawable();
            backgroundDrawable.setCornerRadius(ScreenUtil.dpToPx(2));

            if (!TextUtils.isEmpty(label.bgColor)) {
                isSetBackgroundSucceed = true;
                backgroundDrawable.setColor(Color.parseColor(label.bgColor));
                holder.labelView.setBackground(backgroundDrawable);
            }

            if (!TextUtils.isEmpty(label.boardColor)) {
                isSetBackgroundSucceed = true;
                backgroundDrawable.setStroke(1, Color.parseColor(label.boardColor));
                holder.labelView.setBackground(backgroundDrawable);
            }

            // When neither color is set, the label falls back to the theme's stroked background
            // attribute.
            if (!isSetBackgroundSucceed) {
                holder.labelView.setBackgroundAttr(R.attr.bg_stoke_with_divide_color);
            }

            holder.labelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the helper from the latest setLabels call, which bind passes in
                    // together with the labels.
                    helper.performAction(v.getContext(), label.action, label.actionParams);
                }
            });
        }
    }
}
