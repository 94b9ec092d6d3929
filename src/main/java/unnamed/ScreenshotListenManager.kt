/*
 * Watches the internal and external image collections of the media store and passes one listener
 * the path of each new image that looks like a screenshot. On each change notification it reads
 * the newest image row. An image is accepted only if it was taken after startListening and within
 * the last ten seconds, fits the screen in some orientation, and has a path containing a
 * screenshot keyword. Paths already reported are dropped. Construction, startListening and
 * stopListening must run on the main thread, where uiHandler also delivers observer callbacks.
 */
package unnamed

import android.content.Context
import android.database.ContentObserver
import android.database.Cursor
import android.graphics.BitmapFactory
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.view.Display
import android.view.WindowManager

class ScreenshotListenManager(private var context: Context?) {
    private var listener: ScreenShotListener? = null
    private var startTime: Long = 0
    private val TAG = "ScreenShotListenManager"
    private val projectionBasic = arrayOf(
        MediaStore.Images.ImageColumns.DATA,
        MediaStore.Images.ImageColumns.DATE_TAKEN
    )
    private val projectionDetailed =
        arrayOf(
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN,
            MediaStore.Images.ImageColumns.WIDTH,
            MediaStore.Images.ImageColumns.HEIGHT
        )
    private val SCREENSHOT_KEYWORDS = arrayOf(
        "screenshot", "screen_shot", "screen-shot", "screen shot",
        "screencapture", "screen_capture", "screen-capture", "screen capture",
        "screencap", "screen_cap", "screen-cap", "screen cap", "Screenshots"
    )
    private val recentPaths = MutableList(0) { "" }
    private val uiHandler = Handler(Looper.getMainLooper())
    private var internalObserver: MediaObserver? = null
    private var externalObserver: MediaObserver? = null
    private var screenSize: Point? = null

    /**
     * Throws IllegalStateException off the main thread and IllegalArgumentException for a null
     * context. The screen size is read once here and reused for every size check.
     */
    init {
        assertInMainThread()
        requireNotNull(this.context) { "The context must not be null." }
        if (screenSize == null) screenSize = readScreenSize()
    }

    /**
     * The duplicate check runs only when a listener is set, so paths seen without one are not
     * recorded.
     */
    private fun handleScreenShot(imagePath: String, dateTaken: Long, width: Int, height: Int) {
        if (isScreenShot(imagePath, dateTaken, width, height)) {
            Logger4.verbose(
                TAG,
                "ScreenShot: path = $imagePath; size = $width * $height; date = $dateTaken"
            )
            listener?.let {  if (isDuplicate(imagePath)) return
                    it.onScreenShot(imagePath)
                }

        }
    }

