/*
 * Shows one channel in a browse-only page: launch puts a ChannelData into the intent, and onCreate
 * reads it back, hosts it in a SingleNormalChannelFragment and wires the toolbar. The page is left
 * by two back presses within two seconds. It can also be left by confirming the dialog behind the
 * toolbar title, which starts UserGuideActivity in a cleared task and finishes this page.
 */
package com.wellatro.news.ui.newslist.newstructure.channelpage

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.View
import android.widget.TextView

import com.oppo.news.R
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData
import com.wellatro.news.ui.widgets.dialog.SimpleDialog

import unnamed.LogUtils3
import unnamed.NightModeListener
import unnamed.SingleNormalChannelFragment
import unnamed.StatisticsEvent
import unnamed.ToastUtil

class OnlyBrowseChannelActivity : BaseRefreshPageActivity(), View.OnClickListener,NightModeListener {

    private lateinit var exitBrowseTitle: TextView
    private lateinit var backButton:View
    private var lastBackPressTime: Long = 0L

    private lateinit var channelData: ChannelData

    override fun getPageType(): Int {
        return 7
    }

    override fun getPageEnumId(): Int {
        return 48
    }

    override fun addOfflineEventParams(b: StatisticsEvent.EventBuilder) {
    }

    override fun getCustomToolbarLayoutId(): Int {
        return R.layout.toolbar_channel_only_browse_layout
    }

    fun getChannelFragment(): Fragment {
        return createChannelFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_channel_page)
        // The channel_data extra must be non-null, or the non-null cast throws; this also happens
        // if launch was given a null channelData.
        channelData = intent.getSerializableExtra("channel_data") as ChannelData
        // channelData has to be assigned first, because createChannelFragment reads the lateinit
        // field.
        showFragment(getChannelFragment())
        initWidgets()
    }

    private fun createChannelFragment(): Fragment {
        return SingleNormalChannelFragment.newInstance(channelData)
    }

    private fun showFragment(fragment: Fragment) {
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commitAllowingStateLoss()
    }

    private fun initWidgets() {
        exitBrowseTitle = findViewById(R.id.exit_browse_title)!!
        backButton = findViewById(R.id.btnBack)!!
        exitBrowseTitle.setOnClickListener(this)
        backButton.setOnClickListener(this)
        // The back arrow starts hidden, which leaves the exit title as the toolbar's visible
        // control.
        backButton.visibility = View.GONE
    }

    override fun onBackPressed() {
        // Example: a press at 10000 ms stores 10000 and shows the toast. A second press at 11500
        // ms passes 12000 > 11500 and exits, while one at 12500 ms only restarts the window. The
        // initial 0 makes the first press always show the toast.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed()
        } else {
            ToastUtil.showToastById(R.string.exit_confirm, false)
            lastBackPressTime = System.currentTimeMillis()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnBack -> {
                onBackPressed()
            }
            R.id.exit_browse_title -> {
                val builder = SimpleDialog.Builder()
                builder.setMessage("你确定要退出仅浏览模式么？")
                builder.setLeftText(getString(R.string.cancel))
                builder.setRightText(getString(R.string.ok))
                builder.setListener(object :SimpleDialog.ButtonClickListener{
                    override fun onLeftClick(dialog: Dialog) {
                        dialog.dismiss()
                    }

                    override fun onRightClick(dialog: Dialog) {
                        dialog.dismiss()
                        openUserGuide()
                        finish()
                    }

                }).build(this)?.show()
            }
        }
    }

    private fun openUserGuide() {
        try {
            val intent = Intent()
            // The target is named by package and class string. NEW_TASK is what lets
            // applicationContext start it, CLEAR_TASK makes the guide the task's root, and any
            // failure is logged instead of thrown.
            intent.setClassName("com.oppo.news", "com.wellatro.news.ui.guide.UserGuideActivity")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            applicationContext.startActivity(intent)
        }catch (e:Exception) {
            LogUtils3.logException(e)
        }
    }

    companion object {
        /**
         * @param channelData 频道数据
         * 启动仅浏览模式页面
         */
        @JvmStatic
        fun launch(context: Context?, channelData: ChannelData?) {
            if (context == null) {
                return
            }
            val intent = Intent(context, OnlyBrowseChannelActivity::class.java)
            intent.putExtra("channel_data", channelData)
            context.startActivity(intent)
            // Only a caller that is a live Activity gets the transition override, with no enter
            // animation and fade_out on the caller.
            if (context is Activity && !context.isFinishing) {
                context.overridePendingTransition(0, R.anim.fade_out)
            }
        }
    }
}
