/*
 * Renders the subscribed-themes daily card, which has a fixed entry view that opens the daily
 * square and a horizontal list of up to ten themes, each opening its own subject page. bind hands
 * the card's delegate to the shared DailySquareHelper and builds a new ThemeAdapter from the card.
 * Every row reaches back to that helper through getListener on each tap. The holder also registers
 * for night-mode changes, so the entry icon switches between its day and night drawables.
 */
package com.wellatro.news.ui.newslist.cardWidgets.daily

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.oppo.news.R
import com.wellatro.news.image.YdNetworkImageView
import com.wellatro.news.ui.content.YdRecyclerView
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData
import com.wellatro.news.ui.newslist.data.daily.DailySubscribeCard
import com.wellatro.news.ui.newslist.data.daily.DailyThemeInfoBean
import com.wellatro.news.util.nightmodereceiver.NightModeObservable
import com.wellatro.nightmode.widget.YdTextView
import unnamed.AdvertisementCardDelegate
import unnamed.DailySquareHelper
import unnamed.NightModeListener2
import unnamed.NightModePrefs
import unnamed.ResourceUtil
import unnamed.StatisticsEvent

class DailySubscribeCardViewHolder(parent: ViewGroup?, helper: DailySquareHelper<DailySubscribeCard>?) :
        BaseItemViewHolderWithExtraData<DailySubscribeCard, DailySquareHelper<DailySubscribeCard>>(
                parent,
                R.layout.card_daily_subscribed_list,
                helper),
        NightModeListener2 {

    /**
     * Unlike the empty card, the one-argument form always supplies a helper, and bind relies on
     * that.
     */
    constructor(parent: ViewGroup?) : this(parent, DailySquareHelper<DailySubscribeCard>()) {}

    lateinit var itemCardView: DailySubscribeItemCardView
    lateinit var recyclerView: YdRecyclerView

    init {

        this.itemCardView = findView(R.id.load_more) as DailySubscribeItemCardView
        // The starting icon follows the current night-mode preference, and later switches arrive
        // through onNightModeChange.
        this.itemCardView.setIconAndTitle(if (NightModePrefs.getInstance().isNightMode)
            R.drawable.daily_subscribe_item_icon_nt else
            R.drawable.daily_subscribe_item_icon,
                ResourceUtil.getString(R.string.daily_square))
        this.itemCardView.setOnClickListener {
            val listener: DailySquareHelper<DailySubscribeCard>? = getListener(this@DailySubscribeCardViewHolder)
            listener?.openDailySquare()

            val builder: StatisticsEvent.EventBuilder? = StatisticsEvent.EventBuilder(801)
            builder?.setPageId(6062)
            builder?.setChannelFromId("e2721317")
            builder?.setElementName("btn_theme_square")
            builder?.send()
        }
        this.recyclerView = findView(R.id.recycle) as YdRecyclerView
        // Horizontal and not reversed, so themes scroll left to right in list order.
        this.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        NightModeObservable.getInstance().addListener(this)
    }

    override fun bind(item: DailySubscribeCard?, actionContext: AdvertisementCardDelegate?) {
        super.bind(item, actionContext)
        // Throws if no helper was given, so a holder built with a null helper cannot be bound.
        getListener(this)!!.setDelegate(actionContext)
        // A fresh adapter on each bind means the list always reflects the current item, with no
        // comparison against the previous one.
        this.recyclerView.adapter = ThemeAdapter(item)
    }

    inner class ThemeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


        lateinit var imageView: YdNetworkImageView
        lateinit var titleView: YdTextView

        init {
            this.imageView = itemView.findViewById<YdNetworkImageView>(R.id.image_view)
            this.titleView = itemView.findViewById<YdTextView>(R.id.text_view)
        }

        fun bind(theme: DailyThemeInfoBean?) {
            // A null theme leaves the row's image, title and click listener as they were.
            if (theme != null) {
                // The author profile image is loaded at 50 by 50, with the avatar placeholder
                // shown on error.
                imageView.setFallbackUrl2(theme.author_info?.profile).setErrorResId(R.drawable.avatar_placeholder).setLoadSize(50, 50).build()
                titleView.setText(theme.daily_theme_title)
                itemView.setOnClickListener {
                    val listener = getListener(this@DailySubscribeCardViewHolder)
                    listener?.openDailySubject(theme)

                    val builder = StatisticsEvent.EventBuilder(2402)
                    builder.setPageId(6062)
                    builder.setChannelFromId("e2721317")
                    builder.addParam("theme_name", theme.daily_theme_title)
                    builder.addParam("theme_id", theme.daily_theme_id)
                    builder.send()
                }

            }
        }
    }

    inner class ThemeAdapter(card: DailySubscribeCard?) : RecyclerView.Adapter<ThemeViewHolder>() {

        val themes = ArrayList<DailyThemeInfoBean>()

        lateinit var channels: List<DailyThemeInfoBean>


        init {

            // The cast needs both the card and its dailyChannelList to be non-null, and a null in
            // either throws while the adapter is being built.
            this.channels = card?.dailyChannelList as List<DailyThemeInfoBean>
            if (!this.channels.isEmpty()) {

                // Show at most the first ten themes
                if (this.channels.size > 10) {
                    // For example, 14 channels copy indices 0 to 9, giving ten rows. Ten or fewer
                    // are copied whole, and an empty list leaves themes empty and the list blank.
                    for (i in 0..9) {
                        themes.add(this.channels[i])
                    }
                } else {
                    for (temp in this.channels) {
                        themes.add(temp)
                    }
                }

            }
        }


        override fun onBindViewHolder(holder: ThemeViewHolder, position: Int) {
            holder.bind(themes[position])
        }

        override fun getItemCount(): Int {
            return themes.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ThemeViewHolder {
            // Rows use the same item layout that DailySubscribeItemCardView inflates, so the entry
            // and the theme rows share one image view and one title view.
            return ThemeViewHolder(LayoutInflater.from(context).inflate(R.layout.card_daily_subscribed_item,
                    parent,
                    false))
        }

        /**
         * Every row has the single view type 0.
         */
        override fun getItemViewType(position: Int): Int {
            return 0
        }
    }

    /**
     * Only the entry icon changes. The title is reapplied unchanged, and the theme rows are left
     * as they are.
     */
    override fun onNightModeChange(isNightMode: Boolean) {
        itemCardView.setIconAndTitle(
                if (isNightMode) {
                    R.drawable.daily_subscribe_item_icon_nt
                } else {
                    R.drawable.daily_subscribe_item_icon
                }
                ,
                ResourceUtil.getString(R.string.daily_square))

    }


    companion object {
        /**
         * Gives the click listeners access to actionHelper, which they read at tap time rather
         * than capture.
         */
        fun getListener(obj: DailySubscribeCardViewHolder): DailySquareHelper<DailySubscribeCard>? {
            return obj.actionHelper
        }

        fun getContext(obj: DailySubscribeCardViewHolder): Context {
            return obj.context
        }
    }


}