    /**
     * Resetting startTime means only images taken from now on pass isScreenShot. Each call
     * registers a new pair of observers, so it should be paired with stopListening.
     */
    fun startListening() {
        assertInMainThread()
        startTime = System.currentTimeMillis()
        internalObserver = MediaObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, uiHandler)
        externalObserver = MediaObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, uiHandler)
        context?.contentResolver?.registerContentObserver(
            MediaStore.Images.Media.INTERNAL_CONTENT_URI,
            false,
            internalObserver!!
        )
        context?.contentResolver?.registerContentObserver(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            false,
            externalObserver!!
        )
    }

    /**
     * Also clears the listener, so setListener must be called again before reports resume.
     */
    fun stopListening() {
        assertInMainThread()
        internalObserver?.let { context?.contentResolver?.unregisterContentObserver(it) }
            .also { internalObserver = null }
        externalObserver?.let { context?.contentResolver?.unregisterContentObserver(it) }
            .also { externalObserver = null }
        startTime = 0
        listener = null
    }

    private fun assertInMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The frame at index 3 is put in the message to name a point further up the stack than
            // this check. Shorter traces give null.
            val elements = Thread.currentThread().stackTrace
            var methodMsg: String? = if (elements != null && elements.size >= 4) {
                elements[3].toString()
            } else {
                null
            }
            throw IllegalStateException("Call the method must be in main thread: $methodMsg")
        }
    }

    fun handleMediaChange(uri: Uri) {
        var cursor: Cursor? = null
        try {
            // The sort string ends in "limit 1", so at most the newest row by date_added is read.
            // Below API 16 the width and height columns are not requested, and the size is then
            // decoded from the file.
            cursor = context?.contentResolver?.query(
                uri,
                if (Build.VERSION.SDK_INT < 16) projectionBasic else projectionDetailed,
                null,
                null,
                "date_added desc limit 1"
            )
            if (cursor == null) {
                Logger4.verbose(TAG, "Deviant logic.")
                return
            }
            if (!cursor.moveToFirst()) {
                Logger4.verbose(TAG, "Cursor no data.")
                return
            }
            val index_data: Int = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            val index_date: Int = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN)
            var index_width = -1
            var index_height = -1
            if (Build.VERSION.SDK_INT >= 16) {
                index_width = cursor.getColumnIndex(MediaStore.Images.ImageColumns.WIDTH)
                index_height = cursor.getColumnIndex(MediaStore.Images.ImageColumns.HEIGHT)

            }

            var data = cursor.getString(index_data)
            val date = cursor.getLong(index_date)
            var width = 0
            var height = 0
            if (index_width >= 0 && index_height >= 0) {
                width = cursor.getInt(index_width)
                height = cursor.getInt(index_height)
            } else {
                val size = readImageSize(data)
                width = size?.x ?: 0
                height = size?.y ?: 0

            }
            handleScreenShot(data, date, width, height)
        } catch (e: Exception) {
            val trace= e.stackTrace
            ToastUtil2.show(context , "请您到首页通过摇一摇反馈问题" , 0)

        } finally {
            if (cursor != null && !cursor.isClosed) cursor.close()
        }

    }


    /**
     * Decodes only the bounds, so no pixel memory is allocated. The result is whatever the decoder
     * left in outWidth and outHeight.
     */
    private fun readImageSize(imagePath: String?): Point? {
        var options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)
        return Point(options.outWidth, options.outHeight)
    }


    /**
     * API 17 and up read the real display size. Older versions try the raw size methods by
     * reflection and fall back to the reported size. If an outer exception occurs, the point stays
     * at 0 by 0, so isScreenShot rejects every image with a positive width or height.
     */
    private fun readScreenSize(): Point? {
        var size = Point()
        try {
            val manager: WindowManager =
                context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display: Display = manager.defaultDisplay
            if (Build.VERSION.SDK_INT >= 17) {
                display.getRealSize(size)
            } else {
                try {
                    val rawWidth = Display::class.java.getMethod("getRawWidth").invoke(display)
                    val rawHeight = Display::class.java.getMethod("getRawHeight").invoke(display)
                    size.set(rawWidth as Int, rawHeight as Int)
                } catch (e: Exception) {
                    size.set(display.width, display.height)
                    Logger4.logException(e)
                }
            }
        } catch (e: Exception) {
            Logger4.logException(e)
        }
        return size

    }

    private fun isScreenShot(
        imagePath: String?,
        dateTaken: Long,
        width: Int,
        height: Int
    ): Boolean {
        // For example, an image taken 12 seconds before the change, or before startListening, is
        // ignored.
        if (dateTaken < startTime || System.currentTimeMillis() - dateTaken > 10000) {
            return false
        }

        screenSize?.let {
            // Rejects only images that exceed the screen in both orientations. On a 1080 by 2340
            // screen, 2340 by 1080 passes the swapped check, while 1200 by 2500 fails both.
            if (width > it.x || height > it.y) {
                if (height > it.x || width > it.y) {
                    return false
                }
            }
        }

        if (TextUtils.isEmpty(imagePath)) {
            return false
        }

        val lowercasePath: String = imagePath!!.toLowerCase()
        for (sk in SCREENSHOT_KEYWORDS) {
            if (lowercasePath.contains(sk)) {
                return true
            }
        }
        return false
    }

    /**
     * Records new paths, first dropping the five oldest once 20 are held, so the list shrinks from
     * 20 to 16 entries.
     */
    private fun isDuplicate(imagePath: String): Boolean {
        if (recentPaths.contains(imagePath)) return true
        if (recentPaths.size >= 20) {
            for (i in 0..4) {
                recentPaths.removeAt(0)
            }
        }
        recentPaths.add(imagePath)
        return false
    }

    interface ScreenShotListener {

        fun onScreenShot(imagePath: String?)

    }

    /**
     * Each observer keeps its own URI so handleMediaChange queries the collection that changed.
     * Without the read-storage permission it only shows a toast.
     */
    inner class MediaObserver(private val uri: Uri, handler: Handler) :
        ContentObserver(handler) {
        override fun onChange(selfChange: Boolean) {
            super.onChange(selfChange)
            if (PermissionHelper.hasPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
                handleMediaChange(uri)
            } else {
                ToastUtil2.show(context, "请打开读取外部存储权限后尝试", 0)
            }
        }
    }


    fun setListener(listener: ScreenShotListener) {
        this.listener = listener
    }

}
