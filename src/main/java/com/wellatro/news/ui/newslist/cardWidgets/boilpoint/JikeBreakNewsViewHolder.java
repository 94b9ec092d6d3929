/*
 * Binds a feed card to a list row: its title, summary, author, time, location, fee tag and media.
 * It also routes taps to a profile screen, a news detail screen or a full-screen media viewer. The
 * constructor calls init, which looks up each child view once and logs a page view; bind then
 * fills those views for each card and runs again whenever the row is reused. Long text is folded
 * to three lines using a StaticLayout measured against the screen width minus 30dp. A single media
 * item is shown in one cover view, and any other count goes to a grid RecyclerView whose column
 * count depends on the item count.
 */
package com.wellatro.news.ui.newslist.cardWidgets.boilpoint;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.profile.ProfileFeedActivityV2;
import com.wellatro.news.ui.content.PreviewData;
import com.wellatro.news.ui.content.SlideViewDuanneirongActivity;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.userinteraction.CardUserInteractionPanel;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.nightmode.widget.YdConstraintLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;

import unnamed.ActionLogger;
import unnamed.AdvertisementCardDelegate;
import unnamed.CardClickReporter;
import unnamed.DateUtils;
import unnamed.GridSpacingItemDecoration;
import unnamed.JikePreviewAdapter;
import unnamed.NewsListCardPresenter;
import unnamed.ScreenUtil;
import unnamed.UserDataStore;

/**
 * 即刻中短内容列表
 */

public class JikeBreakNewsViewHolder extends BaseItemViewHolderWithExtraData<JikeCard, NewsListCardPresenter<JikeCard>> implements View.OnClickListener {
    /**
     * Replaced by a new adapter on each bind that takes the grid path, always built over
     * previewDataList.
     */
    public JikePreviewAdapter adapter;
    public RecyclerView mediaList;
    public YdRoundedImageView avatarImage;
    public YdTextView nameText;
    public YdTextView descText;
    public YdTextView timeText;
    public YdTextView locationText;
    public YdTextView tagText;
    public YdConstraintLayout avatarLayout;
    public RelativeLayout avatarTitleLayout;
    public TextView avatarTitleText;
    public CardUserInteractionPanel userInteractionPanel;
    // location icon, initialised in init()
    public ImageView locationImage;
    // single image or video cover, initialised in init()
    public YdNetworkImageView videoSingleView;
    // play button over the single video cover, initialised in init()
    public ImageView videoPlayButton;
    /**
     * Reused across binds: cleared at the start of bind, then filled only in the grid path, with
     * videos first and images after.
     */
    public ArrayList<PreviewData> previewDataList = new ArrayList<>();
    /**
     * Both this and truncateIndex are assigned only when the text needs folding; otherwise they
     * keep the values from the last folded bind.
     */
    public StaticLayout textLayout;
    public int truncateIndex = 0;

    public JikeBreakNewsViewHolder(ViewGroup parent) {
        super(parent, R.layout.fragment_boil_point_break_news, new NewsListCardPresenter());
        init();
    }

