/*
 * A FrameLayout whose height is forced to the measured height of the navi_home view in the host
 * Activity's window. It keeps the parent's height mode and passes the width through unchanged.
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.oppo.news.R

class FullScreenFrameLayout @JvmOverloads constructor(
        context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
        FrameLayout(context, attributeSet, defStyle) {

    /**
     * 首页导航栏的测量高度，找不到时为 0
     */
    private val naviHomeHeight: Int
        get() {
            // With a context that is not itself an Activity, such as a wrapper, no lookup happens
            // and the height is 0.
            val isActivity = context is Activity
            if (isActivity) {
                val window = (context as Activity).window
                val navi = window.decorView.findViewById<View>(R.id.navi_home)
                return navi?.measuredHeight ?: 0
            }
            return 0
        }

    // 高度取导航栏高度，测量模式沿用父级给出的模式
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightSpecNew = View.MeasureSpec.makeMeasureSpec(naviHomeHeight, View.MeasureSpec.getMode(heightMeasureSpec))
        super.onMeasure(widthMeasureSpec, heightSpecNew)
    }
}
