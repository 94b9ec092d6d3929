/*
 * Offers a compact gender picker with no animation. Taps on the male or female area toggle a
 * stored code, and `selectGender` restyles both buttons from that code and passes it to the
 * listener. `selectGender` is public and does not write `selectedGender`, so calling it from
 * outside changes the look without changing what the next tap toggles from.
 */
package com.wellatro.news.ui.interestsplash.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.oppo.news.R
import com.wellatro.nightmode.widget.YdConstraintLayout
import unnamed.IntValueListener
import unnamed.ResourceUtil

class GenderExpectationSmallHeadView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : YdConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private var rootLayout: YdConstraintLayout
    private var femaleButton: TextView
    private var maleButton: TextView
    private var maleLayout: ViewGroup
    private var femaleLayout: ViewGroup

    /**
     * Only `onClick` writes this, and `selectGender` reads its argument rather than this field.
     */
    private var selectedGender: Int = 0
    private var selectionListener: IntValueListener? = null

    init {
        rootLayout = LayoutInflater.from(context).inflate(R.layout.gender_expectation_small_header, this) as YdConstraintLayout
        val titleView = rootLayout.findViewById<TextView>(R.id.tvTitle)
        val femaleImage = rootLayout.findViewById<ImageView>(R.id.image_female)
        val maleImage = rootLayout.findViewById<ImageView>(R.id.image_male)
        femaleButton = rootLayout.findViewById(R.id.button_female)
        maleButton = rootLayout.findViewById(R.id.button_male)

        maleLayout = rootLayout.findViewById(R.id.layout_male)
        maleLayout.setOnClickListener(this)
        femaleLayout = rootLayout.findViewById(R.id.layout_female)
        femaleLayout.setOnClickListener(this)
    }

    // Gender codes: 0 = none, 1 = male, 2 = female; clicking a selected gender clears it
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.layout_male -> {
                // For example, with male selected (1), a male tap gives 0: both buttons turn plain
                // and the listener gets 0. From 1, a female tap gives 2 instead.
                selectedGender = if (selectedGender == 1) 0 else 1
                selectGender(selectedGender)
            }
            R.id.layout_female -> {
                selectedGender = if (selectedGender == 2) 0 else 2
                selectGender(selectedGender)
            }
            else -> selectGender(0)
        }
    }

    /**
     * Taps made before this runs still restyle the buttons, but nothing is reported.
     */
    fun setGenderSelected(selectionListener: IntValueListener?) {
        this.selectionListener = selectionListener
    }

    fun selectGender(gender: Int) {
        // Every code other than 1 or 2 falls to the `else` branch and clears both buttons.
        when(gender) {
            1 -> {
                maleButton.setBackgroundResource(R.drawable.gender_common_button_press_bg)
                maleButton.setTextColor(ResourceUtil.getColor(R.color.white_ffffff))

                femaleButton.setBackgroundResource(R.drawable.selector_common_button)
                femaleButton.setTextColor(ResourceUtil.getColor(R.color.color_gender_textcolor))
            }
            2 -> {
                femaleButton.setBackgroundResource(R.drawable.gender_common_button_press_bg)
                femaleButton.setTextColor(ResourceUtil.getColor(R.color.white_ffffff))

                maleButton.setBackgroundResource(R.drawable.selector_common_button)
                maleButton.setTextColor(ResourceUtil.getColor(R.color.color_gender_textcolor))
            }
            else -> {
                maleButton.setBackgroundResource(R.drawable.selector_common_button)
                maleButton.setTextColor(ResourceUtil.getColor(R.color.color_gender_textcolor))

                femaleButton.setBackgroundResource(R.drawable.selector_common_button)
                femaleButton.setTextColor(ResourceUtil.getColor(R.color.color_gender_textcolor))
            }
        }
        // The listener is called on every call, including a repeat of the same code.
        selectionListener?.onResult(gender)
    }
}