    /**
     * Runs once from the constructor, and bind relies on the fields found here being set. The log
     * entity with page "duanneirong" is sent once per holder created, not once per bind.
     */
    public final void init() {
        mediaList = findView(R.id.break_news_duanneirong_list);
        avatarImage = findView(R.id.break_news_avatar_image);
        nameText = findView(R.id.break_news_name_text);
        descText = findView(R.id.break_news_desc_text);
        timeText = findView(R.id.break_news_time_text);
        locationText = findView(R.id.break_news_location_text);
        tagText = findView(R.id.break_news_tag_text);
        locationImage = findView(R.id.break_news_location_image);
        videoSingleView = findView(R.id.break_news_video_single_view);
        videoPlayButton = findView(R.id.break_news_video_single_play_button);
        userInteractionPanel = findView(R.id.user_interaction_panel);
        avatarLayout = findView(R.id.break_news_avatar_layout);
        // onClick has no case for avatarLayout's id, so a tap on it falls to the default branch
        // and is only reported.
        avatarLayout.setOnClickListener(this);
        avatarTitleLayout = findView(R.id.break_news_avatar_title_layout);
        avatarTitleText = findView(R.id.break_news_avatar_title_text);

        ActionLogger.EntityBuilder builder = new ActionLogger.EntityBuilder();
        builder.setPage("duanneirong");
        builder.send();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.break_news_avatar_image:
            case R.id.break_news_name_text:
                // Prefers the author's utk and falls back to the channel's fromId; if neither is
                // set, no screen opens but the click is still reported.
                if (item.mAuthorInfo != null && !TextUtils.isEmpty(item.mAuthorInfo.utk)) {
                    ProfileFeedActivityV2.launchActivity(getContext(), item.mAuthorInfo.utk);
                } else if (item.weMediaChannel != null && !TextUtils.isEmpty(item.weMediaChannel.fromId)) {
                    ProfileFeedActivityV2.launchActivity(getContext(), item.weMediaChannel.fromId);
                }
                // itemData.refreshData must be non-null for every click branch.
                CardClickReporter.getInstance().reportClick(itemData.refreshData.uniqueId, item);
                break;
            case R.id.break_news_desc_text:
                Intent intent = new Intent(getContext(), NewsActivity.class);
                intent.putExtra("newsData", item);
                getContext().startActivity(intent);
                CardClickReporter.getInstance().reportClick(itemData.refreshData.uniqueId, item);
                break;
            default:
                CardClickReporter.getInstance().reportClick(itemData.refreshData.uniqueId, item);
                break;
        }
    }

    @Override
    public void bind(JikeCard card, @Nullable AdvertisementCardDelegate delegate) {
        // Later lines and onClick read item and itemData, which this class never assigns itself,
        // so the base bind must run first.
        super.bind(card, delegate);
        previewDataList.clear();
        userInteractionPanel.bind(item, delegate);
        userInteractionPanel.setShareVisible(!item.disableShare());
        //移除之前的ItemDecoration 防止叠加
        for (int i = 0; i < mediaList.getItemDecorationCount(); i++) {
            mediaList.removeItemDecoration(mediaList.getItemDecorationAt(i));
        }
        if (!TextUtils.isEmpty(card.cardTitle)) {
            avatarTitleLayout.setVisibility(View.VISIBLE);
            avatarTitleText.setText(card.cardTitle);
        } else {
            avatarTitleLayout.setVisibility(View.GONE);
        }
        // The fold test measures the width of title, a space and the summary, plus the width of a
        // two-character sample string, and compares it with three full lines. Example: a 1080px
        // screen at density 3 gives 1080 − 90 = 990px per line, so text measuring over 2970px is
        // folded.
        TextPaint txtPaint = descText.getPaint();
        txtPaint.setTextSize(descText.getTextSize());
        Rect txtBounds = new Rect();
        descText.getPaint().getTextBounds("占位", 0, 2, txtBounds);
        double txtShowHeight = (txtPaint.measureText(card.title+" "+card.summary) + txtBounds.width());
        double screenTextWidth = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(30));
        if(txtShowHeight>screenTextWidth * 3){//需要折叠，只显示三行
            //计算可以显示三行的文字位置
            textLayout = new StaticLayout(card.title+" "+card.summary, txtPaint, ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(30), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            // getLineStart(3) is the first character of the fourth line, so one less is the last
            // character of the third. Four more characters are cut to fit the five-character
            // marker: if line four starts at 60, truncateIndex is 59, 55 characters are kept and
            // the result is 60 long.
            truncateIndex = textLayout.getLineStart(3)-1;
            String txtTarget = (card.title+" "+card.summary).substring(0,truncateIndex-4)+"...全文";
            SpannableString string = new SpannableString(txtTarget);
            // Bold covers only the title, which starts at index 0 of the combined text.
            string.setSpan(new StyleSpan(Typeface.BOLD), 0, card.title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // Only the last two characters, the marker after the three dots, get the link color.
            string.setSpan(new ForegroundColorSpan(Color.parseColor("#6A85A9")),txtTarget.length()-2,txtTarget.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            descText.setText(string);
        }else {
            String txtTarget = card.title+" "+card.summary;
            SpannableString string = new SpannableString(txtTarget);
            string.setSpan(new StyleSpan(Typeface.BOLD), 0, card.title.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            descText.setText(string);
        }
        descText.setOnClickListener(this);
        // Avatar and name each prefer the channel's value and fall back to the author's;
        // card.weMediaChannel is read with no null check, so it must be present.
        if (!TextUtils.isEmpty(card.weMediaChannel.image)) {
            avatarImage.setImageUrl(card.weMediaChannel.image, 4, true, true);
        } else {
            if (card.mAuthorInfo != null && !TextUtils.isEmpty(card.mAuthorInfo.profile)) {
                avatarImage.setImageUrl(card.mAuthorInfo.profile, 4, true, true);
            }
        }
        avatarImage.setOnClickListener(this);
        if (!TextUtils.isEmpty(card.weMediaChannel.name)) {
            nameText.setText(card.weMediaChannel.name);
        } else {
            if (card.mAuthorInfo != null && !TextUtils.isEmpty(card.mAuthorInfo.nikeName)) {
                nameText.setText(card.mAuthorInfo.nikeName);
            }
        }
        nameText.setOnClickListener(this);
        // showing the jikeCard's publish time
        timeText.setText(DateUtils.formatTime(card.date, getContext(), UserDataStore.getInstance().lastDiffTime));
        // showing the jikeCard's location info
        StringBuffer sb = new StringBuffer();
        // Each part gets a trailing space, so any non-empty list gives a non-empty buffer and
        // shows both the icon and the text; an empty list hides both.
        for (int i = 0; i < card.jikeLocation.size(); i++) {
            sb.append(card.jikeLocation.get(i) + " ");
        }
        if (!TextUtils.isEmpty(sb)) {
            locationText.setText(sb);
            locationText.setVisibility(View.VISIBLE);
            locationImage.setVisibility(View.VISIBLE);
        } else {
            locationText.setVisibility(View.GONE);
            locationImage.setVisibility(View.GONE);
        }
        // The tag appears only for a fee of at least 1, with the amount placed between the fixed
        // prefix and suffix.
        if (card.docFee >= 1) {
            tagText.setVisibility(View.VISIBLE);
            tagText.setText("稿费" + card.docFee + "元");
        } else {
            tagText.setVisibility(View.GONE);
        }
        // exactly one picture or one video
        if (card.jikeVideoUrls.size() + card.imageUrls.size() == 1) {
            videoSingleView.setVisibility(View.VISIBLE);
            // Resets the recycled cover view, its listeners and the play button before a branch
            // below fills them, so a previous card's image or handler does not carry over.
            videoSingleView.setRequestUrl("").setRadius(4).build();
            videoSingleView.setOnClickListener(null);
            videoSingleView.setClickable(false);
            videoPlayButton.setOnClickListener(null);
            videoPlayButton.setVisibility(View.VISIBLE);
            mediaList.setVisibility(View.GONE);
            if (card.jikeVideoUrls.size() == 0) {// only one picture
                // A one-element list is opened at position 0 in the slide viewer, together with
                // the card.
                final ArrayList previewList = new ArrayList();
                previewList.add(new PreviewData(card.imageUrls.get(0), null));
                videoPlayButton.setVisibility(View.GONE);
                videoSingleView.setRequestUrl(card.imageUrls.get(0)).setRadius(4).build();
                videoSingleView.setClickable(true);
                videoSingleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap that DateUtils.isFastClick(1000L) flags is dropped, so a quick
                        // repeat does not start the viewer twice.
                        if (DateUtils.isFastClick(1000L)) {
                            return;
                        }
                        Intent intent = new Intent(getHostContextForImage(JikeBreakNewsViewHolder.this), SlideViewDuanneirongActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("previewDataList", previewList);
                        bundle.putSerializable("card", card);
                        bundle.putInt("position", 0);
                        intent.putExtra("bundle", bundle);
                        getHostContextForImageClick(JikeBreakNewsViewHolder.this).startActivity(intent);
                    }
                });
            } else {// only one video
                // The cover and play handler are set only when the first video's first image id is
                // non-empty. Otherwise the cover keeps the empty URL set above, and the play
                // button stays visible with no listener.
                if (card.jikeVideoUrls.get(0).getImage_ids().size() > 0 && !TextUtils.isEmpty(card.jikeVideoUrls.get(0).getImage_ids().get(0))) {
                    videoPlayButton.setVisibility(View.VISIBLE);
                    videoSingleView.setRequestUrl(card.jikeVideoUrls.get(0).getImage_ids().get(0)).setRadius(4).build();
                    videoSingleView.setClickable(false);
                    final ArrayList previewList = new ArrayList();
                    // A video preview carries an empty image string and the video object instead.
                    previewList.add(new PreviewData("", card.jikeVideoUrls.get(0)));
                    videoPlayButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (DateUtils.isFastClick(1000L)) {
                                return;
                            }
                            Intent intent = new Intent(getHostContextForVideo(JikeBreakNewsViewHolder.this), SlideViewDuanneirongActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("previewDataList", previewList);
                            bundle.putInt("position", 0);
                            bundle.putSerializable("card", card);
                            intent.putExtra("bundle", bundle);
                            getHostContextForVideoPlay(JikeBreakNewsViewHolder.this).startActivity(intent);
                        }
                    });
                }
            }
        } else {
            mediaList.setVisibility(View.VISIBLE);
            // The cast requires the grid's parent to be a FrameLayout.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mediaList.getLayoutParams();
            videoSingleView.setVisibility(View.GONE);
            videoPlayButton.setVisibility(View.GONE);
            //config data
            for (int i = 0; i < card.jikeVideoUrls.size(); i++) {
                previewDataList.add(new PreviewData("", card.jikeVideoUrls.get(i)));
            }
            for (int i = 0; i < card.imageUrls.size(); i++) {
                previewDataList.add(new PreviewData(card.imageUrls.get(i), null));
            }
            // Column choice: 4 items get 2 columns at two-thirds width, 3 or 5+ get 3 columns at
            // full width (-1 is MATCH_PARENT), and 2 get 2 columns. With 0 items, the layout
            // manager and width are left as the last bind set them.
            if (previewDataList.size() >= 3) {
                if (previewDataList.size() == 4) {
                    mediaList.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    // This is the width of two of three columns plus one 3dp gap. On a 1080px
                    // screen at density 3: (1080 − 108) / 3 * 2 + 9 = 657px, with the integer
                    // division dropping any remainder.
                    params.width = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(36))/3*2+ScreenUtil.dpToPx(3);
                    mediaList.addItemDecoration(new GridSpacingItemDecoration(3, 3, 2));
                } else {
                    mediaList.setLayoutManager(new GridLayoutManager(getContext(), 3));
                    params.width = -1;
                    mediaList.addItemDecoration(new GridSpacingItemDecoration(3, 3, 3));
                }
            } else {
                if (previewDataList.size() == 2) {
                    mediaList.setLayoutManager(new GridLayoutManager(getContext(), 2));
                    params.width = (ScreenUtil.getScreenWidth() - ScreenUtil.dpToPx(36))/3*2+ScreenUtil.dpToPx(3);
                    mediaList.addItemDecoration(new GridSpacingItemDecoration(3, 3, 2));
                }
            }
            mediaList.setLayoutParams(params);
            mediaList.setFocusableInTouchMode(false);
            adapter = new JikePreviewAdapter(getContext(),previewDataList,card);
            mediaList.setAdapter(adapter);
        }

    }

    /**
     * All four helpers return the holder's context; each click handler builds its Intent with one
     * of them and starts it with another.
     */
    public static Context getHostContextForImage(JikeBreakNewsViewHolder holder) {
        return holder.getContext();
    }

    public static Context getHostContextForVideo(JikeBreakNewsViewHolder holder) {
        return holder.getContext();
    }

    public static Context getHostContextForImageClick(JikeBreakNewsViewHolder holder) {
        return holder.getContext();
    }

    public static Context getHostContextForVideoPlay(JikeBreakNewsViewHolder holder) {
        return holder.getContext();
    }
}
