package unnamed

import com.wellatro.news.ui.newslist.data.JikeCard

class JikeCardTypeHelper {
    companion object {

        // Fold mode 1 gives 2 (5 when the card's image list is empty), fold mode 2 gives 5, anything else is unbounded.
        fun getCardType(card: JikeCard?): Int {
            var cardType = Integer.MAX_VALUE
            when (card?.fold) {
                // A null card gives Integer.MAX_VALUE; a null image list is not size 0 and gives
                // 2.
                1 -> if (card?.jikeImgItemInfos?.size == 0) {
                    cardType = 5
                } else {
                    cardType = 2
                }

                2 -> cardType = 5
            }
            return cardType
        }
    }
}
