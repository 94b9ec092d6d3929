/*
 * Builds and shows a two-step share poster. createSharePoster draws a laid-out FrameLayout into a
 * bitmap on a background thread and saves it to the image cache. Back on the UI thread, it closes
 * the loading dialog and opens a TwoLevelShareFragment whose image adapter points at that file.
 * When that fragment's view is created, it opens a nested TwoLevelPosterFragment sized to the
 * space left above its panel. About half a second later, the nested fragment redraws its own
 * container into a second cached image and swaps that into the parent's share adapter. Dismissing
 * the nested fragment closes the parent and deletes both cached files.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.presentation

import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.oppo.news.R
import com.wellatro.news.ui.share2.business.adapter.BaseShareDataAdapter
import com.wellatro.news.ui.share2.business.adapter.ImageShareDataAdapter
import com.wellatro.news.ui.widgets.dialog.YdLoadingDialog

import unnamed.FileHashVerifier
import unnamed.ImageCacheUtils
import unnamed.ScreenUtil
import unnamed.ScreenUtils
import unnamed.ShareDialogFragment
import unnamed.ThreadUtil
import unnamed.ToastUtil
import unnamed.QrCodeHandler

class TwoLevelShareFragment : ShareDialogFragment() {

    /**
     * Closes itself with a toast when no poster path was passed; otherwise it stacks the poster
     * dialog on top.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val path = arguments?.getString("two_level_poster")
        if (path.isNullOrEmpty()) {
            ToastUtil.showToastIfNotEmpty("图片生成失败", false)
            dismiss()
            return
        }
        // The panel's full height is passed on so the poster dialog can fit in the remaining
        // screen height.
        val height = ShareDialogFragment.measureFullHeight(view.findViewById(R.id.panel))
        // Falls back to page 0 when the current adapter is not a BaseShareDataAdapter.
        val pageNum = (shareAdapter as? BaseShareDataAdapter)?.page ?: 0
        val fragment = TwoLevelPosterFragment.newInstance(path, height, pageNum)
        fragment.show(childFragmentManager, "sharePoster")
        // show() only schedules a fragment transaction, so the back-reference is set before the
        // poster's delayed capture runs.
        fragment.attachShareFragment(this)
    }

    /**
     * Full-screen, transparent, non-modal dialog that shows the poster above the parent panel and
     * produces the image that is finally shared.
     */
    class TwoLevelPosterFragment : DialogFragment() {
        companion object {
            fun newInstance(path: String, height: Int, sourcePage: Int): TwoLevelPosterFragment {
                return TwoLevelPosterFragment().apply {
                    arguments = Bundle().apply {
                        putString("bitmap_share", path)
                        putInt("share_height", height)
                        putInt("source_page", sourcePage)
                    }
                }
            }
        }

        private var imageView: ImageView? = null
        private lateinit var ivQrCode: ImageView
        private lateinit var descTv: TextView
        private lateinit var flContainer: FrameLayout

        init {
            ScreenUtil.dp2px(301f)
        }

        /**
         * Upper bound for the container height used by adjustContainerHeight.
         */
        private val maxHeight = ScreenUtil.dp2px(522f)
        /**
         * Parent share panel; its adapter is replaced after capture, and it is dismissed together
         * with this dialog.
         */
        private var shareFragment: TwoLevelShareFragment? = null
        private var sourcePage: Int = 0
        private var bitmapPath: String = ""
        /**
         * Path of the captured container image; it stays empty until capture runs, so dismissing
         * earlier deletes nothing here.
         */
        private var savedImagePath: String = ""
        /**
         * Kept in a field so onDismiss can cancel the same pending instance.
         */
        private val captureRunnable = Runnable { saveContainerAsImage() }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val view = inflater.inflate(R.layout.fragment_share_two_level, container, false)
            val window = dialog.window
            if (window != null) {
                val attrs = window.attributes
                // Requested while the view is still being built, before the dialog gets its
                // content.
                window.requestFeature(Window.FEATURE_NO_TITLE)
                // Touches outside this window reach the windows behind it, so the parent panel
                // stays usable under the poster.
                window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                )
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                attrs.format = PixelFormat.TRANSLUCENT
                attrs.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
                attrs.width = WindowManager.LayoutParams.MATCH_PARENT
                attrs.height = WindowManager.LayoutParams.MATCH_PARENT
                window.attributes = attrs
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
            imageView = view.findViewById(R.id.iv_share_content)
            ivQrCode = view.findViewById(R.id.iv_qr_code)
            descTv = view.findViewById(R.id.tv_share_desc1)
            flContainer = view.findViewById(R.id.fl_share_container)
            // Must run after flContainer is assigned, because it writes into that view's layout
            // params.
            adjustContainerHeight()
            return view
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            setupDescText()
            loadContent()
        }

        private fun loadContent() {
            // Missing arguments give an empty path and page 0; decodeFile then yields null, and
            // showShareBitmap leaves the image view blank.
            bitmapPath = arguments?.getString("bitmap_share") ?: ""
            sourcePage = arguments?.getInt("source_page") ?: 0
            val bitmap = BitmapFactory.decodeFile(bitmapPath)
            showShareBitmap(bitmap)
            val qrBitmap = QrCodeHandler.createQrBitmapSized("https://download.example/", ScreenUtil.dp2px(54f), 0)
            qrBitmap?.let { ivQrCode.setImageBitmap(it) }
            // The delay lets the container lay out and draw the poster and QR code before it is
            // captured.
            flContainer.postDelayed(captureRunnable, 500)
        }

        /**
         * Example at density 3: a 2340 px screen plus a 90 px status bar gives 2430; minus a 600
         * px panel, 270 px and 30 px leaves 1530. That is below the 1566 px cap, so the container
         * gets 1530. The height is written into the container's existing params object while the
         * view is still being created.
         */
        private fun adjustContainerHeight() {
            val shareHeight = arguments?.getInt("share_height") ?: 0
            val screenHeight = ScreenUtils.getScreenSize().second + ScreenUtils.getStatusBarHeight()
            val magicNumber = ScreenUtil.dp2px(90f)
            val dp10 = ScreenUtil.dp2px(10f)
            val targetHeight = screenHeight - shareHeight - magicNumber - dp10
            val finalHeight = if (targetHeight > maxHeight) maxHeight else targetHeight
            val params = flContainer.layoutParams
            params.height = finalHeight
        }

        private fun setupDescText() {
            val fullText = "看一点“热点”"
            val spannable = SpannableString(fullText)
            // The span covers indices 4 and 5; the end index is exclusive.
            spannable.setSpan(ForegroundColorSpan(Color.parseColor("#FC4246")), 4, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            descTv.text = spannable
        }

        /**
         * Captures the container at its laid-out size. ARGB_8888 keeps transparency.
         */
        private fun saveContainerAsImage() {
            val captureWidth = flContainer.width
            val bitmap = Bitmap.createBitmap(captureWidth, flContainer.height, Bitmap.Config.ARGB_8888)
            flContainer.draw(android.graphics.Canvas(bitmap))
            // The path is recorded so onDismiss can delete the file.
            savedImagePath = ImageCacheUtils.saveBitmapToCache(requireContext(), bitmap)
            bitmap.recycle()
            val adapter = object : ImageShareDataAdapter("日报分享", savedImagePath, "") {
                override fun getPage(): Int = sourcePage
                override fun getActionMethod(): Int = 20
            }
            // Later shares from the parent use this composite image instead of the raw poster; the
            // title and action method match those in showShareFragment.
            shareFragment?.shareAdapter = adapter
        }

        override fun onDismiss(dialog: DialogInterface) {
            super.onDismiss(dialog)
            // onDismiss can run before onCreateView assigned the lateinit field; touching it then
            // would throw.
            if (::flContainer.isInitialized) {
                flContainer.removeCallbacks(captureRunnable)
            }
            // Closes the parent together with this dialog, so neither is left open alone.
            shareFragment?.let {
                if (it.isShowing == true) {
                    it.dismiss()
                }
            }
            if (savedImagePath.isNotEmpty()) {
                FileHashVerifier.deleteFile(savedImagePath)
            }
            // bitmapPath is the poster file created by createSharePoster, so both generated images
            // are removed here.
            if (bitmapPath.isNotEmpty()) {
                FileHashVerifier.deleteFile(bitmapPath)
            }
        }

        /**
         * An image at exactly 282×500 dp is shown as is. Otherwise the top 150 px is cropped, and
         * the rest is scaled to the target width, keeping the aspect ratio. Example at density 3:
         * a 1080×2000 image is clipped to 1080×1850, scaled by 846/1080, and yields 846×1449. The
         * source height must exceed 150 px for the crop.
         */
        private fun showShareBitmap(bitmap: Bitmap?) {
            if (bitmap != null && imageView != null) {
                val targetWidth = ScreenUtil.dp2px(282f)
                val targetHeight = ScreenUtil.dp2px(500f)
                if (bitmap.width == targetWidth && bitmap.height == targetHeight) {
                    imageView!!.setImageBitmap(bitmap)
                } else {
                    // Drop the top 150 px and scale the rest to the target width
                    val clipBitmap = Bitmap.createBitmap(
                        bitmap, 0, 150,
                        bitmap.width, bitmap.height - 150, null, false
                    )
                    // The original width equals the clip's width, because the crop keeps every
                    // column.
                    val scale = targetWidth.toFloat() / bitmap.width.toFloat()
                    val scaledHeight = (clipBitmap.height * scale).toInt()
                    val scaledBitmap = Bitmap.createBitmap(targetWidth, scaledHeight, Bitmap.Config.ARGB_8888)
                    val canvas = android.graphics.Canvas(scaledBitmap)
                    val m = Matrix()
                    m.setScale(scale, scale)
                    // FILTER_BITMAP_FLAG smooths the downscale.
                    canvas.drawBitmap(clipBitmap, m, Paint(Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG))
                    // The view's height follows the scaled bitmap, so the image is not
                    // letterboxed.
                    imageView!!.layoutParams.height = scaledHeight
                    imageView!!.setImageBitmap(scaledBitmap)
                }
            }
        }

        fun attachShareFragment(fragment: TwoLevelShareFragment) {
            shareFragment = fragment
        }
    }

    companion object {
        /**
         * The builder's bundle becomes the fragment arguments that ShareDialogFragment reads.
         */
        fun newInstance(builder: ShareDialogFragment.ShareDialogBuilder): TwoLevelShareFragment {
            return TwoLevelShareFragment().apply {
                arguments = builder.build()
            }
        }

        /**
         * Uses the view's measured size, so the view must already be measured, or the bitmap
         * creation gets a zero size.
         */
        fun createSharePoster(context: Context, fragmentManager: FragmentManager, view: FrameLayout, page: Int) {
            val dialog = YdLoadingDialog(context)
            dialog.setText("图片生成...")
            dialog.setCanceledOnTouchOutside(false)
            if (!dialog.isShowing) {
                dialog.show()
            }
            ThreadUtil.runOnBackground {
                // RGB_565 halves memory but drops any transparency in the drawn view.
                val bitmap = Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.RGB_565)
                val canvas = android.graphics.Canvas(bitmap)
                view.draw(canvas)
                val path = ImageCacheUtils.saveBitmapToCache(context, bitmap)
                bitmap.recycle()
                // The dialog and the fragment transaction are handled back on the UI thread.
                ThreadUtil.runOnUiThread {
                    dialog.dismiss()
                    showShareFragment(fragmentManager, path, page)
                }
            }
        }

        private fun showShareFragment(fragmentManager: FragmentManager, path: String, page: Int) {
            val adapter = object : ImageShareDataAdapter("日报分享", path, "") {
                override fun getPage(): Int = page
                override fun getActionMethod(): Int = 20
            }
            val builder = ShareDialogFragment.ShareDialogBuilder().apply {
                setShareDataAdapter(adapter)
                setShareType(16)
                // The same cached path goes both to the adapter and to the builder's poster
                // setting.
                setTwoLevelPoster(path)
                setSkipReport(false)
            }
            val shareFragment = newInstance(builder)
            shareFragment.show(fragmentManager, "shareFragment")
        }
    }
}
