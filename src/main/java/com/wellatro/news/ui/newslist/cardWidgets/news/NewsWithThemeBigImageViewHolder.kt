/*
 * Supplies the large-image top entry for the themed hot-spot card. inflateTop1View builds and
 * inserts the view during base construction. onCardBound fills it from the first content entry
 * after the base has set the two text rows and font sizes, and applyTextSizes adds the top view's
 * own sizes to each font-size pass.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.oppo.news.R
import com.wellatro.news.data.card.News
import com.wellatro.news.image.YdRatioImageView
import com.wellatro.news.ui.newslist.data.MajorHotSpotCard
import com.wellatro.nightmode.widget.YdTextView
import unnamed.FontSizeManager
import unnamed.ImageLoadListener4

class NewsWithThemeBigImageViewHolder(parent: ViewGroup) : NewsWithThemeBaseImageViewHolder(parent) {
    lateinit var imageView: YdRatioImageView
    lateinit var tagView: YdTextView
    lateinit var tagContent: YdTextView
    lateinit var rootView: View
    /**
     * The layout is inflated with no parent and inserted at index 0, so it sits above the two
     * rows. top1LinearLayout is first set to the inner card layout to find the image, but the base
     * init then replaces it with the returned rootView, so later visibility and click calls act on
     * rootView.
     */
    override fun inflateTop1View(): View {
        rootView = LayoutInflater.from(context4).inflate(R.layout.card_news_with_theme_big_image_item, null)
        tagView = rootView.findViewById(R.id.top1_tag) as YdTextView
        top1LinearLayout = rootView.findViewById(R.id.ll_news_with_theme_card)
        tagContent = rootView.findViewById(R.id.top1_tag_content) as YdTextView
        imageView = top1LinearLayout.findViewById(R.id.top1_image)
        containerView.addView(rootView, 0)
        return rootView
    }

    /**
     * Unit 1 is density-independent pixels: 10 for the top tag and 18 for its title before
     * scaling, larger than the rows' 16.
     */
    override fun applyTextSizes() {
        tagView.setTextSize(1, FontSizeManager.scaleTextSize(10.0f))
        tagContent.setTextSize(1, FontSizeManager.scaleTextSize(18.0f))

    }

    override fun onCardBound(card: MajorHotSpotCard) {
        // super runs first, so all font sizes are applied before the top view is filled.
        super.onCardBound(card)
        card?.also {
            if (!it.contentList.isNullOrEmpty() && it.contentList.size > 0) {
                // Precondition: entry 0 must be a News, since its title and image are read from
                // that type.
                val item=it.contentList[0]as News
                top1LinearLayout.visibility = ViewGroup.VISIBLE
                var txt=it.majorHotSpotCardContent
                if (!TextUtils.isEmpty(txt)) {
                    tagView.visibility = ViewGroup.VISIBLE
                    // Only tags longer than 11 characters are cut, to their first 10: a
                    // 15-character tag shows 10, while one of 11 or fewer is shown whole.
                    if(txt.length > 11){
                        txt=txt.substring(0,10)
                    }
                    tagView.text = txt
                } else {
                    tagView.visibility = ViewGroup.GONE
                }
                tagContent.text = item.title
                // With an image URL, the placeholder is set when loading starts; without one, it
                // is set directly.
                if (!TextUtils.isEmpty(item.image)) {
                    imageView.setFallbackUrl2(item.image)
                            .setProcessor(object :ImageLoadListener4{
                                override fun onStart() {
                                    imageView.setImageResource(R.drawable.news_with_theme_big_image_bg)
                                }

                                override fun onProgress(total: Int, duration: Long, percentage: Long) {
                                }

                                override fun onResult(drawable: Drawable?) {
                                }
                            })
                            .build()
                } else {
                    imageView.setImageResource(R.drawable.news_with_theme_big_image_bg)
                }
                // The listener is replaced on every bind and captures this card's entry 0.
                top1LinearLayout.setOnClickListener(object :View.OnClickListener{
                    override fun onClick(v: View?) {
                        actionHelper?.handleCardAction(context4,item)
                    }
                })
            } else {
                // An empty or null content list hides the whole top view.
                top1LinearLayout.visibility = ViewGroup.GONE
            }
        }
    }
}
