/*
 * Shows the entries of an advertisement card's multiClickType list as a horizontally swiped
 * picture gallery, with a title and a page-numbered summary under the current picture. onCreate
 * builds the views, reads the card from saved state or the launching intent, copies each entry's
 * title, summary, image URL and tag info into four parallel lists, then hands the URLs and tags to
 * PictureAdapter. A page-change listener keeps currentIndex and the highest page reached in
 * viewedCount up to date and redraws the description from the parallel lists. Tapping the picture
 * or the click area opens a new card built from the current entry, and pressing back reports the
 * total and viewed counts on the card.
 */
package com.wellatro.ad.ui.content.ad_picture_gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.widget.TagSlideItem;
import com.wellatro.customwidgets.gallery.RecyclerGallery;
import com.wellatro.news.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdCardBase;
import unnamed.AdReporter;
import unnamed.BaseViewHolder2;
import unnamed.FontSizeManager;
import unnamed.ImageTagsHolder;
import unnamed.MatchParentAdapter;

public class AdPictureGalleryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Zero-based position of the page last reported by the gallery; it picks which entry a click
     * opens.
     */
    public int currentIndex;

    public LinearLayout descriptionContainer;
    public TextView titleText;
    public TextView contentText;
    public RecyclerGallery gallery;
    public View backButton;
    public PictureAdapter adapter;
    public LinearLayoutManager layoutManager;

    /**
     * Four parallel lists filled by collectItems in the same order, so index i in each belongs to
     * the i-th multiClickType entry.
     */
    public final ArrayList<String> imageUrls = new ArrayList<>();
    public final List<String> summaries = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();
    public final ArrayList<ImageTagsHolder> galleryTags = new ArrayList<>();

    /** 总图片数 **/
    public int totalCount;

    /** 查看的图片数 **/
    public int viewedCount;

    public View clickView;

    /**
     * Card being shown, restored from saved state or read from the launching intent under the key
     * "card".
     */
    public AdvertisementCard card;

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.ad_toolbar_picture_gallery;
    }

    @Override
    public boolean needSaveState() {
        return true;
    }

    @Override
    public int getSwipeDirection() {
        return 12;
    }

    public final void initWidget() {
        backButton = findViewById(R.id.btnBack);
        gallery = (RecyclerGallery) findViewById(R.id.recyclerGallery);
        contentText = (TextView) findViewById(R.id.describeContent);
        titleText = (TextView)findViewById(R.id.describeTitle);
        descriptionContainer = (LinearLayout)findViewById(R.id.describeContainer);
        // Horizontal and not reversed, so each picture is a page swiped sideways from left to
        // right.
        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        layoutManager.setRecycleChildrenOnDetach(true);
        gallery.setLayoutManager(layoutManager);
        gallery.setHasFixedSize(true);
        gallery.setClickable(true);
        gallery.setLongClickable(true);

        adapter = new PictureAdapter();
        gallery.setAdapter(adapter);

        clickView = findViewById(R.id.clickUrl);

        backButton.setOnClickListener(this);
        clickView.setOnClickListener(this);
        descriptionContainer.setOnClickListener(this);

        // Starts at 1 because the first page counts as seen as soon as the gallery opens.
        viewedCount = 1;
        gallery.addOnPageChangeListener(new RecyclerGallery.OnPageChangeListener() {
            @Override
            public void onPageChanged(int oldPosition, int newPosition) {
                // Pages past the summary list leave the description and viewedCount untouched but
                // still move currentIndex.
                if (newPosition < summaries.size()) {
                    // viewedCount only grows to the highest one-based page reached, so swiping to
                    // page 5 and back to page 2 leaves it at 5.
                    if(viewedCount - 1 < newPosition) {
                        viewedCount = newPosition + 1;
                    }
                    showDescription(newPosition, summaries.size());
                }
                currentIndex = newPosition;
            }
        });
    }

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return false;
    }

    public final int dp2px(float dp) {
        // Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Shifts a size by the FontSizeManager level: +2 at level 2, +4 at level 3, -2 at level 0 and
     * unchanged at any other level, so 10 becomes 12, 14, 8 or 10.
     */
    public static float adjustSpacing(float spacing) {
        int fontSizeLevel = FontSizeManager.getFontSizeLevel();
        switch (fontSizeLevel) {
            case 2:
                spacing += 2;
                break;
            case 3:
                spacing += 4;
                break;
            case 0:
                spacing -= 2;
                break;
        }
        return spacing;
    }

    /**
     * Saved state takes priority over the intent, so a recreated activity shows the card it saved
     * rather than the launch extra.
     */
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
        setContentView(R.layout.ad_picture_gallery_activity);
        initWidget();
        loadCard(savedInstanceState);
        // Order matters: the lists are filled from the card loaded just before, and bindData then
        // reads them.
        collectItems(card);
        bindData();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if(savedInstanceState != null) {
            card = (AdvertisementCard) savedInstanceState.getSerializable("card");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if(outState != null) {
            outState.putSerializable("card", card);
        }
        super.onSaveInstanceState(outState);
    }

    public final void collectItems (AdvertisementCard card) {
        // A null card or a null entry list leaves all four lists empty, so the gallery has no
        // pages.
        if(card != null && card.multiClickType != null) {
            for (int i = 0; i < card.multiClickType.size(); i ++) {
                titles.add(card.multiClickType.get(i).title);
                summaries.add(card.multiClickType.get(i).summary);
                imageUrls.add(card.multiClickType.get(i).imageUrl);
                galleryTags.add(new ImageTagsHolder(card.multiClickType.get(i).tags, card
                        .multiClickType.get(i).width, card.multiClickType.get(i).height));
            }
        }
    }

    /**
     * Sets the title and summary for a zero-based page; the summary is prefixed with a one-based
     * "n/total" label whose slash-and-total part is given an absolute size of adjustSpacing(10)
     * dp.
     */
    public final void showDescription(int currentImageNo, int totalImageCount) {
        // span range covers the "/total" part of the page label
        int start = 1;
        int end = 5;

        // The offsets assume page number and total each have at most three digits: page 3 of 8
        // gives "3/8" with span 1..3; page 3 of 25 gives "3/25" with 1..4; page 12 of 25 gives
        // "12/25" with 2..5.
        if (totalImageCount < 10) {
            end = 3;
        } else if (totalImageCount < 100) {
            if (currentImageNo + 1 < 10) {
                end = 4;
            } else {
                start = 2;
            }
        } else {
            // With 100 or more pages a one-digit page keeps the default 1..5, as in "5/150"; page
            // 50 uses 2..6 and page 120 uses 3..7.
            int imageNo = currentImageNo + 1;
            if (imageNo >= 10) {
                if (imageNo >= 100) {
                    end = 7;
                    start = 3;
                } else {
                    end = 6;
                    start = 2;
                }
            }
        }

        // An empty or missing title hides the view instead of leaving the previous page's text
        // visible.
        if (currentImageNo < titles.size() && !TextUtils.isEmpty(titles.get(currentImageNo))) {
            titleText.setText(titles.get(currentImageNo));
            titleText.setVisibility(View.VISIBLE);
        } else {
            titleText.setVisibility(View.GONE);
        }

        if (currentImageNo < summaries.size() && !TextUtils.isEmpty(summaries.get(currentImageNo))) {
            // Four spaces separate the label from the summary, and the label appears only when the
            // page has a summary.
            SpannableString description = new SpannableString((currentImageNo + 1) + "/" +
                    totalImageCount + "    " + summaries.get(currentImageNo));
            description.setSpan(new AbsoluteSizeSpan(dp2px(adjustSpacing(10))), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            contentText.setText(description);
            contentText.setVisibility(View.VISIBLE);
        } else {
            contentText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // The counts are written onto the card itself, so the "viewnum" report carries them with
        // the card's other fields.
        card.allNum = totalCount;
        card.viewedNum = viewedCount;
        AdReporter.reportEvent(card, "viewnum", true);
        super.onBackPressed();
    }

    public final void bindData() {
        // The adapter keeps references to these same list objects rather than copies.
        adapter.setData(imageUrls, galleryTags);
        // Draws the first page's text on open; later pages are drawn by the page-change listener.
        showDescription(0, summaries.size());
        totalCount = imageUrls.size();
        viewedCount = 1;
    }

    public final void openClickedEntity() {
        // A page index past the entry list does nothing, and any exception while building or
        // opening the card is printed and the tap is ignored.
        if (currentIndex < card.multiClickType.size()) {
            try {
                AdvertisementCard.MultiClickTypeEntity entity = card.multiClickType.get(currentIndex);
                // The new card takes the parent card's content and then this entry's links, click
                // type, image, channel and doc id, so it opens the entry's target instead of the
                // gallery card's own.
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
                AdCardBase.from(advertisementCard).open(AdPictureGalleryActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks on the description container match neither id and have no effect.
        if (id == R.id.clickUrl) {
            openClickedEntity();
        } else if (id == R.id.btnBack) {
            onBackPressed();
        }
    }

    /**
     * Adapter over image URLs and tag holders at matching positions; bindItem indexes both lists
     * with the same position, so they must be equally long.
     */
    public class PictureAdapter extends MatchParentAdapter<RecyclerView.ViewHolder> {
        public List<String> imageUrls = new ArrayList<>();
        public List<ImageTagsHolder> galleryTags = new ArrayList<>();
        public void setData(ArrayList<String> imageUrls, ArrayList<ImageTagsHolder> galleryTagsHolders) {
            this.imageUrls = imageUrls;
            this.galleryTags = galleryTagsHolders;
            String[] desc = new String[imageUrls.size()];
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return imageUrls.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            if (holder instanceof PictureViewHolder) {
                PictureViewHolder pictureViewHolder = (PictureViewHolder)holder;
                bindItem(pictureViewHolder, position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(AdPictureGalleryActivity.this).inflate(R.layout.ad_recycler_gallery_picture_item,
                    parent, false);
            return new PictureViewHolder(itemView);
        }

        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            if (holder instanceof PictureViewHolder) {
                PictureViewHolder pictureViewHolder = (PictureViewHolder)holder;
                // Detaching resets the image, so binding again on attach restores the picture and
                // tags for views reattached without a fresh onBindViewHolder.
                bindItem(pictureViewHolder, gallery.getChildAdapterPosition(holder.itemView));
            }
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            super.onViewDetachedFromWindow(holder);
            if (holder instanceof PictureViewHolder) {
                PictureViewHolder pictureViewHolder = (PictureViewHolder)holder;
                pictureViewHolder.image.reset();
            }
        }

        public final void bindItem(PictureViewHolder viewHolder, int position) {
            viewHolder.image.setImageUrl(imageUrls.get(position));
            ImageTagsHolder galleryTagsHolder = galleryTags.get(position);
            // Tags are applied only when there is at least one tag and the width times height is
            // non-zero; width 640 with height 0 gives 0 and skips them.
            if (galleryTagsHolder != null && galleryTagsHolder.tags != null
                    && !galleryTagsHolder.tags.isEmpty() && (galleryTagsHolder
                    .imageWidth * galleryTagsHolder.imageHeight) != 0) {
                viewHolder.image.setGalleryTagsInfo(galleryTagsHolder);
            }
        }

    }

    /**
     * Declared as an inner class so the image click can call openClickedEntity on the activity;
     * zoom is held between 1x and 3x.
     */
    public class PictureViewHolder extends BaseViewHolder2 {
        public TagSlideItem image;

        public PictureViewHolder(View itemView) {
            super(itemView);
            image = (TagSlideItem)itemView.findViewById(R.id.ad_gallery_image);
            image.setMaxScale(3.0f);
            image.setMinScale(1f);
            image.setImageOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openClickedEntity();
                }
            });
        }
    }

    /**
     * The card travels as a serializable extra under "card", the same key loadCard reads.
     */
    public static void launchActivity(Context context, AdvertisementCard card) {
        Intent intent = new Intent(context, AdPictureGalleryActivity.class);
        intent.putExtra("card", card);
        context.startActivity(intent);
    }

}
