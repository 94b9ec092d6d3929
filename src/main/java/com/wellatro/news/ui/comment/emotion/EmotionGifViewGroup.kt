/*
 * Inflates a comment edit field, a GIF image and a close button into this LinearLayout, and lets
 * callers wire them up. Every constructor calls initViews, so the lateinit views are bound before
 * any other method runs. Replacing the text with a template comment also sends a statistics event.
 */
package com.wellatro.news.ui.comment.emotion

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.oppo.news.R
import com.wellatro.news.image.YdNetworkImageView
import com.wellatro.nightmode.widget.YdEditText
import com.wellatro.nightmode.widget.YdImageView
import unnamed.StatisticsEvent
import unnamed.TemplateCommentManager

class EmotionGifViewGroup : LinearLayout {
    lateinit var edtName: YdEditText
    lateinit var ivGifEmotion: YdNetworkImageView
    lateinit var ivGifEmotionClose: YdImageView

    /**
     * Read-only alias for the same view as edtName.
     */
    val edtComment: YdEditText
        get() = edtName

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    /**
     * Passing this as the root attaches the inflated children here, so findViewById can find them;
     * a missing id or a different view type throws at the cast.
     */
    fun initViews() {
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mInflater.inflate(R.layout.linear_gifview_group, this)
        edtName = findViewById<View>(R.id.edtComment) as YdEditText
        ivGifEmotion = findViewById<View>(R.id.iv_gif_emotion) as YdNetworkImageView
        ivGifEmotionClose = findViewById<View>(R.id.iv_gif_emotion_close) as YdImageView
    }

    fun setChoseEmotionListener(onClickListener: View.OnClickListener) {
        ivGifEmotionClose.setOnClickListener(onClickListener)
    }

    /**
     * Hands the current text to the template manager, shows the returned comment with the cursor
     * at its end, then sends event 2502 with card 6520.
     */
    fun setEditTextValueToRandomValue() {
        val templateCommentManager = TemplateCommentManager.getInstance()
        val comment = templateCommentManager.getRandomComment(edtName.text.toString())
        edtName.setText(comment)
        edtName.setSelection(comment.length)
        val statisticsEventBuilder = StatisticsEvent.EventBuilder(2502)
        statisticsEventBuilder.card(6520)
        statisticsEventBuilder.send()
    }

    fun setEmotionImageView(url: String) {
        // An empty URL leaves the current image as it is.
        if (!TextUtils.isEmpty(url)) {
            ivGifEmotion.setFallbackUrl2(url).build()
        }
    }
}
