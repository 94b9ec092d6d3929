/*
 * Recycler view holder for a card that pairs a title and department with a tab strip, a content
 * area that the selected tab fills, and one expert profile. bindItem hands the card to
 * BaikeMYTabContainerView, and the strip's first selection calls back into this holder. That
 * callback fills the content area during the bind, with either a horizontal video list or a column
 * of text rows. Clicks on the expert, a content row, show-more or the whole item each log a URL
 * click event and then open a link through UrlRouter. The card and the selected tab are kept in
 * fields because the click handlers and the video adapter read them later.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.BaikeMYCard;
import com.wellatro.terra.BaseViewHolder;

import java.util.ArrayList;

import unnamed.BaikeVideoViewHolder;
import unnamed.SpacingItemDecoration;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;
import unnamed.TextSpanUtil;
import unnamed.UrlRouter;
import unnamed.PageEnumProvider;

public class BaikeMYViewHolder extends BaseViewHolder<BaikeMYCard> implements View.OnClickListener {
    public TextView illnessName;
    public TextView department;
    public BaikeMYTabContainerView tabContainer;
    public LinearLayout contentContainer;
    public BaikeMYCard card;
    public YdNetworkImageView doctorImage;
    public TextView doctorName;
    public TextView doctorHospital;
    public TextView doctorDepartment;
    public TextView doctorPosition;
    public TextView fromName;
    public TextView showMore;
    /**
     * The first non-null expert of the bound card; null when no profile is shown.
     */
    public BaikeMYCard.Expert mExpert;
    public RecyclerView videoList;
    /**
     * The last tab reported by the tab strip; show-more opens its url.
     */
    public BaikeMYCard.BaikeTab selectedTab;
    public View.OnClickListener expertClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Ignored when no expert has been bound.
            if (mExpert != null) {
                logClickEvent();
                UrlRouter.open(getContext(), mExpert.link, true);
            }
        }
    };

    public BaikeMYViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_baike_my);
        illnessName = itemView.findViewById(R.id.illness_name);
        department = itemView.findViewById(R.id.department);
        tabContainer = itemView.findViewById(R.id.tab_container);
        contentContainer = itemView.findViewById(R.id.content_container);
        doctorImage = itemView.findViewById(R.id.doctor_image);
        doctorName = itemView.findViewById(R.id.doctor_name);
        doctorHospital = itemView.findViewById(R.id.doctor_hospital);
        doctorDepartment = itemView.findViewById(R.id.doctor_department);
        doctorPosition = itemView.findViewById(R.id.doctor_position);
        fromName = itemView.findViewById(R.id.from_name);
        showMore = itemView.findViewById(R.id.show_more);
        // All five expert views share one listener, so a tap anywhere on the profile opens the
        // same link.
        doctorImage.setOnClickListener(expertClickListener);
        doctorName.setOnClickListener(expertClickListener);
        doctorHospital.setOnClickListener(expertClickListener);
        doctorDepartment.setOnClickListener(expertClickListener);
        doctorPosition.setOnClickListener(expertClickListener);
        showMore.setOnClickListener(this);
        // Show-more and the item root both go to onClick, which tells them apart by view id.
        itemView.setOnClickListener(this);
    }

    @Override
    public void bindItem(BaikeMYCard data) {
        super.bindItem(data);
        // Stored before setData because the tab callback fires inside setData, and the video
        // adapter reads this field when it binds rows.
        this.card = data;
        tabContainer.setData(data, new BaikeMYTabContainerView.OnTabSelectListener() {
            @Override
            public void onTabSelected(BaikeMYCard.BaikeTab tab) {
                selectedTab = tab;
                // A video tab replaces the content area with the video list; any other type is
                // shown as text rows.
                if (TextUtils.equals("video", tab.type)) {
                    bindVideos(tab);
                } else {
                    bindContents(tab);
                }
            }
        });
        illnessName.setText(data.title);
        if (!TextUtils.isEmpty(data.department)) {
            // The department label shows text only when a department is present.
            String departmentText = "就诊科室：" + data.department;
            department.setText(departmentText);
        } else {
            // Cleared explicitly so a recycled holder never keeps the previous card's department.
            department.setText("");
        }
        fromName.setText(data.fromName);
        bindExperts();
    }

    public final void bindExperts() {
        ArrayList<BaikeMYCard.Expert> experts = card.experts;
        // With no experts at all, the profile views are hidden.
        if (experts == null || experts.size() == 0) {
            setExpertVisible(true);
            return;
        }
        // Stops at the first non-null expert. If every entry is null, the loop ends with mExpert
        // null and the profile is hidden below.
        for (int i = 0; i < card.experts.size(); i++) {
            mExpert = card.experts.get(i);
            if (mExpert != null) {
                break;
            }
        }
        if (mExpert != null) {
            setExpertVisible(false);
            doctorImage.setFallbackUrl2(mExpert.headImage).setFadeIn(true).build();
            doctorName.setText(mExpert.name);
            doctorDepartment.setText(mExpert.department);
            doctorHospital.setText(mExpert.hospital);
            doctorPosition.setText(mExpert.position);
        } else {
            setExpertVisible(true);
        }
    }

    /**
     * True sets all five profile views to GONE, and false sets them to VISIBLE.
     */
    public final void setExpertVisible(boolean isGone) {
        if (isGone) {
            doctorImage.setVisibility(View.GONE);
            doctorName.setVisibility(View.GONE);
            doctorDepartment.setVisibility(View.GONE);
            doctorHospital.setVisibility(View.GONE);
            doctorPosition.setVisibility(View.GONE);
        } else {
            doctorImage.setVisibility(View.VISIBLE);
            doctorName.setVisibility(View.VISIBLE);
            doctorDepartment.setVisibility(View.VISIBLE);
            doctorHospital.setVisibility(View.VISIBLE);
            doctorPosition.setVisibility(View.VISIBLE);
        }
    }

    public final void bindVideos(BaikeMYCard.BaikeTab tab) {
        // Emptying the container first also detaches the reused list, so addView below does not
        // fail on a view that already has a parent.
        contentContainer.removeAllViews();
        // Created once per holder, so its layout manager and the 6 dp spacing decoration are added
        // only once instead of piling up on each tab switch.
        if (videoList == null) {
            videoList = new RecyclerView(getContext());
            LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            videoList.setLayoutManager(layoutManager);
            videoList.addItemDecoration(new SpacingItemDecoration(ScreenUtil.dipToPx(6.0F), 0, 0));
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        videoList.setLayoutParams(params);
        // A fresh adapter on each bind points the list at this tab's videos.
        VideoAdapter adapter = new VideoAdapter();
        adapter.setTab(tab);
        videoList.setAdapter(adapter);
        contentContainer.addView(videoList);
    }

    public final void bindContents(final BaikeMYCard.BaikeTab tab) {
        ArrayList<BaikeMYCard.BaikeContentItem> contents = tab.contents;
        // A tab without contents leaves the container unchanged.
        if (contents == null) {
            return;
        }
        contentContainer.removeAllViews();
        for (int i = 0; i < contents.size(); i++) {
            final BaikeMYCard.BaikeContentItem item = contents.get(i);
            // Inflated with no parent. The text view's params are cast to ConstraintLayout params
            // below, so its parent in this layout must be a ConstraintLayout.
            View contentView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.card_baike_my_content, null);
            TextView textView = contentView.findViewById(R.id.content);
            CharSequence text = null;
            // A titled item is shown as "title: content" with the title part styled
            if (TextUtils.isEmpty(item.title) || TextUtils.equals(item.title, "概述")) {
                text = TextSpanUtil.toSpanned(item.content);
            } else {
                StringBuilder sb = new StringBuilder(item.title);
                sb.append(": ").append(item.content);
                // The styled span covers the title and the colon after it. Example: title "Cause"
                // and content "fever" give "Cause: fever", with characters 0 to 6 ("Cause:")
                // styled.
                text = TextSpanUtil.toSpanned(sb.toString(), 0, item.title.length() + 1);
            }
            // In a tab whose name equals the literal tested above, rows with any other title are
            // limited to one line. Everywhere else rows get two lines, and a row titled with that
            // literal also gets a 9 dp bottom margin.
            if (TextUtils.equals(tab.name, "概述") && !TextUtils.equals(item.title, "概述")) {
                textView.setMaxLines(1);
            } else {
                if (TextUtils.equals(item.title, "概述")) {
                    ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
                    params.bottomMargin = ScreenUtil.dipToPx(9.0F);
                    textView.requestLayout();
                }
                textView.setMaxLines(2);
            }
            textView.setText(text);
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    logClickEvent();
                    // Every row opens the tab's url, not a link of its own.
                    UrlRouter.open(getContext(), tab.url, false);
                }
            });
            contentContainer.addView(contentView);
        }
    }

    /**
     * The same event as the tab strip's report, but with the URL click target; the page id stays 0
     * when the context supplies none.
     */
    public final void logClickEvent() {
        int pageEnumId = 0;
        if (getContext() instanceof PageEnumProvider) {
            pageEnumId = ((PageEnumProvider) getContext()).getPageEnumId();
        }
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2502);
        builder.setPage(pageEnumId);
        builder.setCardType(138);
        builder.setChannelFromId(((Card) card).channelFromId);
        builder.setGroupFromId(card.groupFromId);
        builder.setClickTarget("URL");
        builder.submit();
    }

    @Override
    public void onClick(View v) {
        logClickEvent();
        // Show-more opens the selected tab's page. The item root, or show-more before any tab has
        // been selected, opens the card url.
        if (v.getId() == R.id.show_more && selectedTab != null) {
            UrlRouter.open(getContext(), selectedTab.url, false);
        } else {
            UrlRouter.open(getContext(), card.mUrl, false);
        }
    }

    /**
     * Adapter over the selected tab's videos; a tab with null videos gives an empty list. It has
     * one view type, so each holder it binds is a BaikeVideoViewHolder it created, and every row
     * gets the outer card along with its video.
     */
    public class VideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<BaikeMYCard.BaikeVideoItem> videos;

        public void setTab(BaikeMYCard.BaikeTab tab) {
            videos = tab.videos;
        }

        @Override
        public int getItemCount() {
            return videos == null ? 0 : videos.size();
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ((BaikeVideoViewHolder) holder).bind(card, videos.get(position));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new BaikeVideoViewHolder(parent);
        }
    }
}
