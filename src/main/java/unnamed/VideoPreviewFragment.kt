/*
 * Plays one preview video, with a still image shown until playback starts. create packs the URL,
 * the first image id and the card into the arguments, and onCreate reads them back. onCreateView
 * binds the views and sets up the VideoView listeners. Becoming visible starts playback; hiding or
 * pausing stores the position and shows the play icon, and onResume seeks back to it. Pause and
 * completion each send a media report built from the card.
 */
package unnamed

import android.graphics.Color
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.VideoView

import com.oppo.news.R
import com.wellatro.news.data.card.Card
import com.wellatro.news.image.YdNetworkImageView
import com.wellatro.news.report.MediaReportElement
import com.wellatro.news.ui.content.PreviewData
import com.wellatro.news.ui.newslist.data.JikeCard

class VideoPreviewFragment : BaseMobileFragment() {

    var videoUrl: String? = null
    var videoImage: String? = null
    lateinit var card: JikeCard
    var videoView: VideoView? = null
    var playImage: ImageView? = null
    var firstFrameView: YdNetworkImageView? = null
    var frameLayout: FrameLayout? = null
    /**
     * Playback position in milliseconds to restore in onResume; -1 means none is saved.
     */
    var savedPosition: Int = -1
    var pendingStart = false
    /**
     * Copy of the visibility hint, so the prepared listener knows whether to start playback.
     */
    var visibleToUser = false

    companion object Factory2 {
        fun create(data: PreviewData, card: JikeCard): Fragment {
            val fragment = VideoPreviewFragment()
            val bundle = Bundle()
            bundle.putString("videoUrl", data.jikeVideoItemInfo.url)
            // Takes the first image id, so image_ids must not be empty.
            bundle.putString("videoImage", data.jikeVideoItemInfo.image_ids[0])
            bundle.putSerializable("card", card)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            videoUrl = it.getString("videoUrl")
            videoImage = it.getString("videoImage")
            card = it.getSerializable("card") as JikeCard
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_slide_duanneirong_video, container, false)
        bindViews(view)
        initVideoListeners()
        return view
    }

    override fun onDestroy() {
        // Releases the player with suspend and clears the listeners, so player callbacks no longer
        // reach this fragment after destroy.
        videoView?.apply {
            suspend()
            setOnErrorListener(null)
            setOnPreparedListener(null)
            setOnCompletionListener(null)
        }
        videoView = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Saves the position that onResume seeks back to; videoView must still be bound here.
        pauseAndSavePosition()
        MediaReportElement.newInstance().fromJikeCard(card).docId(card.docid).page(57).actionSrc(16)
                .report()
    }

    override fun onResume() {
        super.onResume()
        // Only seeks and does not start playback; playback starts again through the visibility
        // hint or a tap.
        if (savedPosition >= 0) {
            videoView?.seekTo(savedPosition)
            savedPosition = -1
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        this.visibleToUser = isVisibleToUser
        // Playback may start before the video is prepared; the prepared listener starts it again
        // if the page is still visible.
        if (isVisibleToUser) {
            videoView?.start()
            firstFrameView?.visibility = View.GONE
        } else {
            // Only a video that is playing is paused and its position saved.
            videoView?.apply {
                if (isPlaying) {
                    pauseAndSavePosition()
                }
            }
        }
    }

    private fun pauseAndSavePosition() {
        // Needs a bound videoView. Stores its current position, pauses, and shows the play icon.
        videoView!!.apply {
            savedPosition = currentPosition
            pause()

            playImage?.apply {
                visibility = View.VISIBLE
            }
        }
    }

    private fun bindViews(view: View) {
        this@VideoPreviewFragment.videoView = view.findViewById(R.id.fragment_preview_video)
        this@VideoPreviewFragment.firstFrameView = view.findViewById(R.id.fragment_preview_first_frame)
        this@VideoPreviewFragment.playImage = view.findViewById(R.id.fragment_preview_play_img)
        this@VideoPreviewFragment.frameLayout = view.findViewById(R.id.fragment_layout)

        videoImage?.apply {
            firstFrameView?.setRequestUrl(this)?.setImageCategory("jike")?.build()
        }

        // Puts the video surface on top of the window so other views do not cover it.
        videoView?.setZOrderOnTop(true)
    }

    private fun initVideoListeners() {
        // Reports duration, position and watched share. Position 15000 of duration 60000 gives
        // 0.25, and a zero duration gives 0.0 instead of dividing by zero.
        videoView?.setOnCompletionListener(MediaPlayer.OnCompletionListener { mediaPlayer ->
            MediaReportElement.newInstance()
                    .fromJikeCard(card)
                    .docId(card.docid)
                    .page(57)
                    .actionSrc(16)
                    .completeInfo(mediaPlayer.duration.toLong(),
                            mediaPlayer.currentPosition.toLong(), if (mediaPlayer.duration != 0) mediaPlayer.currentPosition.toDouble() / mediaPlayer.duration else 0.0)
                    .report()
            // Stores the end position and shows the play icon again.
            pauseAndSavePosition()
        })

        videoView?.setOnErrorListener(NoOpErrorListener)

        videoView?.setOnPreparedListener { mediaPlayer ->
            mediaPlayer?.setOnInfoListener { _, what, _ ->
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    // Clears the background only once the first video frame renders. Returning
                    // true marks this info event as handled; other events return false.
                    videoView?.setBackgroundColor(Color.TRANSPARENT)
                    true
                } else false
            }
            // Starts playback on its own only if the page was already visible when preparation
            // finished.
            if (visibleToUser) {
                firstFrameView?.visibility = View.GONE
                videoView?.start()
                pendingStart = false
            }
        }

        // Each touch switches the state: pause when playing, start otherwise. Returning false
        // leaves the event for other handlers.
        frameLayout?.setOnTouchListener { v, event ->
            when {
                videoView!!.isPlaying -> pauseAndSavePosition()
                else -> {
                    videoView?.start()
                    pendingStart = false
                }
            }
            false
        }
        // Set after all listeners are in place, so the preparation callbacks find them.
        videoView?.setVideoURI(Uri.parse(videoUrl))
    }

    private object NoOpErrorListener : MediaPlayer.OnErrorListener {
        override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
            return false
        }
    }
}
