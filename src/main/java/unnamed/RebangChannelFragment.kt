/*
 * A normal channel fragment for the hot-ranking list, with its own layout, refresh header and
 * header tip, a translucent bar, and no load-more. newInstance stores the ChannelData as
 * arguments, and the header, tip and presenter setup all read it back through dataFromArgs. The
 * presenter is injected in onCreateView, so it is in place before super.onCreateView runs.
 */
package unnamed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.oppo.news.R
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.header.ReBangRefreshHeader
import com.wellatro.news.ui.newslist.newstructure.channel.common.refreshcomponent.headertip.ReBangRefreshHeaderTip
import com.wellatro.news.ui.newslist.newstructure.channel.normal.presentation.BaseNormalChannelPresenter
import com.wellatro.thor.presentation.IRefreshHeaderPresenter
import com.wellatro.thor.presentation.IRefreshHeaderTipPresenter

/**
 * 热榜频道
 */
class RebangChannelFragment : NormalChannelFragment() {

    companion object {
        @JvmStatic
        fun newInstance(data: ChannelData) = RebangChannelFragment().apply {
            arguments = ArgumentBuilder.createArgus(data)
        }
    }

    /**
     * Builds the channel component from the context and the stored channel data, injects this
     * fragment's fields, then casts the presenter to BaseNormalChannelPresenter and points it at
     * this view.
     */
    private fun initPresenter() {
        val component =
            ComponentHolder.getInstance().getComponent12(ChannelModule3(context, dataFromArgs))
        component.inject(this)
        (presenter as BaseNormalChannelPresenter).setView(this)
    }

    /**
     * context!! throws if the fragment is not attached when the header is requested; the same
     * holds for the tip below.
     */
    override fun createRefreshHeader(): IRefreshHeaderPresenter.HeaderView {
        return ReBangRefreshHeader.createHeader(
            context!!, ChannelGroupPair.fromChannelData(
                dataFromArgs
            )
        )
    }

    override fun createRefreshHeaderTip(): IRefreshHeaderTipPresenter.HeaderTipView {
        return ReBangRefreshHeaderTip.createTip2(
            context!!,
            GroupHolder.forChannel(dataFromArgs)
        )
    }

    override fun getLayoutId(): Int = R.layout.rebang_list_layout

    override fun allowLoadMore(): Boolean = false


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        initPresenter()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onVisibleToUser() {
        super.onVisibleToUser()
    }

    override fun needTranslucentBar(): Boolean = true
}
