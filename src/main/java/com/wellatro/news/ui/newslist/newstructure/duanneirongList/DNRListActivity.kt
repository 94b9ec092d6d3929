/*
 * Shows a secondary channel list for one JikeCard taken from the intent. initWidget wraps a fixed
 * placeholder channel in ChannelData, uses the card's docid as group id and adds a
 * ChannelListFragment for it. The card is kept in the shared JikeCardHolder for the page's
 * lifetime and cleared in onDestroy. The toolbar image scrolls the list to the top, and the back
 * button finishes the page.
 */
package com.wellatro.news.ui.newslist.newstructure.duanneirongList

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import com.oppo.news.R
import com.wellatro.news.data.Channel
import com.wellatro.news.ui.HipuBaseAppCompatActivity
import com.wellatro.news.ui.newslist.data.JikeCard
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData

import unnamed.ChannelListFragment
import unnamed.JikeCardHolder
import unnamed.ScreenUtil
import unnamed.ViewPaddingUtil

/**
 * @Description: 段内容 二级频道 页面
 */
class DNRListActivity : HipuBaseAppCompatActivity(), View.OnClickListener {
    private var btnBack: ImageView? = null
    private var imageView: ImageView? = null
    private var channelFragment: ChannelListFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.duanneirong_list_activity)
        initWidget()
    }

    override fun onDestroy() {
        super.onDestroy()
        // JikeCardHolder is shared, so this drops whichever card was stored last, even one set by
        // another instance.
        JikeCardHolder.jikeCard = null
    }

    override fun getCustomToolbarLayoutId() = R.layout.duanneirong_toolbar

    private fun initWidget() {
        btnBack = findViewById(R.id.btnBack)
        imageView = findViewById(R.id.imageView)
        val padding = ScreenUtil.dpToPx(16f)
        ViewPaddingUtil.setPadding(imageView,padding,padding,padding,padding)
        imageView?.setOnClickListener(this)
        val fragmentContainer = findViewById<FrameLayout>(R.id.fragment_container)
        btnBack?.setOnClickListener(this)

        val data = intent.getSerializableExtra("newsData") as JikeCard?
        if (data == null || TextUtils.isEmpty(data.docid)) {
            // finish() does not stop this method, so setup continues; with a null card,
            // data?.docid gives a null group id.
            finish()
        }
        JikeCardHolder.jikeCard = data
        // 初始化 频道 结构
        val channel = Channel()
        // Both ids take one fixed value, and the per-card part of the ChannelData is the group id.
        channel.id = "fake_duanneirong_999"
        channel.fromId = "fake_duanneirong_999"
        val builder = ChannelData.newBuilder()
        builder.setChannel(channel)
        builder.setGroupId(data?.docid)
        channelFragment =
            ChannelListFragment.newInstance(builder.build())
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, channelFragment!!).commitAllowingStateLoss()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnBack -> finish()
            R.id.imageView -> channelFragment?.scrollToTop3()
        }
    }

    companion object {
        fun launchActivity(context: Context, data: JikeCard?) {
            val intent = Intent(context, DNRListActivity::class.java)
            // Uses the newsData key that initWidget reads back; a null card makes the new page
            // finish right away.
            intent.putExtra("newsData", data)
            context.startActivity(intent)
        }
    }
}
