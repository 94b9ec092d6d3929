/*
 * Shows one TV channel card: its name, image and logo, the programme on air now and the next one,
 * each with a start-end time. The MiguPlayController created in the constructor decides which
 * programmes count as current and upcoming. A tap on the channel area or the whole item reports
 * analytics and sends a statistics event for h5 or native channels. It then opens the channel
 * through the controller and adds it to the viewing history. onClick reads channelCard, which
 * bindCard sets, so a tap before binding only sends the analytics report.
 */
package com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.migu.MiguChannelCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.helpers.data.dao.MiguChannelHistory;
import com.wellatro.nightmode.widget.YdImageView;

import unnamed.AnalyticsReporter;
import unnamed.DateUtils;
import unnamed.MiguHistoryManager;
import unnamed.MiguPlayController;
import unnamed.NightModePrefs;
import unnamed.SessionInfo;
import unnamed.StatisticsEvent;

/**
 * 频道列表viewholder
 */
public class MiguChannelNormalViewHolder extends BaseMiguTvChannelViewHolder<MiguPlayController> {

    //频道名称view
    public TextView channelNameView;
    //频道图View
    public YdNetworkImageView channelImageView;
    //现在播出节目名称
    public TextView ongoingProgramView;
    //现在播出节目的时间
    public TextView ongoingTimeView;
    //即将播出节目名称
    public TextView nextProgramView;
    //即将播出节目时间
    public TextView nextTimeView;
    //播出节目数据
    public MiguChannelCard channelCard;
    //频道信息
    public View channelContainer;
    //没有节目时提示节目
    public View noProgramContainer;
    //时间轴
    public View timelineView;
    //节目容器
    public View programContainer;
    //时间轴中间点
    public View timelineMiddle;
    //时间轴底部点
    public View timelineBottom;
    //频道logo图
    public YdImageView channelLogoView;


    public MiguChannelNormalViewHolder(ViewGroup p) {
        // The new controller becomes the actionHelper used for finding programmes and opening the
        // channel.
        super(p, R.layout.card_migutv_channel, new MiguPlayController());
        channelContainer = findView(R.id.card_channel_container);
        // The channel container and, through the base class, the whole item both send clicks to
        // onClick.
        channelContainer.setOnClickListener(this);
        noProgramContainer = findView(R.id.migu_noprogram_container);
        channelNameView = (TextView) findView(R.id.migu_channel_name);
        channelImageView = (YdNetworkImageView) findView(R.id.migu_channel_img);
        timelineView = findView(R.id.migu_timeline);
        programContainer = findView(R.id.migu_program_container);
        ongoingProgramView = (TextView) findView(R.id.migu_ongoing_pragram);
        ongoingTimeView = (TextView) findView(R.id.migu_ongoing_time);
        timelineMiddle = findView(R.id.migu_timeline_middle);
        timelineBottom = findView(R.id.migu_timeline_bottom);
        nextProgramView = (TextView) findView(R.id.migu_next_pragram);
        nextTimeView = (TextView) findView(R.id.migu_next_time);
        channelLogoView = (YdImageView)findView(R.id.migu_channelLogo);
    }


