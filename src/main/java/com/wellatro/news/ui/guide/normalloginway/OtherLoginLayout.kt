/*
 * Shows a row of login buttons and forwards each tap either to a LoginView presenter for social
 * logins or to an OtherLoginListener for phone and password login. The constructor inflates the
 * layout and decides whether the special button is visible. No button reacts until setInterface is
 * called, because that is where the click handlers are attached. setPresenter may come at any
 * time; while it is unset, the social buttons still check canLogin and then do nothing.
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

class OtherLoginLayout : YdLinearLayout {
    private lateinit var phoneLoginButton: ImageView
    private lateinit var passwordLoginButton: ImageView
    private lateinit var weChatLoginButton: ImageView
    private lateinit var qqLoginButton: ImageView
    private lateinit var weiboLoginButton: ImageView
    private lateinit var specialLoginButton: ImageView
    private var listener: OtherLoginListener? = null
    private var presenter: LoginView? = null

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.phone_other_login_layout, this)
        phoneLoginButton = findViewById(R.id.btnPhoneLogin)
        passwordLoginButton = findViewById(R.id.btnPasswordLogin)
        weChatLoginButton = findViewById(R.id.btnWeChatLogin)
        qqLoginButton = findViewById(R.id.btnQQLogin)
        weiboLoginButton = findViewById(R.id.btnWeiboLogin)
        specialLoginButton = findViewById(R.id.btnSpecialLogin)
        // The special button shows the login_oppo icon only when RomUtil.isOppoDevice() holds and
        // the API level is 28 or lower, so it is hidden at API 29; with RomUtil.isXiaomiDevice()
        // it always shows login_mi, and every other device hides it.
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

    fun setInterface(listener: OtherLoginListener) {
        this.listener = listener
        bindClickListeners()
    }

    /**
     * Attaches handlers only when a listener exists; setInterface assigns one just before calling
     * this, and a second setInterface call replaces the same handlers rather than adding more.
     */
    private fun bindClickListeners() {
        if (listener != null) {
            phoneLoginButton.setOnClickListener { onPhoneClick() }
            passwordLoginButton.setOnClickListener { onPasswordClick() }
            weChatLoginButton.setOnClickListener { onWeChatClick() }
            qqLoginButton.setOnClickListener { onQqClick() }
            weiboLoginButton.setOnClickListener { onWeiboClick() }
            specialLoginButton.setOnClickListener { onSpecialClick() }
        }
    }

    fun setBtnPasswordStatus(isShow: Boolean) {
        // GONE rather than INVISIBLE, so the remaining buttons close up the gap.
        passwordLoginButton.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private fun afterLogin() {}

    private fun onQqClick() {
        // Social logins run only after the listener's canLogin agrees; the phone and password
        // buttons skip this check.
        if (listener!!.canLogin()) {
            presenter?.onQQLogin()
            afterLogin()
        }
    }

    private fun onWeChatClick() {
        if (listener!!.canLogin()) {
            presenter?.onWeChatLogin()
            afterLogin()
        }
    }

    private fun onWeiboClick() {
        if (listener!!.canLogin()) {
            presenter?.onWeiboLogin()
            afterLogin()
        }
    }

    private fun onPhoneClick() {
        // Hands the tap straight to the listener, without the canLogin gate that the social
        // buttons use.
        listener?.onPhoneLogin()
    }

    private fun onPasswordClick() {
        listener?.onPasswordLogin()
    }

    private fun onSpecialClick() {
        if (listener!!.canLogin()) {
            presenter?.onSpecialLogin(null)
            afterLogin()
        }
    }

    /**
     * Implemented by the host: canLogin gates the social and special buttons, and the other two
     * methods receive phone and password taps.
     */
    interface OtherLoginListener {
        fun canLogin(): Boolean
        fun onPhoneLogin()
        fun onPasswordLogin()
    }
}
