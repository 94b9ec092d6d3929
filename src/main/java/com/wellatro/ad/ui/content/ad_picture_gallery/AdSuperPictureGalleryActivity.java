/*
 * Shows an advertisement card's multiClickType entries as a horizontal pager in which each page
 * has a large image, a logo and a summary, plus a "page/total" counter and forward and backward
 * arrows. onCreate binds views, sets up the adapter, loads the card from saved state or the
 * intent, copies the entries into SuperPictureAdapter and then wires the listeners; this order
 * matters because initWidgets prints totalCount, which populateData sets. The page-change listener
 * updates currentIndex, the highest page reached and the arrows. Tapping an image opens a new card
 * built from the current entry, and pressing back reports the total and viewed counts.
 */
package com.wellatro.ad.ui.content.ad_picture_gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.customwidgets.gallery.RecyclerGallery;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdCardBase;
import unnamed.AdReporter;
import unnamed.BaseViewHolder2;
import unnamed.MatchParentAdapter;
import unnamed.ScreenUtil;

public class AdSuperPictureGalleryActivity extends BaseActivity implements View.OnClickListener{

    public ImageView backButton;
    public ImageView forwardButton;
    public ImageView backwardButton;
    public RecyclerGallery gallery;
    public TextView pageNumText;
    public TextView totalNumText;
    public SuperPictureAdapter adapter;
    public LinearLayoutManager layoutManager;
    /**
     * Zero-based page last reported by the gallery; it drives the counter, the arrows and which
     * entry an image tap opens.
     */
    public int currentIndex;
    public AdvertisementCard card;
    public int totalCount;
    /** 查看的图片数 **/
    public int viewedCount;

    public final void bindViews() {
        gallery = (RecyclerGallery) findViewById(R.id.recyclerGallery);
        pageNumText = (TextView) findViewById(R.id.page_num);
        totalNumText = (TextView) findViewById(R.id.total_num);
        forwardButton = (ImageView) findViewById(R.id.forward_button);
        backwardButton = (ImageView)findViewById(R.id.backward_button);
        backButton = (ImageView) findViewById(R.id.back_button);
    }

    public final void setupAdapter() {
        adapter = new SuperPictureAdapter();
        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        gallery.setHasFixedSize(true);
        gallery.setLayoutManager(layoutManager);
        gallery.setClickable(true);
        gallery.setAdapter(adapter);
    }

    public final void populateData() {
        // Without a card the adapter stays empty and totalCount stays 0.
        if (card == null) {
            return;
        }
        viewedCount = 1;
        adapter.setItems(card.multiClickType);
        totalCount = card.multiClickType.size();
    }

