/*
 * Bottom bar for a quick-news card: a flexbox list of colored labels, a share button and a
 * comment-count button. setCard, or setCardFromJson, stores the card and decides which parts show.
 * Clicks go through QuickNewsShare to open the card's action, share its summary, or open comments.
 * A comment tap inside NavibarHomeActivity also reports a statistics event. LabelAdapter draws the
 * labels, and each label runs its own action when tapped.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.newslist.data.QuickNewsCard;
import com.wellatro.news.ui.newslist.data.QuickNewsTagBeanManager;
import com.wellatro.nightmode.widget.YdRecyclerView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.QuickNewsShare;
import unnamed.CardClickReporter;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;
import unnamed.LogUtils3;
import unnamed.TextStyleUtils;

public class NewsItemBottom extends YdRelativeLayout implements View.OnClickListener {
    public LabelAdapter labelAdapter;
    public YdRecyclerView labelsRecycler;
    public YdTextView shareView;
    public YdTextView commentView;
    public QuickNewsShare actionHandler;
    /**
     * Null until setCard receives a non-null card. onClick ignores every tap while it is null.
     */
    public QuickNewsCard card;

    public NewsItemBottom(Context context) {
        super(context);
        init(context, null);
    }

    public NewsItemBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public NewsItemBottom(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        // Inflating with this as the root makes the bar's children direct children of this layout.
        RelativeLayout.inflate(getContext(), R.layout.card_quick_news_bottom, this);
        labelsRecycler = findViewById(R.id.labelsView);
        shareView = findViewById(R.id.shareView);
        commentView = findViewById(R.id.commentView);

        shareView.setOnClickListener(this);
        commentView.setOnClickListener(this);

        actionHandler = new QuickNewsShare();
        // The flexbox manager wraps labels onto further rows when they do not fit on one.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(context);
        labelsRecycler.setLayoutManager(flexboxLayoutManager);

        labelAdapter = new LabelAdapter();
        labelsRecycler.setAdapter(labelAdapter);
    }

    /**
     * 按钮点击事件（全文跳转，评论，分享等）
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (card == null) {
            return;
        }

        if (id == R.id.commentView) {
            String actionParams = "";
            if (!TextUtils.isEmpty(card.actionParams)) {
                // Drops the last character (the closing brace) and appends is_comment. For
                // example, {"docid":"a1"} becomes {"docid":"a1","is_comment":"true"}. actionParams
                // must therefore be a JSON object ending in "}".
                actionParams = card.actionParams.substring(0, card.actionParams.length() - 1)
                        + ",\"is_comment\":\"true\"}";
            }

            actionHandler.performAction(v.getContext(), card.action, actionParams);
            // The event is reported only when hosted in NavibarHomeActivity. The current channel's
            // id is used, and the card's channelId stands in when there is no channel or its id is
            // empty.
            if (getContext() instanceof NavibarHomeActivity) {
                Channel channel = ((NavibarHomeActivity) getContext()).getCurrentChannel();
                String channelId = "";
                if (null != channel) {
                    channelId = channel.id;
                }
                StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(27);
                eventBuilder.setEventId("t2579244");
                eventBuilder.setChannelId(TextUtils.isEmpty(channelId) ? ((Card) card).channelId : channelId);
                eventBuilder.setFrom(AppConfig.getConfig().deviceId);
                eventBuilder.setFromId(QuickNewsTagBeanManager.getInstance().getCurrentFromId());
                eventBuilder.setDocId(((Card) card).docid);
                eventBuilder.setPageId(card.pageId);
                eventBuilder.setActionType(17);
                eventBuilder.report();
            }
        } else if (id == R.id.shareView) {
            // The card summary is used as the shared text.
            actionHandler.share(getContext(), card.summary, card);
        } else {
            //计算埋点
            if (null != actionHandler.getRefreshData()) {
                CardClickReporter.getInstance().reportClick(actionHandler.getRefreshData().uniqueId, card);
            }
            actionHandler.performAction(v.getContext(), card.action, card.actionParams);
        }
    }

    public void setCardFromJson(String jsonStr) {
        // An empty string does nothing. JSON that fails to parse is logged.
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);
                card = new QuickNewsCard();
                setCard((QuickNewsCard) card.createFrom(jsonObject));
            } catch (JSONException e) {
                LogUtils3.logException(e);
            }
        }
    }

    /**
     * 数据源
     */
    public void setCard(QuickNewsCard card) {
        // Labels are hidden first so a card without labels does not show the previous card's
        // labels. A null card returns early, keeping the previously stored card and the comment
        // view's state.
        this.labelsRecycler.setVisibility(GONE);
        if (card == null) {
            return;
        }
        this.card = card;
        ArrayList<QuickNewsCard.Label> labels = card.labels;
        if (labels != null && labels.size() > 0) {
            // Each setCard gives the adapter a new QuickNewsShare to handle label taps.
            labelAdapter.setLabels(labels, new QuickNewsShare());
            this.labelsRecycler.setVisibility(VISIBLE);
        }
        // The comment button appears only for action "doc" with non-empty params. Its text is the
        // comment count formatted by TextStyleUtils.
        if (!TextUtils.isEmpty(card.actionParams) && TextUtils.equals(card.action, "doc")) {
            commentView.setVisibility(VISIBLE);
            commentView.setText(TextStyleUtils.formatCount(card.commentCount));
        } else {
            commentView.setVisibility(GONE);
        }
    }

    public static class LabelViewHolder extends RecyclerView.ViewHolder {

        public YdTextView labelView;

        public LabelViewHolder(View itemView) {
            super(itemView);
            labelView = (YdTextView) itemView.findViewById(R.id.labelView);
        }
    }

    public static class LabelAdapter extends RecyclerView.Adapter<LabelViewHolder> {
        /**
         * The adapter keeps its own list. setLabels copies entries into it, so later changes to
         * the caller's list do not change what is shown.
         */
        public List<QuickNewsCard.Label> labels = new ArrayList<>();
        public QuickNewsShare actionHandler;

        public void setLabels(List<QuickNewsCard.Label> labels, QuickNewsShare quickNewsShare) {
            // Clearing first makes setLabels a full replacement. notifyDataSetChanged then rebinds
            // every row.
            this.labels.clear();
            this.labels.addAll(labels);
            actionHandler = quickNewsShare;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return labels.size();
        }

        @NonNull
        @Override
        public LabelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new LabelViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_quick_news_label_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull LabelViewHolder holder, int position) {
            final QuickNewsCard.Label label = labels.get(position);
            holder.labelView.setText(label.text);
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so
            // textColor must be a valid color string.
            if (!TextUtils.isEmpty(label.textColor)) {
                holder.labelView.setTextColor(Color.parseColor(label.textColor));
            } else {
                holder.labelView.setTextColorAttr(R.attr.subTitle_dark_text);
            }

            // isEmpty2 stays true only if neither bgColor nor boardColor applied a custom
            // background. In that case the theme's stroked background is used.
            boolean isEmpty2 = true;
            // The transparent color is set first so a reused holder drops any background left from
            // an earlier label.
            holder.labelView.setBackgroundColor(Color.TRANSPARENT);
            // One drawable with 2dp corners can carry both the fill and the 1px border. Setting it
            // as the background twice therefore shows both.
            final GradientDrawable gd = new GradientDrawable();
            gd.setCornerRadius(ScreenUtil.dpToPx(2));

            if (!TextUtils.isEmpty(label.bgColor)) {
                gd.setColor(Color.parseColor(label.bgColor));
                holder.labelView.setBackground(gd);
                isEmpty2 = false;
            }

            if (!TextUtils.isEmpty(label.boardColor)) {
                gd.setStroke(1, Color.parseColor(label.boardColor));
                holder.labelView.setBackground(gd);
                isEmpty2 = false;
            }

            if (isEmpty2) {
                holder.labelView.setBackgroundAttr(R.attr.bg_quick_stoke_with_divide_color);
            }

            holder.labelView.setOnClickListener(v -> {
                // A label tap acts only when both action and actionParams are set. It uses the
                // handler passed in the last setLabels call.
                if (!TextUtils.isEmpty(label.action) && !TextUtils.isEmpty(label.actionParams)) {
                    actionHandler.performAction(v.getContext(), label.action, label.actionParams);
                }
            });
        }
    }
}
