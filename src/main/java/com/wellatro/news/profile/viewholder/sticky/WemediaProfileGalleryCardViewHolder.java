/*
 * Shows a card's gallery as an endlessly wrapping 16:9 picture pager with a dot indicator, and
 * advances it one page every 3000 ms. The constructor wires the pager, its adapter and a page
 * listener, and bindItem pushes a card's pictures and saved index into them. The card holds the
 * current index, so a rebound holder returns to the page last shown. Auto-scroll is one delayed
 * Handler message with what 1: dragging, lifecycle pause and onDetach remove it, while settling or
 * idle scrolling, resume and onAttach post it again. Tapping a picture that has a doc id opens
 * that article and sends a click statistic.
 */
package com.wellatro.news.profile.viewholder.sticky;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.news.profile.viewholder.sticky.circular.CircularViewPager;
import com.wellatro.news.profile.viewholder.sticky.circular.IndicatorView;
import com.wellatro.news.ui.newslist.data.WemediaProfileGalleryCard;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.terra.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import unnamed.InfinitePagerAdapter;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;

public class WemediaProfileGalleryCardViewHolder extends BaseViewHolder<WemediaProfileGalleryCard> implements LifecycleObserver {
    public final CircularViewPager viewPager;
    public final IndicatorView indicatorView;
    /**
     * Carries only the auto-scroll message (what 1) on the constructing thread's looper; each post
     * first checks hasMessages, so at most one step is pending.
     */
    public final Handler handler;
    /**
     * Null until bindItem receives non-null data; page moves are written back into it so they
     * survive rebinding.
     */
    public WemediaProfileGalleryCard card;

