/*
 * Shows one zoomable image loaded from a URL inside a pager page. newInstance stores the URL in
 * the fragment's arguments, and onCreate reads it back. onCreateView inflates the layout and
 * passes the URL to the scale view, whose ready callback hides the loading views.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.oppo.news.R
import com.wellatro.news.ui.content.PreviewData
import com.wellatro.news.ui.pinch2zoom.YdNetworkSampledScaleView
import com.wellatro.news.ui.pinch2zoom.YdSampledScaleImageView

class PreviewImageFragment : BaseMobileFragment() {
    private var imageUrl: String? = null
    private lateinit var imageView: YdNetworkSampledScaleView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // Reading the URL from arguments lets it survive fragment recreation.
            imageUrl = arguments!!.getString(PARAM_IMAGE_URL)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_slide_duanneirong_image, container, false)
        initView(rootView)
        return rootView
    }

    private fun initView(rootView: View) {
        // imageView is lateinit and must be assigned here, before the ready callback below can use
        // it.
        imageView = rootView.findViewById<View>(R.id.fragment_preview_first_frame) as YdNetworkSampledScaleView

        imageView.setExtCallback(object : YdSampledScaleImageView.ImageReadyCallback {
            override fun onImageReady() {
                imageView.hideLoadingViews()
            }
        })
        // Without a URL, nothing is loaded and the loading configuration is skipped as well.
        imageUrl?.let {
            imageView.setLoadingConfig(android.R.color.holo_blue_dark, android.R.color.transparent, android.R.color.transparent, 8)
            imageView.setImageUrl(it)
        }
    }

    companion object {
        private val PARAM_IMAGE_URL = "imageUrl"

        fun newInstance(previewData: PreviewData): PreviewImageFragment {
            val fragment = PreviewImageFragment()
            Bundle().run {
                putString(PARAM_IMAGE_URL, previewData.imageUrl)
                fragment.arguments = this
            }
            return fragment
        }
    }
}
