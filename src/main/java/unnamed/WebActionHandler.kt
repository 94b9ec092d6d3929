/*
 * Maps web event names to native actions. The authentication name opens the authentication screen,
 * and the right-item name runs a JavaScript callback in the fragment. Any other name, or a null
 * context, does nothing.
 */
package unnamed

import android.content.Context

import com.wellatro.news.paikeAuth.PaikeAuthActivity
import com.wellatro.news.ui.YdWebViewFragment

/**
 * 与web业务相关的，用于响应不同的web事件
 *
 */

class WebActionHandler(private val context: Context?) {
    fun dispatchAction(url: String?, fragment: YdWebViewFragment?) {
        if (context == null) {
            return
        }
        when (url) {
            "PaiKe_IdentityAuthenticate" -> PaikeAuthActivity.launch(context)
            "PaiKe_RightItemCallBack" -> {
                // Does nothing when no fragment is given.
                fragment?.evaluateJs("javascript:window.wellatro.onPageRightOperateCallBack();")
            }
        }
    }

}
