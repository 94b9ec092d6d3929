/*
 * Builds the nine default interest categories from parallel title and drawable lists, tagging each
 * one with category tags looked up by title. setInterests replaces the picker's items and hands
 * the list to the view. toJsonString serializes the selected items for storage.
 */
package unnamed

import com.oppo.news.R
import com.wellatro.news.data.InterestBean
import java.util.Arrays
import org.json.JSONObject

class DefaultInterestPicker(l: InterestSelectionView?) : AbstractInterestPicker(l) {

    /**
     * titles and imageUrl are read by the same index i, so both lists must keep the same length
     * and order.
     */
    private val titles = arrayListOf("娱乐", "影视综", "要闻", "人文", "科普", "情感", "财经", "体育", "生活")
    private val imageUrl = arrayListOf(
        R.drawable.interest_fun_icon,
        R.drawable.interest_video_icon,
        R.drawable.interest_news_icon,
        R.drawable.interest_humanity_icon,
        R.drawable.interest_science_icon,
        R.drawable.interest_emotion_icon,
        R.drawable.interest_finance_icon,
        R.drawable.interest_sport_icon,
        R.drawable.interest_life_icon
    )

    /**
     * The view receives the caller's list itself, while items holds a copy of its elements.
     */
    fun setInterests(list: List<InterestBean>) {
        items.clear()
        items.addAll(list)
        view?.setData(list)
    }

    /**
     * Each selected item becomes a key equal to its content, with a string value holding
     * {"ncat_class": id}. The value is a JSON string, not a nested object. The method returns ""
     * for no items and "{}" when none is selected.
     */
    fun toJsonString(): String {
        if (items.isEmpty()) {
            return ""
        }
        val contentInterest = JSONObject()
        for (item  in items) {
            if (item.isSelected) {
                val jsonObject2 = JSONObject()
                jsonObject2.put("ncat_class", item.id)
                contentInterest.put(item.content, jsonObject2.toString())
            }

        }
        return contentInterest.toString()
    }




    fun buildDefaultInterests(): ArrayList<InterestBean> {
        val arrayList = ArrayList<InterestBean>()
        try {
            for (i in 0 until titles.size) {
                val interestBean = InterestBean()
                interestBean.content = titles[i]
                interestBean.resId = imageUrl[i]
                // A title with no entry in the tag lookup yields the string "null" as its id.
                interestBean.id = Arrays.toString(ChannelCategoryTags.INSTANCE.getCategoryTags()[interestBean.content])
                arrayList.add(interestBean)
            }
        } catch (e: Exception) {
            Logger4.logException(e)
        }

        return arrayList
    }
}
