/*
 * Shows one preview image whose path suffix comes in through the fragment arguments. create stores
 * the suffix, onViewCreated reads it back, and bindViews starts a Glide download into a file. When
 * the file is ready, the view updates are posted to the view. The downloaded file's GIF check
 * decides between the GIF view, given the local path, and the scaled view, given the URL suffix.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.oppo.news.R
import com.wellatro.news.image.YdNetworkImageView
import com.wellatro.news.ui.content.PreviewData
import com.wellatro.news.ui.pinch2zoom.YdNetworkSampledScaleView
import com.wellatro.news.ui.pinch2zoom.YdSampledScaleImageView
import com.wellatro.news.util.GifUtil

import java.io.File

/**
 * This fragement will first try to load remote image to file cache as File, and then decide which
 * view to use to show the image according to the fact whether the image is GIF. If it is a GIF,
 * just fade in the Gif to the GIF-capable ImageView, or else, use a scale view to show it.
 */
class GifPreviewFragment : BaseMobileFragment() {

    /**
     * Path suffix added to the fixed image host; while it is null, bindViews loads nothing.
     */
    private var imageUrl: String? = null
    private var imageView: YdNetworkImageView? = null
    private var scaledView: YdNetworkSampledScaleView? = null

    companion object Factory2 {
        /**
         * Keeps only the preview's imageUrl, under the "imageUrl" key that onViewCreated reads.
         */
        fun create(data: PreviewData): GifPreviewFragment {
            val up = GifPreviewFragment()
            val bundle = Bundle()
            bundle.putString("imageUrl", data.imageUrl)
            up.arguments = bundle
            return up
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_slide_gif_image, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be set before bindViews, which returns early when it is null.
        imageUrl = arguments?.getString("imageUrl")
        bindViews(view)


    }

    private fun bindViews(view: View) {
        if (imageUrl == null) {
            return
        }

        imageView = view.findViewById(R.id.gif_view)
        scaledView = view.findViewById(R.id.normal_view)
        scaledView = view.findViewById(R.id.normal_view)

        // asFile() gives the downloaded File instead of a drawable, so the file can be checked for
        // GIF content before a view is picked. submit() has no view target; the listener does all
        // the display work.
        Glide
                .with(this)
                .asFile()
                .load("http://img.example/image/" + imageUrl!!)
                .listener(object : RequestListener<File> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File>?, isFirstResource: Boolean): Boolean {
                        // Returning false leaves the failure to Glide's default handling; this
                        // code shows nothing and hides no loading views.
                        return false
                    }

                    override fun onResourceReady(resource: File?, model: Any?, target: Target<File>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {

                        if (resource == null) {
                            return false
                        }

                        // Posting runs the view changes on the view's own UI thread, whatever
                        // thread the listener is called on.
                        view.post {
                        // hide progress bar on cached or loaded file
                        scaledView?.hideLoadingViews()

                        // A GIF goes to the GIF view by absolute local path with fade-in, and only
                        // then is that view made visible.
                        if (GifUtil.instance.isGifFile(resource)) {
                            imageView!!.visibility = View.VISIBLE
                            imageView!!.setUrl2(resource.absolutePath).setFadeIn(true).build()
                        } else {
                            // For other images, the scaled view loads from the URL suffix itself
                            // and hides its loading views again once its image is ready.
                            scaledView?.setExtCallback(object : YdSampledScaleImageView.ImageReadyCallback {
                                override fun onImageReady() {
                                    scaledView?.hideLoadingViews()
                                }
                            })
                            scaledView?.setLoadingConfig(android.R.color.holo_blue_dark,
                                            android.R.color.transparent,
                                            android.R.color.transparent,
                                            8)
                            scaledView?.setImageUrl(imageUrl!!)
                        }
                        }

                        // Returning false lets Glide go on to finish the request in the usual way.
                        return false
                    }

                })
                .submit()

    }
}
