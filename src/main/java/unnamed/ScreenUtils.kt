/*
 * Reads display size and status bar height through the application's window manager and resources.
 * Each size function returns zeros when the window service is unavailable.
 */
package unnamed

import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.view.WindowManager
import com.wellatro.news.WellatroApplication

class ScreenUtils {
    companion object {
        fun getScreenHeight(): Int {
            val windom = WellatroApplication.application.getSystemService(Context.WINDOW_SERVICE) as WindowManager?;
            if (windom != null) {
                val point = Point();
                // getRealSize includes system decorations such as the navigation bar.
                windom.getDefaultDisplay().getRealSize(point);
                return point.y;
            };
            return 0;
        }

        fun getScreenSize(): Pair<Int, Int> {
            val windom = WellatroApplication.application.getSystemService(Context.WINDOW_SERVICE) as WindowManager?;
            if (windom != null) {

                val displayMetrics = DisplayMetrics();
                // getMetrics reports the area available to the app, which can be smaller than the
                // real size.
                windom.getDefaultDisplay().getMetrics(displayMetrics);
                return Pair(displayMetrics.widthPixels, displayMetrics.heightPixels);
            }
            return Pair(0, 0);
        }

        fun getStatusBarHeight(): Int {
            // If the dimension is not found, the identifier is 0 and getDimensionPixelSize throws
            // Resources.NotFoundException.
            val resourceId = WellatroApplication.application.resources.getIdentifier("status_bar_height", "dimen", "android");
            return WellatroApplication.application.resources.getDimensionPixelSize(resourceId);

        }
    }
}
