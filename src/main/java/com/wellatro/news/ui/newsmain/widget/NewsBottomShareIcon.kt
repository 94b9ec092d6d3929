/*
 * Shows a share icon in one of three looks: the plain icon, a larger plain icon or a WeChat icon.
 * All three are stacked in one inflated layout, and only one is visible at a time. An A/B
 * experiment value picks the look: refreshExperiment reads it, decides whether the icon should be
 * expanded, and calls setState or showNormalIcon only when that differs from the stored flag. Each
 * expanded look plays its own bounce animator, built once in init. The animators are cancelled
 * before every state change and in onDestroy.
 */
package com.wellatro.news.ui.newsmain.widget

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import com.oppo.news.R
import com.wellatro.nightmode.widget.YdImageView
import com.wellatro.nightmode.widget.YdLinearLayout
import unnamed.ExperimentManager
import unnamed.NightModeListener2
import unnamed.ShareIconExperiment

class NewsBottomShareIcon : YdLinearLayout, NightModeListener2 {
    /**
     * True while an experiment look is shown. refreshExperiment compares it with the wanted state
     * to skip repeat work, so every visibility change must keep it in step.
     */
    private var expanded = false
    private lateinit var normalIcon: YdImageView
    private lateinit var noramlIconBig: YdImageView
    private lateinit var wechatIcon: YdImageView
    private lateinit var normalBigAnimator: AnimatorSet
    private lateinit var wechatAnimator: AnimatorSet

    constructor(context: Context) : super(context) {
        // The layout must be inflated before init, because init looks up its views by id.
        LayoutInflater.from(context).inflate(R.layout.news_share_icon, this)
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.news_share_icon, this)
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        LayoutInflater.from(context).inflate(R.layout.news_share_icon, this)
        init()
    }

    private fun init() {
        // The !! makes construction fail at once if the layout lacks any of these ids, rather than
        // later at first use.
        normalIcon = findViewById<YdImageView>(R.id.normal_icon)!!
        noramlIconBig = findViewById<YdImageView>(R.id.normal_icon_big)!!
        wechatIcon = findViewById<YdImageView>(R.id.wechat_icon)!!

        // Starts in the plain look, so the flag and the visibilities agree before any experiment
        // is applied.
        showNormalIcon()

        normalBigAnimator = createScaleAnimator(noramlIconBig)
        wechatAnimator = createScaleAnimator(wechatIcon)

    }


    fun setState(testValue: String){
        // Stops a bounce still running from an earlier state, so two looks are not animating
        // together.
        cancelAnimators()

        when{
            "exp2" == testValue -> {
                expanded = true
                //show wechat icon only
                noramlIconBig.visibility = View.INVISIBLE
                wechatIcon.visibility = View.VISIBLE
                normalIcon.visibility = View.INVISIBLE
                //scale wechat icon
                wechatAnimator.start()
            }
            "exp1" == testValue -> {
                expanded = true
                noramlIconBig.visibility = View.VISIBLE
                wechatIcon.visibility = View.INVISIBLE
                normalIcon.visibility = View.INVISIBLE
                normalBigAnimator.start()
            }
            else -> showNormalIcon()
        }
    }

    fun refreshExperiment(canExpand: Boolean){
        val testValue = ExperimentManager.getInstance().getExperiment(ShareIconExperiment::class.java).testValue
        // Expansion is wanted only when the value is not "base" and the caller allows it. For
        // example, "exp1" with canExpand true gives true, while "base" or canExpand false gives
        // false.
        val needToExpand = !(
                testValue == "base" || !canExpand)
        // An unchanged state means no visibility flip and no replayed animation. A non-base value
        // other than exp1 or exp2 reaches setState's else branch and leaves expanded false, so it
        // is applied again on every call.
        if(expanded == needToExpand){
            return
        }
        if(needToExpand){
            setState(testValue)
        } else {
            showNormalIcon()
        }
    }

    fun getNormalIcon(): YdImageView{
        return normalIcon
    }

    override fun onNightModeChange(isNightMode: Boolean) {
        TODO("Not yet implemented")
    }

    /**
     * Builds a 530 ms bounce, with X and Y scaled together and the steps played one after another:
     * 1 to 1.15 over 130 ms, down to 0.95 over 200 ms, then back to 1 over 200 ms.
     */
    fun createScaleAnimator(view: View):AnimatorSet {
        // Scale Animation
        val firstScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.15f)
        val firstScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.15f)
        val secondScaleX = ObjectAnimator.ofFloat(view, "scaleX", 1.15f, 0.95f)
        val secondScaleY = ObjectAnimator.ofFloat(view, "scaleY", 1.15f, 0.95f)
        val thirdScaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.95f, 1f)
        val thirdScaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.95f, 1f)

        val scaleSet1 = AnimatorSet()
        scaleSet1.duration = 130
        scaleSet1.playTogether(firstScaleX, firstScaleY)
        scaleSet1.interpolator = AccelerateDecelerateInterpolator()
        val scaleSet2 = AnimatorSet()
        scaleSet2.duration = 200
        scaleSet2.playTogether(secondScaleX, secondScaleY)
        scaleSet2.interpolator = AccelerateInterpolator()
        val scaleSet3 = AnimatorSet()
        scaleSet3.playTogether(thirdScaleX, thirdScaleY)
        scaleSet3.duration = 200

        val scaleAnim = AnimatorSet()
        scaleAnim.playSequentially(scaleSet1, scaleSet2, scaleSet3)

        return scaleAnim
    }

    /**
     * One listener goes on all three icons, so a tap works whichever look is visible. Returns this
     * for chaining.
     */
    fun setClickListener(listener: OnClickListener): NewsBottomShareIcon {
        normalIcon.setOnClickListener(listener)
        noramlIconBig.setOnClickListener(listener)
        wechatIcon.setOnClickListener(listener)
        return this
    }

    /**
     * Cancels only the animators that are running; it is called before each state change and from
     * onDestroy.
     */
    fun cancelAnimators(){
        if (normalBigAnimator.isRunning) {
            normalBigAnimator.cancel()
        }
        if (wechatAnimator.isRunning) {
            wechatAnimator.cancel()
        }
    }

    /**
     * Resets to the plain look without animation. INVISIBLE rather than GONE keeps the hidden
     * icons' space, so switching looks does not shift the layout.
     */
    fun showNormalIcon(){
        expanded = false
        normalIcon.visibility = View.VISIBLE
        noramlIconBig.visibility = View.INVISIBLE
        wechatIcon.visibility = View.INVISIBLE
    }

    fun onDestroy(){
        cancelAnimators()
    }
}