    public final void adjustButtonPosition() {
        // Waits for a layout pass so the arrow's measured height is known, then removes itself so
        // the margins are set only once.
        forwardButton.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int height = forwardButton.getMeasuredHeight();
                        setTopMargin(height, forwardButton);
                        setTopMargin(height, backwardButton);
                        // removeOnGlobalLayoutListener exists only from API 16, so older versions
                        // use the older method name.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            forwardButton.getViewTreeObserver()
                                    .removeOnGlobalLayoutListener(this);
                        } else {
                            forwardButton.getViewTreeObserver()
                                    .removeGlobalOnLayoutListener(this);
                        }
                    }
                });
    }

    public static void setTopMargin(int height, View view) {
        // The cast requires the view's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)view.getLayoutParams();
        // The margin subtracts the arrow's own height, so top margin plus height stays at status
        // bar height plus the 83dp value minus the 15dp value, and every arrow's bottom edge lands
        // at the same place whatever its height.
        params.topMargin = ScreenUtil.getStatusBarHeight() + ScreenUtil.dp2px(83.0f) - height - ScreenUtil.dp2px(15.0f);
        view.setLayoutParams(params);
    }

    /**
     * The first page hides the backward button and the last page hides the forward one. Each end
     * shows the other button again, and a middle page shows both.
     */
    public final void updatePageIndicator() {
        // With a single page, index 0 takes the first branch and the forward arrow stays visible;
        // onClick's bound check then makes tapping it do nothing.
        pageNumText.setText(String.valueOf(currentIndex + 1));
        if (currentIndex == 0) {
            backwardButton.setVisibility(View.GONE);
            forwardButton.setVisibility(View.VISIBLE);
        } else if (currentIndex == totalCount - 1) {
            forwardButton.setVisibility(View.GONE);
            backwardButton.setVisibility(View.VISIBLE);
        } else {
            backwardButton.setVisibility(View.VISIBLE);
            forwardButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.ad_toolbar_white_status_bar_layout;
    }

    public final void initWidgets() {
        forwardButton.setOnClickListener(this);
        backwardButton.setOnClickListener(this);
        adjustButtonPosition();
        backButton.setOnClickListener(this);
        // Must run after populateData, which sets totalCount.
        totalNumText.setText("/" + String.valueOf(totalCount));
        updatePageIndicator();
        viewedCount = 1;
        gallery.addOnPageChangeListener(new RecyclerGallery.OnPageChangeListener() {
            @Override
            public void onPageChanged(int oldPosition, final int newPosition) {
                if (card == null) {
                    return;
                }
                // viewedCount only grows to the highest one-based page reached, so going back to
                // an earlier page leaves it unchanged.
                if (newPosition < card.multiClickType.size()) {
                        if(viewedCount - 1 < newPosition) {
                            viewedCount = newPosition + 1;
                    }
                }
                currentIndex = newPosition;
                updatePageIndicator();
            }
        });
    }

    public final void loadCard(@Nullable Bundle savedInstanceState){
        Intent intent = getIntent();
        if(savedInstanceState != null) {
            card = (AdvertisementCard) savedInstanceState.getSerializable("card");
        } else if (intent != null) {
            card = (AdvertisementCard) intent.getSerializableExtra("card");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_super_picture_gallery_activity);
        bindViews();
        setupAdapter();
        loadCard(savedInstanceState);
        populateData();
        initWidgets();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(savedInstanceState != null) {
            card = (AdvertisementCard)savedInstanceState.getSerializable("card");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if(outState != null) {
            outState.putSerializable("card", card);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public boolean needSaveState() {
        return true;
    }

    @Override
    public int getSwipeDirection() {
        return 12;
    }

    @Override
    public void onBackPressed() {
        if (card != null) {
            card.allNum = totalCount;
            card.viewedNum = viewedCount;
            AdReporter.reportEvent(card, "viewnum", true);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.forward_button) {
            // Each arrow moves one page; the bound checks make a tap at either end do nothing, and
            // currentIndex itself changes only when the page-change listener fires.
            int index = currentIndex + 1;
            if (index < totalCount) {
                gallery.smoothScrollToPosition(index);
            }
        } else if (id == R.id.backward_button) {
            int index = currentIndex - 1;
            if (index >= 0) {
                gallery.smoothScrollToPosition(index);
            }
        } else if (id == R.id.back_button) {
            onBackPressed();
        }
    }

    /**
     * Static because it needs nothing from the activity, only the three views of one page.
     */
    public static class SuperPictureViewHolder extends BaseViewHolder2 {
        public YdNetworkImageView imageView;
        public YdNetworkImageView logoView;
        public TextView descriptionView;

        public SuperPictureViewHolder(View itemView) {
            super(itemView);
            imageView = (YdNetworkImageView) itemView.findViewById(R.id.ad_gallery_image);
            logoView = (YdNetworkImageView) itemView.findViewById(R.id.ad_gallery_logo);
            descriptionView = (TextView) itemView.findViewById(R.id.ad_gallery_description);
        }
    }

    public class SuperPictureAdapter extends MatchParentAdapter<RecyclerView.ViewHolder> {
        public List<AdvertisementCard.MultiClickTypeEntity> items = new ArrayList<>();
        /**
         * A null list keeps the previous items; otherwise the adapter holds its own copy, so later
         * changes to the card's list do not reach it.
         */
        public void setItems(List<AdvertisementCard.MultiClickTypeEntity> multiClickTypeEntities) {
            if (multiClickTypeEntities != null) {
                items.clear();
                items.addAll(multiClickTypeEntities);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            if (holder instanceof SuperPictureViewHolder) {
                final SuperPictureViewHolder viewHolder = (SuperPictureViewHolder)holder;
                viewHolder.imageView.setImageUrl(items.get(position).imageUrl,
                        0, true);
                viewHolder.logoView.setImageUrl(items.get(position).logoImageUrl,
                        0, true);
                viewHolder.descriptionView.setText(items.get(position).summary);
                // A new listener is set on each bind; it opens the entry at currentIndex rather
                // than at this holder's position.
                viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openItemCard();
                    }
                });
            }
        }

        /**
         * Builds a card from the parent card's content with this entry's links, click type, image,
         * channel and doc id, then opens it; an index past the items or any other exception is
         * printed and the tap is ignored.
         */
        public final void openItemCard() {
            try {
                AdvertisementCard.MultiClickTypeEntity entity = items.get(currentIndex);
                AdvertisementCard advertisementCard = new AdvertisementCard();
                advertisementCard.copyContent(card, true);
                advertisementCard.setDeeplinkUrl(entity.deepLinkUrl);
                advertisementCard.setClickUrl(entity.url);
                advertisementCard.setType(entity.clickType);
                advertisementCard.setImageUrl(entity.imageUrl);
                advertisementCard.setAdChannelType(entity.channelType);
                advertisementCard.setAdChannelId(entity.channelId);
                advertisementCard.setAdChannelName(entity.channelName);
                advertisementCard.setAdChannelImage(entity.channelImage);
                advertisementCard.setDocId(entity.docId);
                AdCardBase.from(advertisementCard).open(AdSuperPictureGalleryActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(AdSuperPictureGalleryActivity.this).inflate(R.layout.ad_super_gallery_picture_item, parent, false);
            return new SuperPictureViewHolder(view);
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            if (holder instanceof SuperPictureViewHolder) {
                SuperPictureViewHolder viewHolder = (SuperPictureViewHolder)holder;
                viewHolder.imageView.loadImage();
                viewHolder.logoView.loadImage();
            }
        }
    }

    /**
     * The card travels as a serializable extra under "card", the same key loadCard reads.
     */
    public static void launchActivity(Context context, AdvertisementCard card) {
        Intent intent = new Intent(context, AdSuperPictureGalleryActivity.class);
        intent.putExtra("card", card);
        context.startActivity(intent);
    }
}
