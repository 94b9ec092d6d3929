/*
 * Supplies one fragment per preview item to a ViewPager; FragmentStatePagerAdapter creates pages
 * on demand and saves and drops off-screen ones. getItem picks a video page when the item carries
 * video info whose first image id is non-empty, and otherwise an image or GIF page according to
 * fragmentType.
 */
package unnamed

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.text.TextUtils
import com.wellatro.news.ui.content.PreviewData
import com.wellatro.news.ui.newslist.data.JikeCard

class PreviewPagerAdapter2(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {
    private val previewData: MutableList<PreviewData> = ArrayList()

    private lateinit var card: JikeCard

    /**
     * Fragment used for items without video:
     * 0 shows a PreviewImageFragment, any other value a GifPreviewFragment.
     */
    private var fragmentType = 0

    /**
     * Null entries are dropped, so positions count only non-null items; e.g. [a, null, b] gives
     * two pages. card stays unset when jikeCard is null, and it must be set before any item
     * reaches the video branch of getItem.
     */
    constructor(fragmentManager: FragmentManager, previewDataList: List<PreviewData?>, jikeCard: JikeCard?, fragmentType: Int) : this(fragmentManager) {
        previewDataList.forEach { it?.let { p -> previewData.add(p) } }
        if (jikeCard != null) {
            card = jikeCard
        }
        this.fragmentType = fragmentType
    }

    override fun getCount() = previewData.size

    override fun getItem(position: Int): Fragment? {
        // All three checks must pass for a video page; an empty image_ids list or a blank first id
        // falls through to the fragmentType choice.
        if (previewData[position].jikeVideoItemInfo != null
                && previewData[position]!!.jikeVideoItemInfo!!.image_ids.size > 0
                && !TextUtils.isEmpty(previewData[position]!!.jikeVideoItemInfo!!.image_ids[0])) {
            return VideoPreviewFragment.create(previewData[position], card)
        }
        return if (fragmentType == 0) {
            PreviewImageFragment.newInstance(previewData[position])
        } else {
            GifPreviewFragment.create(previewData[position])
        }
    }

}
