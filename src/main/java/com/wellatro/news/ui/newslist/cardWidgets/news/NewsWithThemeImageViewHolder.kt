/*
 * Shows the first item of a MajorHotSpotCard as a highlighted top row inside a themed news card.
 * inflateTop1View builds that row, puts it at the front of containerView and sets the view fields
 * that onCardBound reads, so it must run before binding. onCardBound hides the row and shows it
 * again only when the first item has a title. It then fills in the tag, title and image and sends
 * clicks to actionHelper.
 */
package com.wellatro.news.ui.newslist.cardWidgets.news

import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.oppo.news.R
import com.wellatro.news.data.card.Card
import com.wellatro.news.image.YdNetworkImageView
import com.wellatro.news.ui.newslist.data.MajorHotSpotCard
import com.wellatro.nightmode.widget.YdTextView

import unnamed.FontSizeManager
import unnamed.ImageLoadListener4

class NewsWithThemeImageViewHolder(parent: ViewGroup) : NewsWithThemeBaseImageViewHolder(parent) {
    lateinit var mTagView: YdTextView

    lateinit var mTagContent: YdTextView

    lateinit var view: View

    lateinit var imageView: YdNetworkImageView

    override fun inflateTop1View(): View {
        view = LayoutInflater.from(context).inflate(R.layout.card_news_with_theme_image_item, null)
        mTagView = view.findViewById(R.id.top1_tag)
        top1LinearLayout = view.findViewById(R.id.ll_news_with_theme_card)
        mTagContent = view.findViewById(R.id.top1_tag_content)
        imageView = view.findViewById(R.id.top1_image)
        // Index 0 places the row above any children containerView already holds.
        containerView.addView(view, 0)
        return view
    }

    override fun applyTextSizes() {
        mTagView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.scaleFontSize(
            10f
        )
        )
        mTagContent?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.scaleFontSize(
            18f
        )
        )
    }

    override fun onCardBound(card: MajorHotSpotCard) {
        super.onCardBound(card)
        top1LinearLayout.visibility = View.GONE
        // The row stays GONE when the list is missing or the first item has no title, so an
        // earlier binding's row is not left showing.
        if (card.contentList.isNullOrEmpty() || card.contentList.size <= 0 || TextUtils.isEmpty(card.contentList[0].title)) {
            return
        }
        val top1 = card.contentList[0] as Card
        top1LinearLayout.visibility = View.VISIBLE
        val tagContent = card.majorHotSpotCardContent
        if (!TextUtils.isEmpty(tagContent)) {
            mTagView.visibility = View.VISIBLE
            tagContent?.let {
                // Tags are cut to 10 characters: a 14-character tag shows its first 10, and a
                // 9-character tag shows in full.
                if (it.length >= 10) {
                    mTagView?.text = tagContent?.substring(0, 10)
                } else {
                    mTagView?.text = tagContent
                }
            }
        } else {
            mTagView.visibility = View.GONE
        }

        mTagContent?.text = top1.title
        if (!TextUtils.isEmpty(top1.image)) {
            imageView.setFallbackUrl2(top1.image)
                .setFadeIn(true)
                .setProcessor(object : ImageLoadListener4 {
                    // The background drawable fills the image area while the network image loads.
                    override fun onStart() {
                        imageView.setImageResource(R.drawable.news_with_theme_big_image_bg)
                    }

                    override fun onResult(d: Drawable?) {}

                    override fun onProgress(curProgress: Int, counter: Long, total: Long) {}
                }).build()
        } else {
            // With no image URL, the same background drawable is shown instead.
            imageView.setImageResource(R.drawable.news_with_theme_big_image_bg)
        }

        // A click passes the first item, not the whole card, to the action helper.
        top1LinearLayout.setOnClickListener {
            actionHelper?.handleCardAction(context, top1)
        }
    }
}