    public WemediaProfileGalleryCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_wemedia_profile_gallery);

        viewPager = findViewById(R.id.card_wemedia_profile_gallery_circular_view_pager);
        indicatorView = findViewById(R.id.card_wemedia_profile_gallery_indicator_view);
        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // Height comes from the screen width, not the pager's own width: a 1080 px wide screen
        // gives 1080 × 9 / 16 = 607 px after truncation.
        layoutParams.height = (int) (ScreenUtil.getScreenWidth() * 9f / 16f); // 16:9
        viewPager.setLayoutParams(layoutParams);
        PictureAdapter adapter = new PictureAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (card != null && card.getGallery().size() > 1) {
                    indicatorView.setCurrentItem(position, positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the card's index in step with manual swipes, so the next auto step and a
                // later bindItem start from the page shown.
                card.setCurrentIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A drag cancels the pending step so the page does not jump under the finger; the
                // settling and idle states each reschedule, and the hasMessages check stops them
                // queuing two.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    handler.removeMessages(1);
                } else {
                    scheduleAutoScroll();
                }
            }
        });
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == 1) {
                    // The index is advanced before scrolling, and loop true makes the pager move
                    // forward even when the new index is lower, e.g. from the last picture to the
                    // first; rescheduling here repeats the step every 3000 ms.
                    card.incrementIndex();
                    viewPager.scrollToItem(card.getCurrentIndex(), true);
                    scheduleAutoScroll();
                    return true;
                }
                return false;
            }
        });
    }

    public final void registerLifecycle() {
        Context context = itemView.getContext();
        // Only a LifecycleOwner context can report pause and resume; with any other context
        // auto-scroll runs until onDetach.
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().addObserver(this);
        }
    }


    public final void unregisterLifecycle() {
        Context context = itemView.getContext();
        if (context instanceof LifecycleOwner) {
            ((LifecycleOwner) context).getLifecycle().removeObserver(this);
        }
    }


    public final void scheduleAutoScroll() {
        // Zero or one picture schedules nothing; calls from attach, resume and settling together
        // still leave a single message, due 3000 ms after the first of them.
        if (card.getGallery() != null && card.getGallery().size() > 1) {
            if (!handler.hasMessages(1)) {
                handler.sendEmptyMessageDelayed(1, 3000L);
            }
        }
    }


    @Override
    public void onAttach() {
        registerLifecycle();
        scheduleAutoScroll();

    }

    @Override
    public void onDetach() {
        unregisterLifecycle();
        // Without this, a pending step would scroll a pager that is no longer attached.
        handler.removeMessages(1);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        handler.removeMessages(1);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        scheduleAutoScroll();
    }

    @Override
    public void bindItem(WemediaProfileGalleryCard data) {
        if (data == null) {
            return;
        }
        card = data;
        // setItemCount resets the indicator to index 0, so the saved index has to be applied after
        // it.
        indicatorView.setItemCount(card.getGallery().size());
        indicatorView.setCurrentItem(card.getCurrentIndex(), 0f);
        ((PictureAdapter) viewPager.getAdapter()).setPictures(card.getGallery());
        viewPager.setCurrentItem(card.getCurrentIndex());
    }

    public class PictureAdapter extends InfinitePagerAdapter {
        public final List<WemediaProfileGalleryCard.Picture> pictures = new ArrayList<>();


        public void setPictures(List<? extends WemediaProfileGalleryCard.Picture> newPictures) {
            // List.equals compares elements in order, so rebinding the same pictures skips
            // notifyDataSetChanged and keeps the existing pages; null or empty input ends with no
            // real items.
            if (pictures.equals(newPictures)) {
                return;
            }
            pictures.clear();
            if (newPictures != null && !newPictures.isEmpty()) {
                pictures.addAll(newPictures);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getRealCount() {
            return pictures.isEmpty() ? 0 : pictures.size();
        }

        @Override
        public Object instantiateView(ViewGroup container, int position) {
            // position indexes pictures directly, so it must already be a real index in 0..size-1.
            WemediaProfileGalleryCard.Picture picture = pictures.get(position);
            View root = LayoutInflater.from(container.getContext()).inflate(R.layout.item_gallery, container, false);
            YdRatioImageView imageView = root.findViewById(R.id.item_gallery_image_view);
            View label = root.findViewById(R.id.item_gallery_label_text_view);
            TextView descTextView = root.findViewById(R.id.item_gallery_desc_text_view);
            View shadowView = root.findViewById(R.id.item_gallery_gradient_view);
            imageView.setStrokeColor(Color.TRANSPARENT);
            imageView.setStrokeColor(Color.TRANSPARENT);
            imageView.setLengthWidthRatio(0.5625f); // 9/16
            imageView.clearImage();
            imageView.setImageUrl(picture.getPicUrl(), 0, false);
            if (picture.showTitle() && !TextUtils.isEmpty(picture.getTitle())) {
                descTextView.setText(picture.getTitle());
                descTextView.setVisibility(View.VISIBLE);
            } else {
                descTextView.setVisibility(View.GONE);
            }

            if (picture instanceof WemediaProfileGalleryCard.GalleryItem && ((WemediaProfileGalleryCard.GalleryItem) picture).getWemediaType() == 17) {
                label.setVisibility(View.VISIBLE);
            } else {
                label.setVisibility(View.GONE);
            }
            // Click action
            if (!TextUtils.isEmpty(picture.getDocId())) {
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // card is read when the tap happens, so the display type and channel ids
                        // come from the card bound most recently.
                        NewsActivity.launchActivity((Activity) imageView.getContext(),
                                picture.getDocId(), null,
                                ((Card) card).displayType, null, null);
                        StatisticsEvent.Builder b = new StatisticsEvent.Builder(2502);
                        b.setCardType(picture instanceof WemediaProfileGalleryCard.GalleryItem ? 728 : 729);
                        b.setChannelFromId(((Card) card).channelFromId);
                        b.setChannelId(((Card) card).channelId);
                        b.send();
                    }
                });
            }

            // With a title the gradient gets height 0 and its top tied to the description's top,
            // so its size comes from its constraints and it starts at the text.
            if (picture.showTitle() && !TextUtils.isEmpty(picture.getTitle())) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) shadowView.getLayoutParams();
                lp.height = 0;
                lp.topToTop = R.id.item_gallery_desc_text_view;
                shadowView.setLayoutParams(lp);
                shadowView.setVisibility(View.VISIBLE);
            } else if (getRealCount() > 0) {
                ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) shadowView.getLayoutParams();
                lp.height = ScreenUtil.dp2px(28f);
                lp.topToTop = ConstraintSet.UNSET;
                shadowView.setLayoutParams(lp);
                shadowView.setVisibility(View.VISIBLE);

            } else {
                shadowView.setVisibility(View.GONE);
            }

            // The same root is both added and returned, so isViewFromObject compares by identity
            // and destroyView removes exactly this view.
            container.addView(root);
            return root;
        }

        @Override
        public void destroyView(ViewGroup viewGroup, int position, Object object) {
            viewGroup.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
