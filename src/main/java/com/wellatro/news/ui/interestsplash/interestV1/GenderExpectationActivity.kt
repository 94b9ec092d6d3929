/*
 * Interest page where the user picks a gender in a small header and picks topics in a content
 * view, both backed by GenderExpectationPresenter. onCreate binds the widgets, sets up the
 * presenter (load, attach, clear gender, submit) and posts a 30-second timeout. The timeout leaves
 * only when neither a gender nor any content is selected. Picking a gender cancels that timeout,
 * but picking content does not; the task checks the content count itself when it fires. The ensure
 * button is enabled once something is chosen. Close and ensure report under code 59, save and open
 * home.
 */
package com.wellatro.news.ui.interestsplash.interestV1

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.TextView

import com.oppo.news.R
import com.wellatro.news.ui.interestsplash.BaseInterestActivity
import com.wellatro.news.ui.interestsplash.interestV1.presenter.GenderExpectationPresenter
import com.wellatro.news.ui.interestsplash.view.GenderExpectationContentView
import com.wellatro.news.ui.interestsplash.view.GenderExpectationSmallHeadView

import unnamed.SystemBarUtil2
import unnamed.ActionReporter
import unnamed.IntValueListener

class GenderExpectationActivity : BaseInterestActivity(), View.OnClickListener {

    private lateinit var smallTempHeader: GenderExpectationSmallHeadView
    private lateinit var contentLayout: GenderExpectationContentView
    private lateinit var close: TextView
    private lateinit var tvEnsure: TextView

    /**
     * 0 means no gender has been picked; the header listener stores the picked value here.
     */
    private var selectedGender = 0
    private var handler: Handler? = null
    private lateinit var mPresenter: GenderExpectationPresenter
    private var chosen = false

    /**
     * 30 seconds in milliseconds.
     */
    private val timeout = 30 * 1000L

    // Leave the page automatically if neither a gender nor any content was chosen.
    private val timeoutTask = Runnable {
        // Both checks run when the task fires, so content picked before then keeps the user on the
        // page.
        if (contentLayout.selectedSize == 0 && selectedGender == 0) {
            finishInterest()
        }
    }

    private fun cancelTimeout() {
        if (handler != null) {
            handler?.removeCallbacksAndMessages(null)
            // Nulling the handler makes repeated calls from finishInterest and onDestroy do
            // nothing.
            handler = null
        }
    }

    private fun adjustCloseMargin() {
        if (SystemBarUtil2.isStatusBarSupported()) {
            val params = close.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = params.topMargin + SystemBarUtil2.getStatusBarHeight()
            close.layoutParams = params
        }
    }

    /**
     * Must run before initPresenter, which writes contentLayout.presenter. The gender listener
     * reads mPresenter only when the user taps, after onCreate has set it.
     */
    fun initWidgets() {
        close = findViewById(R.id.ivClose)
        tvEnsure = findViewById(R.id.tv_ensure_selected)
        close.setOnClickListener(this)
        tvEnsure.setOnClickListener(this)
        contentLayout = findViewById(R.id.content_layout)
        smallTempHeader = findViewById(R.id.mall_header_temp)
        smallTempHeader.setGenderSelected(object: IntValueListener {
            override fun onResult(value: Int) {
                // A gender pick cancels the timeout for good, even though selectedGender is also
                // checked by the timeout task.
                cancelTimeout()
                selectedGender = value
                mPresenter.setGenderType(value)
                updateEnsureButton()
            }
        })
    }

    /**
     * The presenter loads the common interests and is attached to the content view before the
     * gender is cleared and the interests are submitted.
     */
    private fun initPresenter() {
        mPresenter = GenderExpectationPresenter(this)
        mPresenter.loadCommonInterests()
        contentLayout.presenter = mPresenter
        mPresenter.clearGender()
        mPresenter.submitInterests()
    }

    private fun bindContentListener() {
        // Passes the presenter's items to the content view, whose callback refreshes the ensure
        // button on each content change.
        contentLayout.upDataViewInfo(
            mPresenter.items
        ) {
            updateEnsureButton()
        }
    }

    private fun updateEnsureButton() {
        // The button stays at 0.3 alpha and disabled until either a gender or at least one content
        // item is selected.
        if (selectedGender == 0 && contentLayout.selectedSize == 0) {
            tvEnsure.alpha = 0.3f
            tvEnsure.isEnabled = false
        } else {
            tvEnsure.alpha = 1.0f
            tvEnsure.isEnabled = true
        }
    }

    private fun finishInterest() {
        // Saves, then opens home, then cancels the timeout so it cannot run finishInterest a
        // second time.
        mPresenter.saveInterests()
        ActionReporter.openHomeActivity(this)
        cancelTimeout()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ivClose -> {
                chosen = true
                // Reports before saving, using the presenter's current content map.
                ActionReporter.reportInterestChoice(
                    "skip", 59,
                    mPresenter.contentMapString()
                )
                finishInterest()
            }
            R.id.tv_ensure_selected -> {
                chosen = true
                ActionReporter.reportInterestChoice(
                    "next", 59,
                    mPresenter.contentMapString()
                )
                // Only the ensure path calls clearSelection before saving; close saves directly.
                mPresenter.clearSelection()
                finishInterest()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gender_expectation_interest)
        initWidgets()
        adjustCloseMargin()
        initPresenter()
        ActionReporter.reportInterestShown(59)
        // Handler() binds to the looper of the calling thread, here the main thread during
        // onCreate; the timeout is posted after widgets and presenter are ready for timeoutTask.
        handler = Handler()
        handler?.postDelayed(timeoutTask, timeout)
        bindContentListener()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is reset before cancelTimeout in this method.
        mPresenter.reset()
        cancelTimeout()
    }

    override fun onStop() {
        super.onStop()
        // Each stop before close or ensure, including a timeout exit, sends a report with an empty
        // label.
        if (!chosen) {
            ActionReporter.reportInterestChoice(
                "", 59,
                mPresenter.contentMapString()
            )
        }
    }

    override fun pageName(): String = "GenderExpectationActivity"

    companion object {
        const val MAX_COUNT = 9

        @JvmStatic
        fun launch(context: Context?) {
            // A null context does nothing.
            if (null == context) {
                return
            }
            context.startActivity(Intent(context, GenderExpectationActivity::class.java))
            // The fade-out transition is applied only when the caller is an Activity that is not
            // finishing.
            if (context is Activity && !(context as Activity).isFinishing) {
                (context as Activity).overridePendingTransition(0, R.anim.fade_out)
            }
        }
    }
}
