/*
 * Creates a JikePicBinder2 with a new JikeImageSizeCalculator, passing 3 for fold 1 and 9 for fold
 * 2, any other fold value or a null card.
 */
package unnamed

import com.wellatro.news.ui.newslist.data.JikeCard

class JikeCardLayoutFactory {
    companion object{
        fun createLayout(card: JikeCard?) : JikePicBinderBase{
            when(card?.fold) {
                1 -> {
                    return JikePicBinder2(JikeImageSizeCalculator(), 3)
                }

                2 -> {
                    return JikePicBinder2(JikeImageSizeCalculator(), 9)
                }

            }
            return JikePicBinder2(JikeImageSizeCalculator(), 9)
        }
    }



}
