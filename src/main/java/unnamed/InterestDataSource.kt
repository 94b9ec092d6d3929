/*
 * Builds the fixed catalogue of interest options and a random default selection from it at
 * construction. Three parallel lists hold the name, id and drawable of each of 15 interests, so
 * entry i of each list describes the same interest. buildInterests pairs them into InterestBean
 * objects in allInterests, then draws nine distinct ones into selectedInterests for callers to
 * read.
 */
package unnamed

import com.oppo.news.R
import com.wellatro.news.data.InterestBean
import java.util.Random

class InterestDataSource {

    /**
     * The loop in buildInterests takes this list's size and reads interestIds and
     * interestResources at the same indexes, so all three lists must keep the same length and
     * order.
     */
    private val interestNames = arrayListOf(
            "家国大事",
            "关注社会",
            "爱国青年",
            "体育盛宴",
            "吃瓜专线",
            "高颜值爱豆",
            "军事武器",
            "休闲一刻",
            "财经指南",
            "汽车发烧友",
            "动漫二次元",
            "搞笑段子",
            "街拍LOOK",
            "赛博科技",
            "\u8ffd\u5267\u7172\u5267")
    private val interestIds = arrayListOf(
            "e2767263", // 家国大事
            "e2767269", // 关注社会
            "e2767272", // 爱国青年
            "e2767277", // 体育盛宴
            "e2767280", // 吃瓜专线
            "e2767284", // 高颜值爱豆
            "e2767290", // 军事武器
            "e2767294", // 休闲一刻
            "e2767296", // 财经指南
            "e2767300", // 汽车发烧友
            "e2767303", // 动漫二次元
            "e2767309", // 搞笑段子
            "e2767312", // 街拍LOOK
            "e2767314", // 赛博科技
            "e2767317" // 追剧煲剧
    )
    private val interestResources = arrayListOf(
            R.drawable.interest_custome_jiaguodashi, // 家国大事
            R.drawable.interest_custome_guanzhushehui, // 关注社会
            R.drawable.interest_custome_aiguoqingnian, // 爱国青年
            R.drawable.interest_sport_icon, // 体育盛宴
            R.drawable.interest_custome_chiguazhuanxian, // 吃瓜专线
            R.drawable.interest_fun_icon, // 高颜值爱豆
            R.drawable.interest_custome_junshiwuqi, // 军事武器
            R.drawable.interest_custome_xiuxianyike, // 休闲一刻
            R.drawable.interest_finance_icon, // 财经指南
            R.drawable.interest_custome_qichefashaoyou, // 汽车发烧友
            R.drawable.interest_custome_dongman2ciyuan, // 动漫二次元
            R.drawable.interest_custome_gaoxiaoduanzi, // 搞笑段子
            R.drawable.interest_custome_jiepailook, // 街拍LOOK
            R.drawable.interest_custome_saibokeji, // 赛博科技
            R.drawable.interest_custome_zhuijubaoju // 追剧煲剧
    )

    private val allInterests = ArrayList<InterestBean>()

    /**
     * Sets how many interests are picked by default, and also the initial capacity of
     * selectedInterests.
     */
    private val defaultSelect = 9
    val selectedInterests = ArrayList<InterestBean>(defaultSelect)

    init {
        buildInterests()
    }

    fun buildInterests(): ArrayList<InterestBean> {
        val len = interestNames.size
        try {
            // 组装数据
            for (i in 0 until len) {
                val interest = InterestBean()
                interest.content = interestNames[i]
                interest.resId = interestResources[i]
                interest.id = interestIds[i]
                allInterests.add(interest)
            }

            // 随机选取 defaultSelect 个不重复的兴趣
            val random = Random()
            // With fewer interests than picks, distinct draws could never finish, so the selection
            // is returned empty.
            if (defaultSelect > len) {
                return selectedInterests
            }
            var validIndex = 0
            // validIndex is decremented on a repeat and incremented after every draw, so it only
            // advances on a new pick; with 15 interests the loop ends once nine distinct beans are
            // collected. A repeated index returns the same object already in the list, which
            // contains detects.
            while (validIndex < defaultSelect && validIndex >= 0) {
                val lePosition = random.nextInt(len)
                if (!selectedInterests.contains(allInterests[lePosition])) {
                    selectedInterests.add(allInterests[lePosition])
                } else {
                    // 已选过，重新随机
                    validIndex--
                }
                validIndex++
            }
        } catch (e: Exception) {
            // Any failure is logged, and whatever was built so far is returned.
            Logger.logException(e)
        }
        return selectedInterests
    }
}
