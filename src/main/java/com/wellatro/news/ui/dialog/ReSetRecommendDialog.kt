/*
 * Shows a small non-modal banner dialog that invites the user to turn personalized recommendations
 * back on, and decides through the companion check whether it may appear. onCreateDialog inflates
 * the layout and calls bindViews, after which onClick handles the two buttons. Enabling writes the
 * setting, re-binds push tokens and reports an event, while closing records a close count and time
 * that shouldShow reads later. Both dismiss and onDismiss tell a NavibarHomeActivity host that the
 * dialog is gone and clear the handler, so a pending auto-dismiss from scheduleAutoDismiss cannot
 * fire afterwards.
 */
package com.wellatro.news.ui.dialog

import android.app.Dialog
import android.app.DialogFragment
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.oppo.news.R
import com.wellatro.news.ui.navibar.NavibarHomeActivity
import com.wellatro.nightmode.widget.YdImageView
import unnamed.AppSettings
import unnamed.HuaweiPushTask
import unnamed.OppoPushTokenBinding
import unnamed.PushManager2
import unnamed.ScreenUtil
import unnamed.StatisticsEvent
import unnamed.ToastUtil2
import unnamed.UmengPushTokenTask
import unnamed.UserPreferences
import unnamed.VivoPushBindRequest
import unnamed.XiaomiPushBindRequest

class ReSetRecommendDialog : DialogFragment(), View.OnClickListener {
    private lateinit var openButton: TextView
    private lateinit var closeButton: YdImageView
    /**
     * Holds only the delayed dismissal posted by scheduleAutoDismiss; both dismissal paths empty
     * it.
     */
    private val handler = Handler()

    /**
     * Expects the inflated layout to contain views with the ids open and close; the non-null
     * assertions throw if either is missing.
     */
    fun bindViews(view: ViewGroup) {
        openButton = view.findViewById(R.id.open)!!
        closeButton = view.findViewById(R.id.close)!!
        openButton.setOnClickListener(this)
        closeButton.setOnClickListener(this)
    }

    override fun dismiss() {
        // The framework dismissal goes through the fragment manager, so it is skipped while the
        // fragment is detached, but the host flag and the handler are still reset below.
        if (fragmentManager != null) {
            super.dismiss()
        }
        val hostActivity = activity
        if (hostActivity is NavibarHomeActivity && !hostActivity.isFinishing) {
            hostActivity.setRecommendDialogShowing(false)
        }
        handler.removeCallbacksAndMessages(null)
    }

