/*
 * Shows a full-width, horizontally centred dialog whose open and close buttons forward taps to an
 * ActionListener. A statistics event is sent with the user's login status each time the dialog is
 * shown and each time a button is tapped. The Builder copies its listener and other fields onto a
 * new dialog and builds nothing until a listener has been set. Touching outside the dialog does
 * not dismiss it.
 */
package com.wellatro.news.excitationv2

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.oppo.news.R
import unnamed.UserDataStore
import unnamed.StatisticsEvent

class JIliDialog(context: Context) : Dialog(context, R.style.SimpleDialog) {
    private var listener: ActionListener? = null

    private var type: Int = 0
    private val loginStatusKey = "login_status"

    private var title: String? = null
    private var subtitle: String? = null
    private var buttonText: String? = null
    private var action: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_layout_jili)
        // The window settings are applied after setContentView: a match-parent width and zero
        // decor padding let the dialog span the screen, and assigning attributes back applies the
        // changes.
        window!!.apply {
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                decorView.setPadding(0, 0, 0, 0)
                gravity = Gravity.CENTER_HORIZONTAL
            }
        }

        // The dialog never dismisses itself; the listener decides what to do after the event is
        // logged.
        findViewById<ImageView>(R.id.btn_open)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                reportAction("open")
                listener?.onOpen(this@JIliDialog)
            }
        })

        findViewById<View>(R.id.close)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                reportAction("close")
                listener?.onClose(this@JIliDialog)
            }
        })

        setCanceledOnTouchOutside(false)
    }

    /**
     * The event is sent after super.show, once for every call to show.
     */
    override fun show() {
        super.show()
        StatisticsEvent.EventBuilder(2501).apply {
            setEventId("YD_O_1631930046531")
            setModuleId(6609)
            setPageId(17)
            addParam(loginStatusKey, if (UserDataStore.getInstance().isLoggedIn)  "not_login" else "login")
            send()
        }
    }

    /**
     * Sends the click event with the given action, on the same module and page as the show event.
     */
    private fun reportAction(action: String) {
        StatisticsEvent.EventBuilder(2502).apply {
            setEventId("YD_O_1631930468976")
            setModuleId(6609)
            setPageId(17)
            setAction(action)
            addParam(loginStatusKey, if (UserDataStore.getInstance().isLoggedIn)  "not_login"  else "login")
            send()
        }
    }

    /**
     * Receives the dialog so that the handler can dismiss it.
     */
    interface ActionListener {
        fun onOpen(dialog: Dialog)

        fun onClose(dialog: Dialog)
    }

    class Builder {
        private var listener: ActionListener? = null
        private var title: String? = null
        private var subtitle: String? = null
        private var buttonText: String? = null
        private var action: String? = null
        private var type = 0

        fun setListener(listener: ActionListener): Builder {
            this.listener = listener
            return this
        }


        fun setType(type: Int): Builder {
            this.type = type
            return this
        }


        /**
         * Returns null when no listener was set, so callers must check the result before calling
         * show.
         */
        fun build(context: Context): JIliDialog? {
            if (listener == null) {
                return null
            }

            // this@apply and this@Builder are needed because both classes have fields with the
            // same names.
            return JIliDialog(context).apply {
                this@apply.listener = this@Builder.listener
                this@apply.title = this@Builder.title
                this@apply.subtitle = this@Builder.subtitle
                this@apply.buttonText = this@Builder.buttonText
                this@apply.action = this@Builder.action
                this@apply.type = this@Builder.type
            }
        }
    }
}
