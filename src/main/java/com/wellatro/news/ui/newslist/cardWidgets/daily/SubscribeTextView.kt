/*
 * Implements a subscribe button for one daily theme, held in an AuthorBean with the theme id, the
 * name and the subscribed flag. setData fixes the theme and the statistics source, reconciles the
 * given flag with what subscriptionManager already records, and binds the result. A tap asks
 * subscriptionManager to subscribe or unsubscribe and sends an event chosen by sourceFrom, but it
 * does not repaint. The view is an AuthorItemCallback registered with the manager while attached,
 * and its bind updates state and repaints only for a bean with the same theme id. Night-mode
 * changes repaint the current state.
 */
package com.wellatro.news.ui.newslist.cardWidgets.daily

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import com.oppo.news.R
import com.wellatro.customwidgets.textview.CenterIconTextView
import com.wellatro.news.util.nightmodereceiver.NightModeObservable
import unnamed.AuthorItemCallback
import unnamed.NightModeListener2
import unnamed.NightModePrefs
import unnamed.StatisticsEvent
import unnamed.ThemeManager

class SubscribeTextView(context: Context, attributeSet: AttributeSet?, defStyle: Int) : CenterIconTextView(context, attributeSet, defStyle), AuthorItemCallback<AuthorBean>, NightModeListener2 {
    private var authorBean: AuthorBean? = null
    /**
     * Drives refreshView, and is updated only in bind, from the accepted bean.
     */
    private var isSubscribed = false
    private lateinit var sourceFrom: String
    private lateinit var channelFromId: String


    /**
     * Called from bind with the new subscribed flag after each accepted update, including the one
     * that setData triggers.
     */
    private var statusChangeListener: ((Boolean) -> Unit)? = null
    private var nightMode: Boolean = false

    private val clickListener = View.OnClickListener {
        // Nothing happens without a bean holding a non-empty themeId. Such an id enters only
        // through setData, which sets sourceFrom and channelFromId first, so the lateinit reads
        // below are always initialised.
        if (getAuthorBeanOf(this) != null) {
            if (!(getAuthorBeanOf(this)?.themeId == null || getAuthorBeanOf(this)?.themeId?.isEmpty() == true)) {
                // The tap toggles against the bean's current flag: a subscribed bean is
                // unsubscribed and sends one event id, and any other bean is subscribed and sends
                // another.
                if (getAuthorBeanOf(this)?.is_subscribed == true) {
                    unsubscribeView(this, getAuthorBeanOf(this)!!)
                    // Only the two known sources send an event. The channel page adds its channel
                    // id, the theme page uses its own page id and no channel, and any other source
                    // sends nothing.
                    when (getSourceFrom(this)) {
                        "dailyFromChannel" -> {
                            val builder: StatisticsEvent.EventBuilder? = StatisticsEvent.EventBuilder(6006)
                            builder?.setPageId(6062)
                            builder?.addParam("theme_id", getAuthorBeanOf(this)?.themeId)
                            builder?.addParam("theme_name", getAuthorBeanOf(this)?.themeName)
                            builder?.setChannelFromId(getChannelFrom(this))
                            builder?.send()

                        }

                        "dailyThemePage" -> {
                            val builder: StatisticsEvent.EventBuilder? = StatisticsEvent.EventBuilder(6006)
                            builder?.setPageId(6064)
                            builder?.addParam("theme_id", getAuthorBeanOf(this)?.themeId)
                            builder?.addParam("theme_name", getAuthorBeanOf(this)?.themeName)
                            builder?.send()

                        }
                    }
                } else {
                    subscribeView(this, getAuthorBeanOf(this)!!)
                    when (getSourceFrom(this)) {
                        "dailyFromChannel" -> {
                            val builder = StatisticsEvent.EventBuilder(6005)
                            builder.setPageId(6062)
                            builder.addParam("theme_id", getAuthorBeanOf(this)?.themeId)
                            builder.addParam("theme_name", getAuthorBeanOf(this)?.themeName)
                            builder.setChannelFromId(getChannelFrom(this))
                            builder.send()

                        }

                        "dailyThemePage" -> {
                            val builder = StatisticsEvent.EventBuilder(6005)
                            builder.setPageId(6064)
                            builder.addParam("theme_id", getAuthorBeanOf(this)?.themeId)
                            builder.addParam("theme_name", getAuthorBeanOf(this)?.themeName)
                            builder.send()

                        }
                    }
                }
            }
        }
    }

    init {
        NightModeObservable.getInstance().addListener(this)
        // Seeded from preferences so that onNightModeChange can skip notifications that match the
        // current mode.
        nightMode = NightModePrefs.getInstance().isNightMode()
        setOnClickListener(clickListener)
    }

