/*
 * Shows a swipeable preview of the images passed in the launching intent, with a position
 * indicator and a back button. onCreate reads a bundle holding the preview list, start position,
 * image type and card, builds the pager adapter from them and opens at the start position. It
 * finishes instead when the list is empty. Each page selection updates the indicator and the
 * tracked indices.
 */
package com.wellatro.news.ui.content

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.widget.ImageView
import android.widget.TextView
import com.oppo.news.R
import com.wellatro.news.ui.newslist.data.JikeCard
import unnamed.PreviewPageTransformer
import unnamed.PreviewPagerAdapter2

class SlideViewDuanneirongActivity : SlideViewActivity() {

    private lateinit var pager1: ViewPager
    private lateinit var mAdapter: PreviewPagerAdapter2
    /**
     * Starts at 1 and is replaced by the list size; it is the total shown in the indicator.
     */
    private var mImageCount = 1
    private lateinit var ivBack: ImageView
    private lateinit var card: JikeCard
    private var mImageIndex = 0
    private var mCurrentPage = 0
    private lateinit var indexIndicator: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.slideview_duanneirong_layout)
        pager1 = findViewById<ViewPager>(R.id.pager1)!!
        indexIndicator = findViewById<TextView>(R.id.indexIndicator)!!
        ivBack = findViewById<ImageView>(R.id.iv_back)!!
        val intent = intent
        if (intent != null) {
            // The bundle extra, the list and the card must all be present; a missing one throws at
            // the !! or at the cast.
            val bundle = intent.getBundleExtra("bundle")!!
            @Suppress("UNCHECKED_CAST")
            val previewDataList = bundle.getSerializable("previewDataList") as MutableList<PreviewData?>
            val index = bundle.getInt("position")
            val imageType = bundle.getInt("image_type")
            val jikeCard = bundle.getSerializable("card") as JikeCard
            card = jikeCard
            if (previewDataList.size > 0) {
                mImageCount = previewDataList.size
                // The indicator is one-based, so start position 0 with five items reads 1/5.
                indexIndicator.text = String.format("%d/%d", (index + 1), mImageCount)
                mAdapter = PreviewPagerAdapter2(supportFragmentManager, previewDataList, jikeCard, imageType)
                pager1.adapter = mAdapter
                pager1.currentItem = index
            } else {
                finish()
            }
        }
        pager1.setPageTransformer(true, PreviewPageTransformer())
        pager1.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            // Uses the same format as setup, so selecting position 2 of 5 shows 3/5.
            override fun onPageSelected(position: Int) {
                indexIndicator.text = String.format("%d/%d", (position + 1), mImageCount)
                mCurrentPage = position
                mImageIndex = position
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        ivBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Returning false tells the base activity not to allow swipe-back on this screen.
     */
    override fun allowSwipeBack(): Boolean {
        return false
    }
}
