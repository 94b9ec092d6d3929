/*
 * Builds a gender picker header from an inflated layout and turns the male and female areas into
 * tap targets. A tap highlights the chosen button and then plays a one-second set of animators
 * together. The set moves this view vertically by the window-Y distance between two views supplied
 * from outside, shrinks the title, images, buttons and margins, and fades the two divider lines.
 * When the set ends, the lines are hidden and the tapped code is passed to the listener.
 * `setGenderSelected` should run before the first tap, because the move distance and the result
 * callback both read what it stores.
 */
package com.wellatro.news.ui.interestsplash.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.oppo.news.R
import com.wellatro.nightmode.widget.YdConstraintLayout
import unnamed.GenderAnimations
import unnamed.IntValueListener
import unnamed.ResourceUtil
import unnamed.ScreenUtil

/**
 * Implementing `View.OnClickListener` lets both gender layouts send their taps to `onClick` in
 * this view.
 */
class GenderExpectationHeadView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : YdConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private var rootLayout: YdConstraintLayout
    private var line1: View
    private var line2: View
    private var titleView: TextView
    private var femaleImage: ImageView
    private var maleImage: ImageView
    private var femaleButton: TextView
    private var maleButton: TextView
    private var maleLayout: ViewGroup
    private var femaleLayout: ViewGroup

    /**
     * This is assigned on the first tap only, so `animateSelection` checks `isInitialized` before
     * reading it to avoid an exception.
     */
    private lateinit var animatorSet: AnimatorSet

    /**
     * These are read at the start of each animation, and their window Y positions give the
     * distance the header travels; both stay null until `setGenderSelected` runs.
     */
    private var targetView: View? = null
    private var sourceView: View? = null
    /**
     * This holds the last highlighted code and starts at 0; `updateButtons` never stores 0, so
     * once set it only switches between 1 and 2.
     */
    private var selectedGender: Int = 0
    private var selectionListener: IntValueListener? = null

    init {
        // Because `this` is passed as the root, `inflate` returns this view itself, so
        // `rootLayout` is the header with the layout's children attached.
        rootLayout = LayoutInflater.from(context).inflate(R.layout.gender_expectation_header, this) as YdConstraintLayout
        line1 = rootLayout.findViewById(R.id.line_1)
        line2 = rootLayout.findViewById(R.id.line_2)
        titleView = rootLayout.findViewById(R.id.tvTitle)
        femaleImage = rootLayout.findViewById(R.id.image_female)
        maleImage = rootLayout.findViewById(R.id.image_male)
        femaleButton = rootLayout.findViewById(R.id.button_female)
        maleButton = rootLayout.findViewById(R.id.button_male)

        maleLayout = rootLayout.findViewById(R.id.layout_male)
        maleLayout.setOnClickListener(this)
        femaleLayout = rootLayout.findViewById(R.id.layout_female)
        femaleLayout.setOnClickListener(this)
    }

    // Gender codes: 0 = none, 1 = male, 2 = female
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.layout_male -> animateSelection(1)
            R.id.layout_female -> animateSelection(2)
            else ->  animateSelection(0)
        }
    }

    /**
     * This only stores references; it changes neither the buttons nor any running animation.
     */
    fun setGenderSelected(targetView: View?, sourceView: View?, selectionListener: IntValueListener?) {
        this.targetView = targetView
        this.sourceView = sourceView
        this.selectionListener = selectionListener
    }

    private fun updateButtons(gender: Int) {
        // A 0 code, or the code already shown, leaves the button styles untouched, but the caller
        // still plays the animation and reports the code.
        if (gender == selectedGender || gender == 0) {
            return
        }
        selectedGender = gender

        // Code 2 gives the female button the pressed background and white text; any other nonzero
        // code takes the male branch.
        if (gender == 2) {
            femaleButton.setBackgroundResource(R.drawable.gender_girl_button_press_bg)
            femaleButton.setTextColor(ResourceUtil.getColor(R.color.white_ffffff))

            maleButton.setBackgroundResource(R.drawable.selector_boy_button)
            maleButton.setTextColor(ResourceUtil.getColor(R.color.color_gender_textcolor))

        } else {
            maleButton.setBackgroundResource(R.drawable.gender_boy_button_press_bg)
            maleButton.setTextColor(ResourceUtil.getColor(R.color.white_ffffff))

            femaleButton.setBackgroundResource(R.drawable.selector_girl_button)
            femaleButton.setTextColor(ResourceUtil.getColor(R.color.color_gender_textcolor))
        }
    }

    private fun animateSelection(gender: Int) {
        // A tap while the shrink still runs is ignored, so the gender is reported once per run.
        if (this::animatorSet.isInitialized && animatorSet.isRunning) {
            return
        }
        updateButtons(gender)

        // One array is reused for both lookups. If `targetView` is null, `location[1]` still holds
        // the source Y, so the distance is 0. If only `sourceView` is null, `sourceY` is 0 and the
        // header moves by the full target Y.
        val location = IntArray(2)
        sourceView?.getLocationInWindow(location)
        val sourceY = location[1]

        targetView?.getLocationInWindow(location)

        val objectAnimator: ObjectAnimator

        // With a single value, `ObjectAnimator` starts from the current `translationY`. For
        // example, a source at Y 300 and a target at Y 120 animate to -180, moving the header 180
        // px up.
        objectAnimator = ObjectAnimator.ofFloat(this, "translationY", (location[1] - sourceY).toFloat())

        val bigImageSize = GenderAnimations.Size(ScreenUtil.getDimensionPixelSize(R.dimen.interest_gender_icon_big_wh), ScreenUtil.getDimensionPixelSize(R.dimen.interest_gender_icon_big_wh))
        val smallImageSize = GenderAnimations.Size(ScreenUtil.getDimensionPixelSize(R.dimen.interest_gender_icon_small_wh), ScreenUtil.getDimensionPixelSize(R.dimen.interest_gender_icon_small_wh))
        // Both images use the same dimension for width and height, so they stay square as they
        // shrink.
        val imageAnimator = GenderAnimations.createSizeAnimator(arrayOf(femaleImage, maleImage), bigImageSize, smallImageSize)

        val bigButtonSize = GenderAnimations.Size(ScreenUtil.getDimensionPixelSize(R.dimen.interest_gender_btn_big_w), ScreenUtil.getDimensionPixelSize(R.dimen.interest_gender_btn_big_h))
        val smallButtonSize = GenderAnimations.Size(ScreenUtil.getDimensionPixelSize(R.dimen.interest_gender_btn_small_w), ScreenUtil.getDimensionPixelSize(R.dimen.interest_gender_btn_small_h))
        val buttonAnimator = GenderAnimations.createSizeAnimator(arrayOf(maleButton, femaleButton), bigButtonSize, smallButtonSize)

        // `setTextSize(Float)` reads the value in sp, so the title eases from 22 sp to 18 sp.
        val textAnimator = ValueAnimator.ofFloat(22f, 18f)
        textAnimator.addUpdateListener { valueAnimator ->
            val textSize = valueAnimator.animatedValue as Float
            titleView.setTextSize(textSize)
        }

        // The button parents must use `RelativeLayout.LayoutParams`; any other type throws a
        // `ClassCastException` on the first frame.
        val margin = ValueAnimator.ofInt(ScreenUtil.getDimensionPixelSize(R.dimen.interest_gender_icon_button_margin_big), ScreenUtil.getDimensionPixelSize(R.dimen.interest_gender_icon_button_margin_small))
        margin.addUpdateListener { valueAnimator ->
            val lp = maleButton.layoutParams as RelativeLayout.LayoutParams
            lp.topMargin = valueAnimator.animatedValue as Int
            maleButton.layoutParams = lp
            maleButton.requestLayout()

            val lpf = femaleButton.layoutParams as RelativeLayout.LayoutParams
            lpf.topMargin = valueAnimator.animatedValue as Int
            femaleButton.layoutParams = lpf
            femaleButton.requestLayout()
        }

        // Fading alone would keep the lines' space, so the end listener also sets them to `GONE`.
        val alpha = ValueAnimator.ofFloat(1f, 0f)
        alpha.addUpdateListener { valueAnimator ->
            line1.setAlpha(valueAnimator.animatedValue as Float)
            line2.setAlpha(valueAnimator.animatedValue as Float)
        }

        // This animator changes margins, not widths: the female layout's left margin and the male
        // layout's right margin. Both layouts must carry `ConstraintLayout.LayoutParams`.
        val layoutWidth = ValueAnimator.ofInt(ScreenUtil.getDimensionPixelSize(R.dimen.interest_gender_layout_margin_lr_big), ScreenUtil.getDimensionPixelSize(R.dimen.interest_gender_layout_margin_lr_small))
        layoutWidth.addUpdateListener { valueAnimator ->
            run {
                val lp = femaleLayout.layoutParams as ConstraintLayout.LayoutParams
                lp.leftMargin = valueAnimator.animatedValue as Int
                femaleLayout.layoutParams = lp
                femaleLayout.requestLayout()
            }

            run {
                val lp = maleLayout.layoutParams as ConstraintLayout.LayoutParams
                lp.rightMargin = valueAnimator.animatedValue as Int
                maleLayout.layoutParams = lp
                maleLayout.requestLayout()
            }
        }

        animatorSet = AnimatorSet()
        with (animatorSet) {
            // A duration set on an `AnimatorSet` overrides the durations of its children, so all
            // seven animators run for 1000 ms.
            setDuration(1000)
            playTogether(margin, alpha, textAnimator, imageAnimator, objectAnimator, buttonAnimator, layoutWidth)

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {
                }

                // Android also calls this after a cancel, so the lines are hidden and the listener
                // is notified either way. The reported code is the tapped one, even when
                // `updateButtons` ignored it.
                override fun onAnimationEnd(animation: Animator?) {
                    line1.visibility = View.GONE
                    line2.visibility = View.GONE
                    selectionListener?.onResult(gender)
                }

                override fun onAnimationCancel(animation: Animator?) {
                }

                override fun onAnimationStart(animation: Animator?) {
                }

            })
        }
        // A fresh set is built on every tap that gets past the running check; the previous
        // finished set is simply replaced.
        animatorSet.start()
    }
}
