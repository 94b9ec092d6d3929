/*
 * Shows a three-column grid of default interests from DefaultInterestPicker, then saves the picks
 * and opens the home screen. onCreate builds and submits the picker's list before the adapter
 * wraps it. It also posts a 30-second timeout that leaves the page unless the picker is in
 * selection mode. Any item toggle cancels that timeout for good and refreshes the OK button. Skip
 * and OK both report under code 60 and set chosen, which stops onStop from sending its empty-label
 * report.
 */
package com.wellatro.news.ui.interestsplash.interestV1

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.oppo.news.R
import com.wellatro.news.data.InterestBean
import com.wellatro.news.ui.interestsplash.BaseInterestActivity

import unnamed.SystemBarUtil2
import unnamed.ActionReporter
import unnamed.InterestAdapter2
import unnamed.DefaultInterestPicker

class ContentInterestV1Activity: BaseInterestActivity(), View.OnClickListener {

    private lateinit var mSkip: TextView
    private lateinit var mRecycle: RecyclerView
    private lateinit var mBtnOk: TextView
    private lateinit var mPresent: DefaultInterestPicker
    private lateinit var adapter: InterestAdapter2
    private var handler: Handler? = null
    /**
     * Set only after a skip or OK report, so onStop does not send a second report with an empty
     * label.
     */
    private var chosen = false

    /**
     * Adds the status bar height to the skip view's top margin, but only where SystemBarUtil2 says
     * the status bar is supported.
     */
    private fun adjustSkipMargin() {
        if (SystemBarUtil2.isStatusBarSupported()) {
            val params = mSkip.layoutParams as ConstraintLayout.LayoutParams
            params.topMargin = params.topMargin + SystemBarUtil2.getStatusBarHeight()
            mSkip.layoutParams = params
        }
    }

    /**
     * Cancelling here stops the pending timeout from calling finishInterest again after the user
     * has already left.
     */
    private fun finishInterest() {
        mPresent.saveInterests()
        ActionReporter.openHomeActivity(this)
        cancelTimeout()
    }

    private fun cancelTimeout() {
        if (handler != null) {
            handler?.removeCallbacksAndMessages(null)
            // Nulling the handler makes later calls, such as the one in onDestroy, do nothing.
            handler = null
        }
    }

    fun changeBtnStatus() {
        // OK is clickable and fully red only while mPresent is in selection mode; otherwise it
        // gets the faded background.
        mBtnOk.isClickable = mPresent.isSelectionMode
        mBtnOk.setBackgroundResource(
            if (mPresent.isSelectionMode)
                R.drawable.red_fffc4246_radius_21 else R.drawable.red_4dfc4246_radius_21)
    }

    /**
     * The list passed in is ignored; the grid's data comes from mPresent in onCreate.
     */
    override fun setData(items: MutableList<InterestBean>?) {}

    override fun updateItemSelected(
        viewHolder: View?,
        isSelected: Boolean
    ) {
        // Both selecting and deselecting cancel the auto-leave, so the timeout cannot fire once
        // the user has touched the grid.
        cancelTimeout()
        changeBtnStatus()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivSkip -> {
                finishInterest()
                ActionReporter.reportInterestChoice("skip", 60,
                    mPresent.toJsonString())
                chosen = true
            }
            R.id.btnOK -> {
                // Only the OK path calls submitOnce before saving; skip saves straight away.
                mPresent.submitOnce(0L, "")
                finishInterest()
                ActionReporter.reportInterestChoice("next", 60,
                    mPresent.toJsonString())
                chosen = true
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.content_interest_v1)
        mSkip = findViewById(R.id.ivSkip)
        mSkip.setOnClickListener(this)
        mRecycle = findViewById(R.id.recycle)
        mBtnOk = findViewById(R.id.btnOK)
        mBtnOk.setOnClickListener(this)
        mPresent = DefaultInterestPicker(null)
        ActionReporter.reportInterestShown(60)
        // The default list is set and submitted before the adapter is created, so the grid starts
        // with the full list.
        val interests = mPresent.buildDefaultInterests()
        mPresent.setInterests(interests)
        mPresent.submitInterests()
        adapter = InterestAdapter2(mPresent, this)
        mRecycle.adapter = adapter
        mRecycle.layoutManager = GridLayoutManager(this, 3)
        changeBtnStatus()
        handler = Handler()
        // Leave the page automatically if nothing was chosen within 30 seconds.
        handler?.postDelayed({
            // When the timeout fires, it leaves only if nothing is selected, and chosen stays
            // false, so onStop reports an empty label.
            if (!mPresent.isSelectionMode) {
                finishInterest()
            }
        }, 30000L)
        adjustSkipMargin()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimeout()
        // cancelTimeout runs first, so no pending task can touch the picker after reset.
        mPresent.reset()
    }

    override fun onStop() {
        super.onStop()
        // Runs on each stop before a skip or OK, so moving to the background twice sends two
        // empty-label reports.
        if (!chosen) {
            ActionReporter.reportInterestChoice("", 60,
                mPresent.toJsonString())
        }
    }

    override fun pageName(): String = "ContentInterestV1Activity"

    companion object {

        const val MAX_CHOOSE_COUNT = 9

        @JvmStatic
        fun launch(context: Context?) {
            // A null context does nothing.
            if (null == context) {
                return
            }
            context.startActivity(Intent(context, ContentInterestV1Activity::class.java))
            // The fade-out transition is applied only when the caller is an Activity that is not
            // finishing; other contexts just start the page.
            if (context is Activity && !(context as Activity).isFinishing) {
                (context as Activity).overridePendingTransition(0, R.anim.fade_out)
            }
        }
    }

}
