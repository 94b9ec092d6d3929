/*
 * Adds the invitation code as an invitation_code query parameter to a shared document URL,
 * building through Uri so the existing path and parameters are kept.
 */
package com.wellatro.news.ui.newsmain.widget

import android.net.Uri
import com.wellatro.news.ui.share2.business.IShareDataInterceptor
import unnamed.PromotionManager

object ShareToDataInterceptor: IShareDataInterceptor{
    override fun getDocUrl(docUrl: String): String {
        val uriBuilder = Uri.parse(docUrl).buildUpon()
        uriBuilder.appendQueryParameter("invitation_code", PromotionManager.getInvitationCode())
        return uriBuilder.build().toString()
    }
}
