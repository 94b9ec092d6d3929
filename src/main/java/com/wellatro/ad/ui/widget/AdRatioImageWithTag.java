/*
 * Shows a square image with clickable text tags placed at points given in the bitmap's own pixel
 * coordinates. setAd supplies the card and its tag list. bindBitmap then records the bitmap size,
 * and prepareLayout turns the view and bitmap sizes into scale factors and measure specs.
 * addTagViews inflates one view per tag, positionTag keeps only the tags that fit inside the
 * image, and the kept ones become children. isTagViewsComplete stops repeat placement once every
 * tag is placed or skipped. When nightMode is set, tags use the layouts without the _ns suffix, a
 * 10 dp margin and a looping pulse on their circle view.
 */
package com.wellatro.ad.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.image.YdRatioImageView;
import com.wellatro.nightmode.widget.YdFrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdCardBase;
import unnamed.LogUtils3;
import unnamed.ScreenUtil;

public class AdRatioImageWithTag extends YdFrameLayout {

    public YdRatioImageView largeImage;
    public AdvertisementCard ad;
    /**
     * Tag entries of the current ad; null when no ad is set.
     */
    public List<AdvertisementCard.ImageTagEntity> tags;
    /**
     * Measure specs that cap a tag's size at the bitmap's dimensions; set in prepareLayout.
     */
    public int widthMeasureSpec;
    public int heightMeasureSpec;
    public int tagMargin;
    /**
     * Tags accepted by positionTag; after addTagViews they are children of this layout.
     */
    public List<View> tagViews;
    public LayoutInflater inflater;
    public int imageViewWidth;
    public int imageViewHeight;
    /**
     * View pixels per bitmap pixel on each axis; e.g. a 1080 px wide view over a 540 px wide
     * bitmap gives 2.0.
     */
    public double scaleX;
    public double scaleY;
    /**
     * Tags rejected by positionTag in the last addTagViews run; counted together with tagViews to
     * tell whether every tag was handled.
     */
    public int skippedTagCount;
    /**
     * Zero until a non-null bitmap is bound, and prepareLayout fails while either value is zero.
     */
    public int bitmapWidth;
    public int bitmapHeight;
    public boolean nightMode;

    /**
     * A null bitmap leaves the previous size in place.
     */
    public final void setBitmapSize(Bitmap bitmap) {
        if (bitmap != null) {
            bitmapWidth = bitmap.getWidth();
            bitmapHeight = bitmap.getHeight();
        }
    }

