/*
 * Shows a three-column grid of content interests, sends the chosen ids to ContentInterestApi, and
 * closes with a result only once push is fully on, meaning system notifications are enabled and
 * the app push flag is set. In onCreate the adapter's selection listener turns the OK button on or
 * off, and a tap on it submits the ids. A "success" reply sets submitted and either finishes at
 * once or opens a push dialog. The submitted flag and the adapter are shared with onResume, which
 * checks push again when the user comes back, for example from notification settings.
 */
package com.wellatro.news.excitationv2

import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import com.oppo.news.R
import com.wellatro.news.lockscreen.permission.PermissionSettingUtil
import com.wellatro.news.push.YdPushUtil
import com.wellatro.news.ui.content.HipuWebViewActivity
import com.wellatro.news.ui.widgets.dialog.PushOneDialog
import unnamed.AppSettings
import unnamed.ContentInterestApi
import unnamed.InterestAdapter3
import unnamed.InterestDataSource
import unnamed.PushHelper
import unnamed.ResultObserver2
import unnamed.StatisticsEvent
import unnamed.StatusResponse
import unnamed.SystemBarUtil2
import unnamed.ToastUtil2
import unnamed.UserPreferences

class CustomContentActivity : HipuWebViewActivity(), View.OnClickListener {
    companion object {
        const val JILI_RESULT_CODE = 8
    }
    private lateinit var okButton: TextView
    private lateinit var recycleView: RecyclerView
    private var adapter: InterestAdapter3? = null
    private lateinit var skipView: TextView
    private var submitted = false
    /**
     * Adds the status bar height to the skip view's top margin, for example 10 px plus a 24 px bar
     * gives 34 px. Each call adds again, so it should run once, as onCreate does. Assigning
     * layoutParams back makes the view lay out with the new margin.
     */
    fun adjustSkipTopMargin() {
        if (SystemBarUtil2.isStatusBarSupported()) {
            (skipView.layoutParams as ConstraintLayout.LayoutParams).apply {
                this.topMargin += SystemBarUtil2.getStatusBarHeight()
            }.run {
                skipView.layoutParams = this
            }
        }
    }

    /**
     * Chooses one of two dialogs. If system notifications are off, opening sets the app push flag
     * if needed and sends the user to system settings, and onResume decides later whether to
     * close. If notifications are on but the app flag is off, opening switches push on here and
     * finishes. If both are already on, nothing is shown.
     */
    fun showPushDialog() {
        if (!YdPushUtil.areNotificationsEnabled2()) {
            val builder = PushOneDialog.PushOneBuilder()
            builder.withListener(object : PushOneDialog.PushOneListener {
                override fun onOpen(dialog: PushOneDialog) {
                    // Notifications are read again because they may have been turned on while the
                    // dialog was showing; in that case the open tap does nothing.
                    if (!YdPushUtil.areNotificationsEnabled2()) {
                        reportPushAction("open")
                        // The in-memory flag, the stored preference and the push switch are
                        // changed together so that they agree.
                        if (!PushHelper.getInstance().pushEnabled) {
                            PushHelper.getInstance().pushEnabled=true
                            UserPreferences.getInstance().setEnablePush(true)
                            PushHelper.getInstance().switchPush(true)
                        }
                        PermissionSettingUtil.GoNotificationSetting(this@CustomContentActivity)
                    }
                }

                override fun onClose(dialog: PushOneDialog) {
                    reportPushAction("close")
                    dialog.dismiss()
                }
            })
            builder.title = "打开推送才能接受定制的专属内容哦"
            builder.build(this@CustomContentActivity).show()
            AppSettings.getInstance().isNewUser()
            StatisticsEvent.EventBuilder(2501).apply {
                setEventId("YD_O_1631934023687")
                setPageId(6069)
                setModuleId(6613)
                send()
            }
        } else if (YdPushUtil.areNotificationsEnabled2()) {
            if (!PushHelper.getInstance().pushEnabled) {
                val builder = PushOneDialog.PushOneBuilder()
                builder.withListener(object : PushOneDialog.PushOneListener {
                    override fun onOpen(dialog: PushOneDialog) {
                        reportPushAction("open")
                        PushHelper.getInstance().pushEnabled=true
                        UserPreferences.getInstance().setEnablePush(true)
                        PushHelper.getInstance().switchPush(true)
                        // Both conditions are checked again, so the activity finishes only if
                        // switchPush left the flag set.
                        if (isPushEnabled()) {
                            setResultAndFinishActivity()
                        }
                    }

                    override fun onClose(dialog: PushOneDialog) {
                        reportPushAction("close")
                        dialog.dismiss()
                    }
                })
                builder.title = "打开推送才能接受定制的专属内容哦"
                builder.build(this@CustomContentActivity).show()
                AppSettings.getInstance().isNewUser()
                StatisticsEvent.EventBuilder(2501).apply {
                    setEventId("YD_O_1631934023687")
                    setPageId(6069)
                    setModuleId(6613)
                    send()
                }
            }
        }
    }

