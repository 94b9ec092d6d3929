/*
 * Shows a fixed message in a text view that is bound in onCreate. Each onResume passes the message
 * through EmotionHelper.replaceEmotionText and then CommentSpanHelper.buildTextWithGif, both given
 * the view's text size. The displayed text is therefore rebuilt every time the screen comes back.
 */
package com.wellatro.news.ui.content

import android.os.Bundle
import android.widget.TextView
import com.oppo.news.R
import unnamed.CommentSpanHelper
import unnamed.EmotionHelper

class SlideViewGifActivity : SlideViewActivity() {

    private var messageWithGif: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.message_update_popup_layout)
        messageWithGif = findViewById(R.id.message_with_gif)
    }

    override fun onResume() {
        super.onResume()
        var comment = EmotionHelper.replaceEmotionText("清明时节雨纷纷，孤家寡人欲断魂，借问美女何处有，牧童遥指三里屯,清明时节雨纷纷，孤家寡人欲断魂，借问美女何处有，牧童遥指三里屯#gif#开心#gif#", messageWithGif!!.textSize) as String
        messageWithGif!!.text = CommentSpanHelper.buildTextWithGif(comment, messageWithGif!!.textSize)
    }
}