    @JvmOverloads
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0) {

    }

    constructor(context: Context) : this(context, null) {

    }

    override fun bind(bean: AuthorBean) {
        // Only react to updates for the theme this view shows
        val themeId: String? = bean.themeId
        val currentThemeId: String? = this.authorBean?.themeId
        if (themeId == currentThemeId) {
            if (this.authorBean == null) {
                this.authorBean = bean.cloneBean()
            } else {
                // Later updates copy into the existing bean instead of replacing it, so clicks
                // keep handing the same instance to subscriptionManager.
                this.authorBean!!.dataCopy(bean)
            }
            this.isSubscribed = bean.is_subscribed
            refreshView()
            this.statusChangeListener?.invoke(bean.is_subscribed)
        }
    }

    /**
     * Reads the bean rather than isSubscribed, and reports false before any theme is set.
     */
    fun getCurrentSubscribeStatus(): Boolean {
        if (this.authorBean != null) {
            return authorBean!!.is_subscribed
        } else {
            return false
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        subscriptionManager.registerCard(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        subscriptionManager.unregisterCard(this)
    }

    public override fun onNightModeChange(isNightMode: Boolean) {
        if (nightMode != isNightMode) {
            nightMode = isNightMode
            refreshView()
        }
    }

    /**
     * A null or empty themeId only stores the two source strings, and leaves the bean and the
     * display as they were.
     */
    fun setData(themeId: String?, themeTitle: String?, isSubscribed: Boolean = false, sourceFrom: String, channelFromId: String) {
        this.sourceFrom = sourceFrom
        this.channelFromId = channelFromId
        if (!(themeId == null || themeId.isEmpty())) {

            // The bean is created only on the first call, and later calls overwrite its fields
            // through dataCopy below.
            if (this.authorBean == null) {
                this.authorBean = AuthorBean(themeId, themeTitle, isSubscribed)
            }
            // Prefer the state the subscription manager already knows for this theme
            val tempBean = AuthorBean(themeId, themeTitle, isSubscribed)
            val status: AuthorBean? = subscriptionManager.findSubscription(tempBean)
            // No record means unsubscribed, whatever the caller passed. For example, setData("t1",
            // "Daily", true, ...) with no match ends with is_subscribed false.
            if (status == null) {
                if (authorBean != null) {
                    tempBean.is_subscribed = false
                    authorBean!!.dataCopy(tempBean)
                }
            } else if (status !== tempBean) {
                if (authorBean != null) {
                    authorBean!!.dataCopy(status)
                }
            } else if (authorBean != null) {
                authorBean!!.dataCopy(tempBean)
            }

            // Passing the bean itself always matches its own themeId, so bind updates
            // isSubscribed, repaints and notifies the listener.
            bind(this.authorBean!!)
            refreshView()
        }
    }

    fun setOnStatusChangeListener(onStatusChange: ((Boolean) -> Unit)?) {
        this.statusChangeListener = onStatusChange
    }

    override fun getAuthorBean(): AuthorBean? {
        return this.authorBean
    }

    override fun matches(authorBean: AuthorBean): Boolean {
        // True when no bean is held yet or when the incoming flag differs, for example held true
        // and incoming false. Theme ids are not compared here; bind does that.
        return this.authorBean == null || authorBean.is_subscribed != this.authorBean?.is_subscribed
    }

    fun subscribe(bean: AuthorBean) {
        subscriptionManager.subscribe2(bean)
    }

    fun unsubscribe(bean: AuthorBean) {
        subscriptionManager.unsubscribe(bean)
    }


    fun refreshView() {
        // The subscribed branch uses muted grey text on a transparent rounded background, with a
        // night variant. The other branch uses white text on the ThemeManager button background in
        // both modes.
        if (this.isSubscribed) {
            this.text = "已订阅"
            if (nightMode) {
                this.setBackgroundResource(R.drawable.shape_r12_transparent_night)
                this.setTextColor(Color.parseColor("#bfbfbf"))
            } else {
                this.setBackgroundResource(R.drawable.shape_r12_transparent)
                this.setTextColor(Color.parseColor("#b0b0b0"))
            }

        } else {
            this.setTextColor(Color.WHITE)
            this.text = "订阅"
            this.setBackgroundResource(ThemeManager.getInstance().getButtonBackgroundRes())
        }
    }


    companion object {
        /**
         * Accessors that clickListener uses to reach the view's private state.
         */
        fun getChannelFrom(obj: SubscribeTextView): String {
            return obj.channelFromId
        }


        fun getSourceFrom(obj: SubscribeTextView): String {
            return obj.sourceFrom
        }


        fun getAuthorBeanOf(obj: SubscribeTextView): AuthorBean? {
            return obj.authorBean
        }

        fun subscribeView(obj: SubscribeTextView, bean: AuthorBean) {
            return obj.subscribe(bean)
        }

        fun unsubscribeView(obj: SubscribeTextView, bean: AuthorBean) {
            return obj.unsubscribe(bean)
        }
    }

}