    /**
     * Sets the faded background used when nothing is selected; onCreate pairs it with making the
     * button not clickable.
     */
    fun changeBtnStatus() {
        okButton.setBackgroundResource(R.drawable.red_4dfc4246_radius_21)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnOK -> {
                // adapter is set in onCreate, so it is non-null here. onError does nothing, which
                // leaves submitted false so the user can tap again.
                ContentInterestApi.requestContentInterest(adapter!!.selectedIds, object : ResultObserver2<StatusResponse>() {
                    override fun onSuccess(response: StatusResponse?) {
                        // Only the exact status "success" counts; any other reply, or a null one,
                        // leaves the screen unchanged.
                        if (response?.status == "success") {
                            submitted = true
                            if (isPushEnabled()) {
                                //直接关闭
                                setResultAndFinishActivity()
                            } else {
                                showPushDialog()
                            }
                        }
                    }

                    override fun onError(e: Throwable) {
                    }
                })

                // This event is sent from the click itself, right after the request starts,
                // whatever the request's result.
                StatisticsEvent.EventBuilder(2502).apply {
                    setEventId("YD_O_1631933148863")
                    setPageId(6069)
                    setModuleId(6612)
                    // The selected contents are wrapped in braces before being added as the
                    // "contents" parameter.
                    addParam("contents", "{"+adapter!!.selectedContents+"}")
                    send()
                }
            }
        }
    }

    fun reportPushAction(action: String) {
        StatisticsEvent.EventBuilder(2502).apply {
            setEventId("YD_O_1631935201345")
            setPageId(6069)
            setModuleId(6613)
            setAction(action)
            send()
        }
    }

    override fun getCustomToolbarLayoutId(): Int {
        return -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.content_interest_v1)
        skipView = findViewById(R.id.ivSkip)
        skipView.visibility=View.GONE
        recycleView = findViewById(R.id.recycle)
        okButton = findViewById(R.id.btnOK)
        okButton.setOnClickListener(this)
        // Any selection makes the button clickable with a solid background, and clearing the
        // selection restores the faded, non-clickable state.
        adapter = InterestAdapter3(InterestDataSource().selectedInterests,object :InterestAdapter3.SelectionListener{
            override fun onSelectionChanged(hasSel: Boolean) {
                if (hasSel) {
                    okButton.isClickable=true
                    okButton.setBackgroundResource( R.drawable.red_fffc4246_radius_21)
                } else {
                    okButton.isClickable=false
                    okButton.setBackgroundResource( R.drawable.red_4dfc4246_radius_21)

                }
            }
        })
        recycleView.adapter = adapter
        recycleView.layoutManager = GridLayoutManager(this, 3)
        changeBtnStatus()
        okButton.isClickable=false
        adjustSkipTopMargin()
        setIgnoreGoBack(true)
    }

    override fun onResume() {
        super.onResume()
        // Until a selection has been submitted successfully, resuming does nothing. After that,
        // for example after returning from notification settings, the activity closes
        // if push is now fully on, or shows a toast otherwise.
        val ids = adapter!!.selectedIds
        // Also returns when no ids are selected, so a cleared selection never closes the screen.
        if (!submitted || ids.isNullOrEmpty()){
            return
        }
        if (isPushEnabled()) {
            setResultAndFinishActivity()
        } else {
            ToastUtil2.show(this, "啊哦～尚未开启推送无法接受定制内容…", 1)
        }
    }

    /**
     * Both parts must hold: with notifications on but the app flag off, this returns false and the
     * dialog path is taken.
     */
    fun isPushEnabled():Boolean{
        return YdPushUtil.areNotificationsEnabled2()&&PushHelper.getInstance().pushEnabled
    }

    /**
     * Returns result code 9 with the extra customContentOk set to true, then finishes, so the
     * caller can tell that setup is complete.
     */
    fun setResultAndFinishActivity(){
        Intent().apply {
            putExtra("customContentOk", true)
        }.run {
            setResult(9, this)
        }
        finish()
    }

    /**
     * Finishes after the base handler runs, so back always closes this screen.
     */
    override fun onBack(v: View?) {
        super.onBack(v)
        this.finish()
    }
}
