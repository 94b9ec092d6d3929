/*
 * Renders one row of a two-level feed item, and its cover image acts as a play/pause button for
 * audio built from the bound response. A click uses the response stored by bind to build a
 * playlist, toggles a lazily created AudioPlayer, posts that player on the default EventBus,
 * refreshes the icon and sends a statistics event. Between onAttach and onDetach the holder also
 * receives PlayStateEvent on the main thread, which keeps the icon in step and drops the player
 * once playback stops.
 */
package unnamed

import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.oppo.news.R
import com.wellatro.apidatasource.api.newHeat.response.NewHeatTwoLevelResponse

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class NewHeatTwoLevelHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById<TextView>(R.id.tv_new_heat_two_title)!!
    private val dateView: TextView = itemView.findViewById<TextView>(R.id.tv_new_heat_two_date)!!
    private val weekView: TextView = itemView.findViewById<TextView>(R.id.tv_new_heat_two_week)!!
    private val descView: TextView = itemView.findViewById<TextView>(R.id.tv_new_heat_two_desc)!!
    private val coverView: ImageView = itemView.findViewById<ImageView>(R.id.iv_yd_news)!!
    private var response: NewHeatTwoLevelResponse? = null//数据的bean类
    private var audioPlayer: AudioPlayer? = null
    /**
     * Flattens the response so each top-level entry is followed by its own nested entries. For
     * example, A with children a1 and a2 plus B with none gives [A, a1, a2, B]. The player is
     * reused, so each call replaces its playlist and inverts its current playing flag. Callers
     * must check that response is non-null first.
     */
    private fun preparePlayer(): AudioPlayer {
        if (audioPlayer == null) {
            audioPlayer = AudioPlayer()
        }
        val playList = PlayList()
        val response = response
        val subtitle = response!!.paperInfo?.subtitle
        val title = response.paperInfo?.title
        val duration = response.duration
        val contents = ArrayList<Any>()
        val lists = response?.contentList
        if (lists != null) {
            for (list in lists) {
                contents.add(list)
                if (list.contentList != null) {
                    for (item in list.contentList!!) {
                        contents.add(item)
                    }
                }
            }
        }
        playList.title = title
        playList.subtitle = subtitle
        playList.duration = duration
        playList.items = contents
        audioPlayer!!.setPlayList(playList)
        audioPlayer!!.setPlaying(!audioPlayer!!.isPlaying())
        return audioPlayer!!
    }

    /**
     * Requires preparePlayer to have run, because audioPlayer is dereferenced with !!.
     */
    private fun updatePlayIcon() {
        if (audioPlayer!!.isPlaying()) {
            coverView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.new_heat_audio_power_off_icon))
        } else {
            coverView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.new_heat_audio_play_icon))
        }
    }

    /**
     * Registration is what lets onEventMainThread fire, so each onAttach should be matched by
     * onDetach.
     */
    fun onAttach() {
        EventBus.getDefault().register(this)
    }

    fun onDetach() {
        EventBus.getDefault().unregister(this)
    }

    //事件的处理者，常用主线程
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: PlayStateEvent) {
        if (event.isPlaying()) {
            coverView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.new_heat_audio_power_off_icon))
        } else {
            coverView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.new_heat_audio_play_icon))
        }
        if (event.isStopped()) {
            audioPlayer = null
            coverView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.new_heat_audio_play_icon))
        }
    }

    /**
     * Returns the second piece of the date split on dots: "12.34" gives "34" and "1.2.3" gives
     * "2". A null, empty or dot-free date gives null.
     */
    fun getDecimalPart(response: NewHeatTwoLevelResponse): String? {
        val date = response.paperInfo?.date
        if (date.isNullOrEmpty()) {
            return null
        }
        if (!date.contains(".")) {
            return null
        }
        val strings = date.split(".")
        if (strings.size < 2) {//分割字符串，遇到点后断开！数组
            return null
        }
        return strings[1]
    }

    init {
        coverView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (response == null) return
                val event = preparePlayer()
                EventBus.getDefault().post(event)
                updatePlayIcon()
                // Page id 6060 is reported for a zero duration and 6061 otherwise.
                val reportTagCode = if (response!!.duration == 0) {
                    6060
                } else {
                    6061
                }
                val builder = StatisticsEvent.EventBuilder(801)
                builder.setPageId(reportTagCode)
                builder.setActionSource("btn_brodcast")
                builder.send()
            }
        })
        // If the font asset fails to load, the exception is swallowed and dateView keeps its
        // default typeface.
        try {
            val typeface = Typeface.createFromAsset(itemView.context.assets, "fonts/DIN Alternate Bold.ttf")
            dateView.typeface = typeface
        } catch (e: Exception) {
        }
    }

    fun bind(response: NewHeatTwoLevelResponse) {
        this.response = response
        titleView.text = response.paperInfo?.title
        descView.text = response.paperInfo?.desc
        dateView.text = getDecimalPart(response)
        weekView.text = response.paperInfo?.week
        // Without paperInfo the cover, and with it the play control, is hidden.
        if (response.paperInfo == null) {
            coverView.visibility = View.GONE
        } else {
            coverView.visibility = View.VISIBLE
        }//判断是否有音频数据，没有就不显示
    }

}