    override fun onClick(view: View?) {
        val resId = view?.id
        if (resId == R.id.open) {
            // Once this is 1, shouldShow returns false on every later check.
            AppSettings.getInstance().personalRecommendation = 1
            // Passing false also runs the general token task and the brand-gated task inside
            // updatePushChannels.
            updatePushChannels(false)
            // From API 23 the toast is shown with this fragment's context; older releases use the
            // helper's own.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ToastUtil2.showWithContext(context, "个性化推荐已开启")
            } else {
                ToastUtil2.showToast("个性化推荐已开启")
            }
            val event = StatisticsEvent.EventBuilder(2502)
            event.setCategory(17)
            event.setActionId(6544)
            event.report()
            dismiss()
        } else if (resId == R.id.close) {
            dismiss()
            // Each close adds one to the stored count and stamps the time; shouldShow uses both to
            // space out the prompt and finally stop it.
            UserPreferences.getInstance().closeTimesResetRecommend = UserPreferences.getInstance().closeTimesResetRecommend + 1
            UserPreferences.getInstance().closeTimeResetRecommend = System.currentTimeMillis()
            val event = StatisticsEvent.EventBuilder(801)
            event.setCategory(17)
            event.setActionId(6544)
            event.setExtra("Close")
            event.report()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = object : Dialog(activity) {
            // Back presses go to the host activity instead of only closing the dialog.
            override fun onBackPressed() {
                activity.onBackPressed()
            }
        }
        val window = dialog.window
        if (window != null) {
            val params = window.attributes
            // Must run before setContentView below, since a window feature cannot be requested
            // once content has been set.
            window.requestFeature(Window.FEATURE_NO_TITLE)
            // Not touch modal and with no dimming, so touches outside the banner reach the
            // activity underneath.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            params.format = PixelFormat.TRANSLUCENT
            params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            // Anchors the banner at the bottom centre, raised 52 dp above the screen edge.
            params.y = ScreenUtil.dpToPx(52f)
            window.attributes = params
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val view = activity.layoutInflater.inflate(R.layout.recommend_reset_dialog, null)
        dialog.setContentView(view)
        // Width is the screen width less 30 dp and height a fixed 39 dp; if dpToPx(30f) gives 90,
        // a 1080 px wide screen yields a 990 px banner.
        window?.setLayout(ScreenUtil.screenWidth() - ScreenUtil.dpToPx(30f), ScreenUtil.dpToPx(39f))
        bindViews(view as ViewGroup)
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val hostActivity = activity
        if (hostActivity is NavibarHomeActivity && !hostActivity.isFinishing) {
            hostActivity.setRecommendDialogShowing(false)
        }
        handler.removeCallbacksAndMessages(null)
    }

    fun scheduleAutoDismiss() {
        // Hides the dialog after six seconds unless it was dismissed first, because dismissal
        // clears this callback.
        handler.postDelayed({ this@ReSetRecommendDialog.dismiss() }, 6000L)
    }

    /**
     * Re-dispatches push token binding for whichever channel PushManager2 reports; when
     * isManualClick is true, only the three name-matched requests below can run.
     */
    fun updatePushChannels(isManualClick: Boolean) {
        if (!isManualClick) {
            UmengPushTokenTask(null).dispatch()
            // This request needs both the matching push name and one of the two device brands,
            // compared ignoring case.
            if (TextUtils.equals("huaweiPush", PushManager2.getInstance().pushName)
                    && ("huawei".equals(Build.BRAND, true) || "honor".equals(Build.BRAND, true))) {
                HuaweiPushTask(null).dispatch()
            }
        }
        if (TextUtils.equals("xiaomiPush", PushManager2.getInstance().pushName)) {
            XiaomiPushBindRequest(null).dispatch()
        }
        if (TextUtils.equals("oppoPush", PushManager2.getInstance().pushName)) {
            OppoPushTokenBinding(null).dispatch()
        }
        if (TextUtils.equals("vivoPush", PushManager2.getInstance().pushName)) {
            VivoPushBindRequest(null).dispatch()
        }
    }

    companion object {
        /**
         * Returns false once the setting is on. After any close it needs more than a week since
         * the last close, fewer than two closes and fewer than three shows: closeTimes 1, a close
         * 8 days ago and showTimes 2 give true, while a second close blocks it for good. With no
         * closes, fewer than two shows passes; at two or more it waits a week after the last show,
         * then resets the show count to 0, a write made during what looks like a plain check.
         */
        @JvmStatic
        fun shouldShow(): Boolean {
            val now = System.currentTimeMillis()
            val closeTimes = UserPreferences.getInstance().closeTimesResetRecommend
            val closeTime = UserPreferences.getInstance().closeTimeResetRecommend
            val showTimes = UserPreferences.getInstance().showTimesResetRecommend
            val showTime = UserPreferences.getInstance().showTimeResetRecommend
            // Intervals below are one week in milliseconds
            return if (AppSettings.getInstance().personalRecommendation == 1) {
                false
            } else if (closeTimes > 0) {
                now - closeTime > 7 * 24 * 60 * 60 * 1000 && closeTimes < 2 && showTimes < 3
            } else {
                var canShow = showTimes < 2
                if (!canShow) {
                    if (now - showTime <= 7 * 24 * 60 * 60 * 1000) {
                        canShow = false
                    } else {
                        canShow = true
                        UserPreferences.getInstance().showTimesResetRecommend = 0
                    }
                }
                canShow
            }
        }

        @JvmStatic
        fun create(): ReSetRecommendDialog {
            return ReSetRecommendDialog()
        }
    }
}
