/*
 * Shows a bottom sheet with a medal-table poster and passes a snapshot of it to a share dialog.
 * newInstance stores the action URL in the arguments, and onViewCreated reads it, binds the views
 * and asks OlympicDataSource for medal data, closing the sheet if none comes back. A share click
 * runs the permission, storage and scan-plugin checks. It then writes the content view's drawing
 * cache to the cache directory and opens ShareDialogFragment with that file.
 */
package com.wellatro.news.ui.newslist.cardWidgets.olympic

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton

import com.oppo.news.R
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment
import com.wellatro.news.ui.share2.business.adapter.ImageShareDataAdapter
import com.wellatro.nightmode.widget.YdImageView
import com.wellatro.nightmode.widget.YdLinearLayout
import com.wellatro.nightmode.widget.YdRecyclerView
import com.wellatro.nightmode.widget.YdTextView

import java.util.Date

import unnamed.DateUtils
import unnamed.FileCacheUtil
import unnamed.FileHashVerifier
import unnamed.GoldMedalAdapter
import unnamed.OlympicDataSource
import unnamed.PermissionHelper
import unnamed.PluginInstaller
import unnamed.QrCodeHandler
import unnamed.ShareDialogFragment
import unnamed.ToastUtil
import unnamed.ToastUtil2

class OlympicPosterShareFragment : BaseBottomSheetDialogFragment(), View.OnClickListener {
    var actionUrl: String? = null
    lateinit var shareTime: YdTextView
    lateinit var qrCode: YdImageView
    lateinit var btnShare: YdTextView
    lateinit var content: YdLinearLayout
    lateinit var top10Pic: YdRecyclerView
    lateinit var dataSource: OlympicDataSource

    companion object {
        fun newInstance(actionUrl: String?): OlympicPosterShareFragment {
            val args = Bundle()
            args.putString("action_url", actionUrl)
            val fragment = OlympicPosterShareFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Each failed check stops sharing. The first two show a toast, while a missing scan plugin
     * starts its install and returns false, so the user has to tap share again.
     */
    fun checkSharePermissions(): Boolean {
        if (!PermissionHelper.isPermissionGranted(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ToastUtil.showToastById(R.string.user_need_turn_on_storage_permission, false)
            return false
        }

        if (!FileCacheUtil.isExternalStorage()) {
            ToastUtil.showToastById(R.string.sdcard_not_ready, false)
            return false
        }

        if (!QrCodeHandler.isScanPluginInstalled()) {
            PluginInstaller.installPlugin(activity, "zxingplug", null)
            return false
        }

        return true
    }

    fun createPosterFile(): String? {
        if (!checkSharePermissions()) {
            return null
        }

        val cachePath = context?.cacheDir?.absolutePath
        // Captures whatever content is showing at that moment and relies on the drawing cache
        // turned on in onViewCreated; the returned path becomes the image for the share adapter.
        return FileHashVerifier.saveBitmapToFile(context, cachePath, content.drawingCache)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_share, R.id.share_button -> {
                // Both share controls lead here; a null path means a check failed, and nothing
                // further happens.
                val filePath = createPosterFile() ?: return
                val builder = ShareDialogFragment.ShareDialogBuilder()
                builder.setShareDataAdapter(ImageShareDataAdapter("海报分享", filePath, ""))
                builder.setActionSource("posterSave")
                builder.setShareType(8)
                val shareFragment: BaseBottomSheetDialogFragment? =
                    ShareDialogFragment.newInstance(builder)
                shareFragment?.show(activity?.supportFragmentManager, null)
            }
            R.id.btnBack -> dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_olympic_poster, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dataSource = OlympicDataSource()
        content = view.findViewById(R.id.content)
        // The drawing cache must be on before createPosterFile reads content.drawingCache for the
        // poster bitmap.
        content.isDrawingCacheEnabled = true
        // getString with a default returns an empty string when the key is missing or holds null,
        // so actionUrl is non-null whenever arguments exist.
        actionUrl = arguments?.getString("action_url", "")

        btnShare = view.findViewById(R.id.btn_share)

        view.findViewById<ImageButton>(R.id.btnBack).setOnClickListener(this)
        view.findViewById<YdImageView>(R.id.share_button).setOnClickListener(this)

        shareTime = view.findViewById(R.id.tv_olympic_share_time)
        qrCode = view.findViewById(R.id.iv_olympic_share_icon)

        top10Pic = view.findViewById(R.id.rv_top_10)
        val adapter = GoldMedalAdapter()
        top10Pic.adapter = adapter

        btnShare.setOnClickListener(this)

        dataSource.loadOlympics {
            // A null result closes the sheet, since there is no table to put on the poster.
            if (it == null) {
                dismiss()
                return@loadOlympics
            }
            ToastUtil2.show(context,"海报仅包含奖牌榜前十")
            adapter.setItems(it)
            // The share time is the moment the data arrives, formatted with DateUtils.DATE_FORMAT.
            shareTime.text = DateUtils.format(Date(), DateUtils.DATE_FORMAT)
            // When actionUrl is null, let yields null and the QR image is cleared; otherwise the
            // URL is encoded into a code image.
            qrCode.setImageBitmap(
                actionUrl?.let {
                    QrCodeHandler.createQrCodeImage(qrCode.context, it, 63, 79)
                }
            )
        }
    }
}
