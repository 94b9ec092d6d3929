/*
 * Shows the social and special login buttons and sends each tap through a single onClick to the
 * matching LoginView presenter call. Unlike the other login row, the handlers are attached in the
 * constructor. Taps are still ignored until setInterface supplies a ThirdLoginListener whose
 * canLogin returns true. If setPresenter was never called, an allowed tap still does nothing.
 */
package com.wellatro.news.ui.guide.normalloginway

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.wellatro.account.R
import com.wellatro.nightmode.widget.YdLinearLayout
import unnamed.LoginView
import unnamed.RomUtil

class ThirdLoginLayout : YdLinearLayout, View.OnClickListener {
    private lateinit var specialLoginButton: ImageView
    private var listener: ThirdLoginListener? = null
    private var presenter: LoginView? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.phone_third_login_layout, this)
        findViewById<View>(R.id.btnWeChatLogin).setOnClickListener(this)
        findViewById<View>(R.id.btnQQLogin).setOnClickListener(this)
        findViewById<View>(R.id.btnWeiboLogin).setOnClickListener(this)
        specialLoginButton = findViewById(R.id.btnSpecialLogin)
        specialLoginButton.setOnClickListener(this)
        // Same rule as the other login row: login_oppo with RomUtil.isOppoDevice() up to API 28,
        // login_mi with RomUtil.isXiaomiDevice(), hidden otherwise; a hidden button receives no
        // taps.
        if (RomUtil.isOppoDevice()) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                specialLoginButton.visibility = View.VISIBLE
                specialLoginButton.setImageResource(R.drawable.login_oppo)
            } else {
                specialLoginButton.visibility = View.GONE
            }
        } else if (RomUtil.isXiaomiDevice()) {
            specialLoginButton.visibility = View.VISIBLE
            specialLoginButton.setImageResource(R.drawable.login_mi)
        } else {
            specialLoginButton.visibility = View.GONE
        }
    }

    fun setPresenter(presenter: LoginView) {
        this.presenter = presenter
    }

    fun setInterface(listener: ThirdLoginListener) {
        this.listener = listener
    }

    private fun afterLogin() {}

    override fun onClick(view: View?) {
        // One gate covers all four buttons: a missing listener or a false canLogin drops the tap
        // before the view id is looked at.
        if (listener != null && listener!!.canLogin()) {
            // An id that matches none of the four branches falls through with no action.
            val viewId = view?.id
            if (viewId == R.id.btnWeChatLogin) {
                onWeChatClick()
            } else if (viewId == R.id.btnQQLogin) {
                onQqClick()
            } else if (viewId == R.id.btnWeiboLogin) {
                onWeiboClick()
            } else if (viewId == R.id.btnSpecialLogin) {
                onSpecialClick()
            }
        }
    }

    private fun onQqClick() {
        presenter?.onQQLogin()
        afterLogin()
    }

    private fun onWeChatClick() {
        presenter?.onWeChatLogin()
        afterLogin()
    }

    private fun onWeiboClick() {
        presenter?.onWeiboLogin()
        afterLogin()
    }

    private fun onSpecialClick() {
        presenter?.onSpecialLogin(null)
        afterLogin()
    }

    /**
     * The host decides through canLogin whether any login tap in this row is acted on.
     */
    interface ThirdLoginListener {
        fun canLogin(): Boolean
    }
}
