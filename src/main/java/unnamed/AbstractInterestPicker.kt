/*
 * Keeps a list of interest items and their selected flags, and turns the selection into a
 * comma-joined "crowd_answer" string. The answer goes to two places: the shared JSONObject obj,
 * which starts with is_interest_open set and is merged into InterestConfigManager by
 * saveInterests, and a fresh JsonBuilder that submitInterests fills through fillParams. submitOnce
 * is the one-shot entry point, guarded by the submitted flag. reset clears that flag and the view
 * so that the next submitOnce call can run again.
 */
package unnamed

import android.text.TextUtils
import com.wellatro.news.data.InterestBean
import org.json.JSONObject

abstract class AbstractInterestPicker(l: InterestSelectionView?) : InterestSelector {

    var view: InterestSelectionView? = l
        private set

    var items: MutableList<InterestBean> = ArrayList()
        private set
    val obj: JSONObject = JSONObject()

    private var submitted: Boolean = false

    private var selectedCount = 0

    override fun getCount(): Int = items.size

    init {
        obj.put("is_interest_open", "true")
    }

    /**
     * Out-of-range indexes are ignored, so the flag and the counter change only for existing
     * items.
     */
    override fun setSelected2(i: Int, z: Boolean) {
        if (isValidIndex(i)) {
            items[i].isSelected = z
            if (z) {
                selectedCount++
            } else {
                selectedCount--
            }
        }
    }

    /**
     * Returns null for any index outside 0 until items.size, the same range that setSelected2
     * accepts.
     */
    override fun getItem(i: Int): InterestBean? {
        return if (isValidIndex(i)) {
            items[i]
        } else null
    }

    /**
     * True as soon as one item is selected, and false for an empty list.
     */
    override fun isSelectionMode(): Boolean {
        if (items.isEmpty()) {
            return false
        }
        for (item in items) {
            if (item.isSelected) {
                return true
            }
        }
        return false
    }

    /**
     * Merges whatever obj holds at call time, so putCrowdAnswer has to run first for crowd_answer
     * to be included.
     */
    fun saveInterests() {
        val json = obj.toString()
        if (!TextUtils.isEmpty(json)) {
            InterestConfigManager.getInstance().mergeConfig(json)
            InterestConfigManager.getInstance().refreshExpireTime()
        }
    }

    /**
     * A verified account sends the answer now and clears any stored result. Otherwise the JSON is
     * kept by InterestConfigManager instead of being sent.
     */
    fun submitInterests() {
        val jsonBuilder = JsonBuilder()
        fillParams(jsonBuilder)
        if (UserDataStore.getInstance().isAccountVerified) {
            SplashInterestLogTask(jsonBuilder.json, null).dispatch()
            InterestConfigManager.getInstance().saveInterestChoiceResult(null)
        } else {
            InterestConfigManager.getInstance().saveInterestChoiceResult(jsonBuilder.json)
        }
    }

    /**
     * Joins the content of each selected item in list order with commas and no trailing separator.
     * For example, A (selected), B, C (selected) gives "A,C". It gives "" when nothing is
     * selected.
     */
    fun joinSelectedContents(): String {
        if (items.isEmpty()) {
            return ""
        }
        val stringBuilder = StringBuilder()
        var hasAppended = false
        for (item in items) {
            if(item.isSelected) {
                // append
                if(!hasAppended) {
                    hasAppended = true
                    stringBuilder.append(item.content)
                } else {
                    stringBuilder.append(',').append(item.content)
                }
            }
        }
        return stringBuilder.toString()
    }


    open fun putCrowdAnswer() {
        obj.put("crowd_answer", joinSelectedContents())
    }

    // Runs only once per picker; nothing is submitted when no interest is selected.
    open fun submitOnce(j: Long, str: String) {
        // An empty list returns without setting submitted, so a later call can still run. With
        // items present but none selected, the flag is still set and the single submission is used
        // up.
        if (items.isEmpty() || submitted) {
            return
        }
        submitted = true
        if (isSelectionMode()) {
            putCrowdAnswer()
            submitInterests()
            InterestConfigManager.getInstance().markInterestSelected()
        }
    }

    /**
     * Subclasses can override this to add parameters. submitInterests sends or stores whatever
     * ends up in the builder.
     */
    open fun fillParams(jsonBuilder: JsonBuilder) {
        jsonBuilder.put("crowd_answer", joinSelectedContents())
    }

    open fun reset() {
        submitted = false
        view = null
    }

    fun isValidIndex(i: Int): Boolean {
        return i in 0 until items.size
    }
}