    @Override
    public void bindCard(Card card, MiguPlayController cardBinder) {
        super.bindCard(card, cardBinder);
        // Other card types get only the base binding, and the views keep what the previous bind
        // left.
        if(card instanceof MiguChannelCard) {
            MiguChannelCard channelCard = (MiguChannelCard) card;
            this.channelCard = channelCard;
            channelNameView.setText(channelCard.mDisplayInfo.headerName);
            channelImageView.setStrokeColor(1).setFallbackUrl2(channelCard.mDisplayInfo.headerImage).
                    withScaleType(ImageView.ScaleType.CENTER_CROP).withAutoSize(true);
            // The error placeholder follows the night-mode setting at bind time and is set before
            // build() applies the image settings.
            if (!NightModePrefs.getInstance().isNightMode()) {
                channelImageView.setErrorResId(R.drawable.migu_placeholder);
            } else {
                channelImageView.setErrorResId(R.drawable.migu_placeholder_nt);
            }
            channelImageView.build();
            channelLogoView.setSrcAttr(R.attr.migu_channel_logo);
            MiguChannelCard.ProgramInfo currentProgramInfo = cardBinder.findCurrentProgram(channelCard);
            // With no current programme, the timeline and programme area are hidden and the
            // no-programme hint is shown; the upcoming programme is then not looked up.
            if(currentProgramInfo == null) {
                timelineView.setVisibility(View.GONE);
                programContainer.setVisibility(View.GONE);
                noProgramContainer.setVisibility(View.VISIBLE);
            }else{
                timelineView.setVisibility(View.VISIBLE);
                programContainer.setVisibility(View.VISIBLE);
                noProgramContainer.setVisibility(View.GONE);
                ongoingProgramView.setText(currentProgramInfo.programTitle);
                // Start and end are formatted separately by the shared DateUtils formatter and
                // shown as start-end.
                String timeStart = DateUtils.formatter.format(currentProgramInfo.startTime);
                String timeEnd =  DateUtils.formatter.format(currentProgramInfo.endTime);
                ongoingTimeView.setText(timeStart+"-"+timeEnd);
                MiguChannelCard.ProgramInfo upcomingProgramInfo = cardBinder.findUpcomingProgram(channelCard);
                // Each branch sets every visibility explicitly because a recycled holder would
                // otherwise keep the previous card's layout.
                if(upcomingProgramInfo == null){
                    timelineMiddle.setVisibility(View.GONE);
                    timelineBottom.setVisibility(View.GONE);
                    nextProgramView.setVisibility(View.GONE);
                    nextTimeView.setVisibility(View.GONE);
                }else{
                    timelineMiddle.setVisibility(View.VISIBLE);
                    timelineBottom.setVisibility(View.VISIBLE);
                    nextProgramView.setVisibility(View.VISIBLE);
                    nextTimeView.setVisibility(View.VISIBLE);
                    nextProgramView.setText(upcomingProgramInfo.programTitle);
                    String timeStartUpcoming = DateUtils.formatter.format(upcomingProgramInfo.startTime);
                    String timeEndUpcoming = DateUtils.formatter.format(upcomingProgramInfo.endTime);
                    nextTimeView.setText(timeStartUpcoming+"-"+timeEndUpcoming);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        AnalyticsReporter.reportEvent(getContext(), "miguOnClickChannelCard");
        // Without a bound card or an action type, nothing is opened or stored in history; only the
        // analytics report above is sent.
        if (channelCard != null && !TextUtils.isEmpty(channelCard.mDisplayInfo.actionType)) {
            // Defaults to "other" and is replaced by the session id only when that id is
            // non-empty. Action types other than h5 and native send no statistics event but still
            // open the channel.
            String tvCateId = "other";
            switch (channelCard.mDisplayInfo.actionType) {
                case "h5":
                    tvCateId = SessionInfo.getInstance().sessionId;
                    if (TextUtils.isEmpty(tvCateId)) {
                        tvCateId = "other";
                    }
                    // Both branches send the same event, page and action ids; only the tv_type
                    // parameter differs.
                    StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
                    builder.setPageId(500);
                    builder.setActionId(1500);
                    builder.addParam("tv_cate_id", tvCateId);
                    builder.addParam("tv_channel_id", ((MiguChannelCard)card).mDisplayInfo.action);
                    builder.addParam("tv_type", "h5");
                    builder.send();
                    break;
                case "native":
                    tvCateId = SessionInfo.getInstance().sessionId;
                    if (TextUtils.isEmpty(tvCateId)) {
                        tvCateId = "other";
                    }
                    StatisticsEvent.EventBuilder builder1 = new StatisticsEvent.EventBuilder(2502);
                    builder1.setPageId(500);
                    builder1.setActionId(1500);
                    builder1.addParam("tv_cate_id", tvCateId);
                    builder1.addParam("tv_channel_id", ((MiguChannelCard)card).mDisplayInfo.action);
                    builder1.addParam("tv_type", "native");
                    builder1.send();
                    break;
            }
            // The context is cast to Activity, so the holder must be inflated in an Activity-based
            // hierarchy or the click throws.
            actionHelper.openChannelCard((Activity) getContext(), channelCard);
            // The entry records the action, name, URL, action type, image, favourite flag and the
            // click time in milliseconds; the last two fields are left null.
            MiguHistoryManager.getInstance().addChannelHistory(new MiguChannelHistory(((MiguChannelCard) card).mDisplayInfo.action,
                    ((MiguChannelCard) card).mDisplayInfo.headerName,((MiguChannelCard) card).mDisplayInfo.url,
                    channelCard.mDisplayInfo.actionType,((MiguChannelCard) card).mDisplayInfo.headerImage,card.isFavorite,
                    System.currentTimeMillis(),null,null));
        }
    }
}