    /**
     * Rebuilds all tag views from tags. Each entry gets a left- or right-pointing layout, text
     * capped at 10 characters, a position check and a click handler. Accepted views are attached
     * only after the loop.
     */
    public final void addTagViews() {
        // Drops the views of an earlier run so tags are not stacked twice.
        removeTagViews();
        skippedTagCount = 0;
        for (final AdvertisementCard.ImageTagEntity tagEntity: tags) {
            View view;
            // Any direction other than "right", including null, takes the left layout.
            if ("right".equals(tagEntity.direction)) {
                //直接获取tag
                if (nightMode) {
                    view = inflater.inflate(R.layout.ad_tag_right, null);
                } else {
                    view = inflater.inflate(R.layout.ad_tag_right_ns, null);
                }

                if (view != null) {
                    TextView content = (TextView) view.findViewById(R.id.txt_adtag_content);

                    String adContent = tagEntity.content;

                    // Longer text keeps its first 10 characters plus "...", so a 14-character text
                    // shows as 13 characters.
                    if (adContent.length() > 10) {
                        adContent = adContent.substring(0, 10) + "...";
                    }

                    content.setText(adContent);
                    positionTag(view, tagEntity, false);
                }

            } else {
                //直接获取tag
                if (nightMode) {
                    view = inflater.inflate(R.layout.ad_tag_left, null);
                } else {
                    view = inflater.inflate(R.layout.ad_tag_left_ns, null);
                }

                if (view != null) {
                    TextView content = (TextView) view.findViewById(R.id.txt_adtag_content);

                    String adContent = tagEntity.content;

                    if (adContent.length() > 10) {
                        adContent = adContent.substring(0, 10) + "...";
                    }

                    content.setText(adContent);
                    positionTag(view, tagEntity, true);
                }
            }

            if (view != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds a separate card from the ad via copyContent, keeps the ad's
                        // viewId and points the click URL at the tag's link before opening it.
                        AdvertisementCard c = new AdvertisementCard();
                        c.copyContent(ad, true);
                        c.viewId = ad.viewId;
                        c.setType(0);
                        c.setClickUrl(tagEntity.linkUrl);
                        AdCardBase.from(c).open(getContext());
                    }
                });
            }
        }
        if (!tagViews.isEmpty()) {
            for (View view: tagViews) {
                addView(view);
                // The pulse runs only in nightMode; onAttachedToWindow restarts it when the view
                // is attached again.
                if (nightMode) {
                    startTagAnimation(view);
                }
            }
        }
    }

    /**
     * Detaches every tracked tag and empties the list; skippedTagCount is left for addTagViews to
     * reset.
     */
    public final void removeTagViews() {
        for (View view: tagViews) {
            removeView(view);
        }
        tagViews.clear();
    }

    /**
     * Maps the tag point from bitmap to view pixels and places the tag beside it. A left tag ends
     * tagMargin px right of the point, a right tag starts tagMargin px left of it, and both are
     * centred vertically on the point. Example: scale 2, point (100, 50), margin 0, a 150×40 left
     * tag gives x 200, left2 50 and top 80, and is accepted.
     */
    public final void positionTag(View tagView, AdvertisementCard.ImageTagEntity tag, boolean left) {
        tagView.measure(widthMeasureSpec, heightMeasureSpec);
        int width = tagView.getMeasuredWidth();
        int height = tagView.getMeasuredHeight();
        int x = (int)(scaleX * tag.x);
        int y = (int)(scaleY * tag.y);

        int left2;
        int top;
        boolean ok;
        if (left) {
            left2 = x + tagMargin - width;
            top = y - (height >> 1);
            ok = (left2 >= 0 && top >= 0);
            // A left tag's right side sits at x + tagMargin, so that is the value checked against
            // the right edge.
            if (x + tagMargin > imageViewWidth) {
                ok = false;
            }
            if (y + (height >> 1) > imageViewHeight) {
                ok = false;
            }
        } else {
            left2 = x - tagMargin;
            top = y - (height >> 1);
            ok = (left2 >= 0 && top >= 0);
            // A right tag's right side is its left edge plus its measured width.
            if (x - tagMargin + width > imageViewWidth) {
                ok = false;
            }
            if (y + (height >> 1) > imageViewHeight) {
                ok = false;
            }
        }
        // Rejected tags are only counted and logged, never added to tagViews.
        if (!ok || TextUtils.isEmpty(tag.content)) {
            skippedTagCount++;
            LogUtils3.info("AdImageTag", "Invalid tag info: x = " + tag.x + ", y = " + tag.y);
        } else {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = left2;
            lp.topMargin = top;
            tagView.setLayoutParams(lp);

            tagViews.add(tagView);
        }
    }

    /**
     * Fades the circle view from opaque to clear over 700 ms. PulseAnimationListener then chains a
     * pulse, and RepeatAnimationListener restarts this fade, so the cycle keeps going. The tag
     * layout must contain view_anim_circle.
     */
    public static void startTagAnimation(View view2) {
        final View view = view2.findViewById(R.id.view_anim_circle);
        // 透明度从1~0声明一个AlphaAnimation对象
        final Animation animation = new AlphaAnimation(1, 0);
        //设置动画重复模式
        animation.setRepeatMode(Animation.RESTART);
        //设置动画持续时间
        animation.setDuration(700);

        // 设置动画监听
        animation.setAnimationListener(new PulseAnimationListener(view, animation));

        //给view添加AlphaAnimation动画
        view.startAnimation(animation);
    }

    public AdRatioImageWithTag(Context context) {
        super(context);
        init();
    }

    public AdRatioImageWithTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdRatioImageWithTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout into this view and fixes the image at a 1:1 length-width ratio; tagViews
     * must exist before setAd or bindBitmap read it.
     */
    public final void init() {
        inflater = LayoutInflater.from(getContext());
        View rootView = inflater.inflate(R.layout.ad_ratio_image_with_tag, this, true);
        largeImage = (YdRatioImageView) rootView.findViewById(R.id.large_image);
        largeImage.setLengthWidthRatio(1f);
        if (tagViews == null) {
            tagViews = new ArrayList<>();
        } else {
            tagViews.clear();
        }
    }

    /**
     * Reads the image view's current size, so the scales only mean something after layout. Returns
     * false while no bitmap size is known, and then leaves the previous scales and specs in place.
     */
    public final boolean prepareLayout() {
        imageViewWidth = largeImage.getWidth();
        imageViewHeight = largeImage.getHeight();
        if (bitmapWidth != 0 && bitmapHeight != 0) {
            scaleX = imageViewWidth * 1.0 / bitmapWidth;
            scaleY = imageViewHeight * 1.0 / bitmapHeight;

            heightMeasureSpec = MeasureSpec.makeMeasureSpec(bitmapHeight, MeasureSpec.AT_MOST);

            // The margin is 10 dp in nightMode and 0 otherwise.
            if (nightMode) {
                tagMargin = ScreenUtil.dip2px(10.0F);
            } else {
                tagMargin = 0;
            }
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(bitmapWidth, MeasureSpec.AT_MOST);
            return true;
        } else {
            return false;
        }
    }

    public void setAd(AdvertisementCard ad) {
        // Existing tag views are kept only when the new ad has the same aid as the current one.
        // Any other change, or null on either side, clears them so the next bind rebuilds them.
        if (this.ad == null || ad == null || this.ad.getAid() != ad.getAid()) {
            removeTagViews();
        }
        this.ad = ad;
        tags = ad == null ? null : ad.getTags();
    }

    /**
     * True when there are no tags, or when placed plus skipped tags equal the tag count; e.g. 3
     * tags with 2 placed and 1 skipped are complete. With tags but no placed view the result is
     * false even if all were skipped, so each bind tries again.
     */
    public final boolean isTagViewsComplete() {
        if (tags != null && !tags.isEmpty()) {
            if (tagViews.isEmpty()) {
                return false;
            }
            if (tagViews.size() + skippedTagCount == tags.size()) {
                return true;
            }
        } else {
            return true;
        }
        return false;
    }

    public YdRatioImageView getRatioImage() {
        return largeImage;
    }

    @Override
    public void onAttachedToWindow() {
        if (nightMode && tagViews != null && !tagViews.isEmpty()) {
            for (View view: tagViews) {
                startTagAnimation(view);
            }
        }
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        // Clears any animation running on each tag's circle view before the view leaves the
        // window.
        if (tagViews != null && !tagViews.isEmpty()) {
            for (View view: tagViews) {
                View view2 = view.findViewById(R.id.view_anim_circle);
                if (view2 != null && view2.getAnimation() != null) {
                    view2.clearAnimation();
                }
            }
        }
        super.onDetachedFromWindow();
    }

    /**
     * Entry point once a bitmap is loaded. It stores nightMode first because prepareLayout and
     * addTagViews read it, then places the tags unless every tag is already handled.
     */
    public void bindBitmap(Bitmap bitmap, boolean night) {
        this.nightMode = night;
        if (!isTagViewsComplete()) {
            setBitmapSize(bitmap);
            if (prepareLayout()) {
                addTagViews();
            }
        }
    }
}
