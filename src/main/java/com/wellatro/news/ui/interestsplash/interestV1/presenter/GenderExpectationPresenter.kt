/*
 * Keeps the gender choice and the chosen content interests together in one JSONObject, contentMap,
 * on top of the base picker's state. setGenderType writes the "gender" key and saveInterests
 * writes "content_interest". reset, putCrowdAnswer and fillParams read or clear those keys, so the
 * base picker's answers and parameters carry the gender.
 */
package com.wellatro.news.ui.interestsplash.interestV1.presenter

import com.wellatro.news.data.InterestBean
import org.json.JSONObject
import unnamed.AbstractInterestPicker
import unnamed.ChannelCategoryTags
import unnamed.InterestSelectionView
import unnamed.JsonBuilder

class GenderExpectationPresenter(l: InterestSelectionView?) : AbstractInterestPicker(l) {
    /**
     * These nine labels become InterestBeans in loadCommonInterests, and this order is the order
     * handed to the view.
     */
    val commonArray: ArrayList<String> by lazy {
        arrayListOf("财经", "体育", "人文", "要闻", "影视综", "娱乐", "科普", "生活", "情感")
    }
    private val femaleArray: ArrayList<String> by lazy {
        arrayListOf("娱乐", "生活", "情感", "要闻", "影视综", "人文", "科普", "财经", "体育")
    }
    private val maleArray: ArrayList<String> by lazy {
        arrayListOf("财经", "体育", "人文", "要闻", "影视综", "娱乐", "科普", "生活", "情感")
    }
    /**
     * Both keys are stored as strings; "content_interest" holds a serialized JSON object, not a
     * nested one.
     */
    var contentMap = JSONObject()

    /**
     * Each bean's content becomes a key whose value is a serialized object with the category tags
     * as contentToString text. Duplicate contents overwrite earlier entries, and an empty list
     * stores "{}", not "".
     */
    fun saveInterests(list: List<InterestBean>) {
        val m = JSONObject()
        list.forEach {
            val bean = JSONObject()
            bean.put("ncat_class", ChannelCategoryTags.INSTANCE.getCategoryTags().get(it.content).contentToString())
            m.put(it.content, bean.toString())
        }
        contentMap.put("content_interest", m.toString())
    }

    fun updateInterests(list: List<InterestBean>) {
        items.clear()
        items.addAll(list)
        view?.setData(list)
    }

    override fun reset() {
        super.reset()
        contentMap.put("gender", "")
        contentMap.put("content_interest", "")
        items.clear()
    }

    override fun putCrowdAnswer() {
        super.putCrowdAnswer()
        // get throws JSONException if "gender" was never put, so setGenderType, clearGender or
        // reset must run first.
        obj.put("gender", contentMap.get("gender"))
    }

    fun clearContentInterest() {
        contentMap.put("content_interest", "")
    }

    fun clearGender() {
        contentMap.put("gender", "")
    }

    fun contentMapString(): String {
        return contentMap.toString()
    }

    fun loadCommonInterests() {
        updateInterests(commonArray.map { InterestBean().apply { content = it } })
    }

    /**
     * optString yields "" for a missing key, so a stored male or female forces true whatever the
     * base class says.
     */
    override fun isSelectionMode(): Boolean {
        return contentMap.optString("gender").isNullOrEmpty().not() ||
                super.isSelectionMode()


    }

    fun clearSelection() {
        submitOnce(0, "")
    }

    fun setGenderType(i: Int) {
        // For example, 2 stores "female", while 0 or 3 store "", leaving isSelectionMode to the
        // base class.
        val s = when (i) {
            1 -> "male"
            2 -> "female"
            else -> ""
        }
        contentMap.put("gender", s)
    }

    override fun fillParams(x: JsonBuilder) {
        super.fillParams(x)
        x.put("gender", contentMap.get("gender"))
    }

    companion object {

    }
}
