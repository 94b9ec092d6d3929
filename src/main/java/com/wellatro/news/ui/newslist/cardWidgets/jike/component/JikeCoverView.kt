/*
 * Compound view that inflates a cover layout holding a title text and a network image, and gives
 * the title a bold font loaded from the app's assets. Callers fill it through setData, which sets
 * the tip text and configures corner rounding, loading and error drawables on the image.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike.component

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import com.oppo.news.R
import com.wellatro.news.image.YdNetworkImageView
import com.wellatro.nightmode.widget.YdLinearLayout
import com.wellatro.nightmode.widget.YdTextView
import unnamed.ScreenUtil

class JikeCoverView @JvmOverloads constructor(context: Context,
                                              attrs: AttributeSet? = null,
                                              defStyle: Int = 0) : YdLinearLayout(context, attrs, defStyle) {

    var titleView: YdTextView
    var coverImage: YdNetworkImageView

    /**
     * Both lookups must run after inflate attaches the layout to this view; otherwise findViewById
     * finds nothing and the non-null properties cannot be assigned.
     */
    init {
        inflate(context, R.layout.card_jike_pic_cover, this)
        titleView = findViewById(R.id.title)
        //设置DIN Alternate Bold字体
        val typeFace = Typeface.createFromAsset(context.assets, "fonts/DIN Alternate Bold.ttf")
        titleView.setTypeface(typeFace)

        coverImage = findViewById(R.id.coverImage)
    }

    fun setData(coverTip: String?, hideRadiusSide: Int) {
        titleView.text = coverTip
        // Rounds the image corners by 4dp converted to pixels and passes hideRadiusSide through
        // unchanged; the same mask drawable is shown while loading and on error.
        coverImage.setRoundSize(ScreenUtil.dpToPx(4f), hideRadiusSide)
                .setLoadMode(R.drawable.jike_cover_mask_bg)
                .setErrorResId(R.drawable.jike_cover_mask_bg)
                .build()
    }
}
