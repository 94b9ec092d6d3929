/*
 * Inflates layout_choose_interest into this constraint layout and keeps references to its close
 * view, flow layout and done view for callers to use. Every constructor calls initViews, so the
 * references are filled once construction ends. They stay null if the layout has no such ids.
 */
package com.wellatro.news.ui.interestsplash.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.oppo.news.R
import com.wellatro.customwidgets.layout.FlowLayoutWithGravity
import com.wellatro.nightmode.widget.YdConstraintLayout

class ChooseInterestView : YdConstraintLayout {


    var closeView: View? = null
    var flowLayout: FlowLayoutWithGravity? = null
    var doneView: View? = null

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }


    fun initViews() {
        // With this as the root, the inflated views are attached directly as children.
        inflate(context, R.layout.layout_choose_interest, this)
        closeView = findViewById(R.id.choose_interest_close_view)
        flowLayout = findViewById(R.id.choose_interest_flow_layout)
        doneView = findViewById(R.id.choose_interest_done_view)
    }


}
