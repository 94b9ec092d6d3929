/*
 * Shows a long toast at the top centre of the screen. It uses a custom layout whose two text views
 * are filled with the given title and content.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import com.oppo.news.R
import com.wellatro.nightmode.widget.YdTextView

class ToastHelper {
    companion object {
        fun showToast(context: Context, title: String, content: String) {
            val inflater = LayoutInflater.from(context)
            // The layout is inflated with no parent because the toast takes the view as its own.
            val viewToast = inflater.inflate(R.layout.toast_layout, null)

            // Each !! throws if toast_layout lacks that id.
            val tvTitle = viewToast.findViewById<YdTextView>(R.id.tv_permissionTitle)!!
            val tvContent = viewToast.findViewById<YdTextView>(R.id.tv_permissionContent)!!
            tvTitle.text = title
            tvContent.text = content

            Toast(context).apply {
                duration = Toast.LENGTH_LONG
                view = viewToast
                // The offsets are 0, so the toast sits against the top edge, centred horizontally.
                setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, 0)
                show()
            }
        }
    }
}
