/*
 * Inserts at most one follow prompt card (AddAttentionCard) into a feed list, next to the card
 * that cacheIfEligible stored in the companion's shared state. cacheIfEligible arms or clears that
 * state. insertAttentionCard first strips any existing prompt. If the state is armed and the show
 * limit is not reached, it inserts a prompt after the first matching card that is not skipped and
 * whose channel is not subscribed. Once past those checks, the state is cleared whether or not a
 * card went in, so each arming allows a single attempt. getCardChannel supplies the channel for
 * both the subscription check and the new card.
 */
package unnamed

import android.text.TextUtils
import com.wellatro.news.data.Channel
import com.wellatro.news.data.card.Card
import com.wellatro.news.data.card.ContentCard
import com.wellatro.news.data.card.News
import com.wellatro.news.data.card.WeMediaHeaderCard
import com.wellatro.news.ui.newslist.data.AddAttentionCard
import com.wellatro.news.ui.newslist.data.VideoLiveCard
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaNews

class AttentionCardHelper {
	companion object {
		private var cachedCard: Card? = null
		private var attentionEnabled = false

		@JvmStatic
		fun cacheIfEligible(card: Card?, score: Double, totalHits: Long) {
			// Both thresholds must hold. A score of 1.0 with 100000 hits arms the state, while a
			// score of 0.99 or 99999 hits clears any card cached earlier.
			if (score >= 1 && totalHits >= 100000) {
				cachedCard = card
				attentionEnabled = true
			} else {
				cachedCard = null
				attentionEnabled = false
			}
		}

		@JvmStatic
		@Synchronized
		fun insertAttentionCard(cards: MutableList<Card>?): Boolean {
			// This runs before the guards, so a stale prompt is removed even when no new one is
			// inserted; the result reports whether the list changed.
			var inserted = removeAttentionCards(cards)
			if (cards.isNullOrEmpty() || !attentionEnabled || cachedCard == null) return inserted
			// This caps how many times the prompt is ever shown, and saveAddAttentionShowTimes
			// below counts each insertion.
			if (UserPreferences.getInstance().showAddAttentionTimes >= 3) return inserted

			val docId = cachedCard?.docid
			// Only the first card matching the cached one decides the insert position.
			var index = -1
			for (i in 0 until cards.size) {
				val card = cards[i]
				if (!TextUtils.equals(docId, card.docid)) continue
				// Cards whose label equals a fixed text are skipped, as are WeMedia cards whose
				// channel is complete. The search then continues to a later card with the same
				// docid.
				val isPinned = card.cardLabel != null && TextUtils.equals(card.cardLabel.text, "\u7f6e\u9876")
				if (isPinned) continue
				if (card is WeMediaNews) {
					val header = WeMediaHeaderCard.create(card, card)
					if (WeMediaCardUtils.isChannelComplete(header.relatedCard)) continue
				}
				val channel = getCardChannel(card)
				val subscribed = ChannelManager.getInstance().isSubscribed(channel)
				// The first card that passes the skips ends the loop. The index is set only if
				// that card has a channel the user has not subscribed to; otherwise nothing is
				// inserted.
				if (channel != null && !subscribed) index = i
				break
			}

			if (index != -1) {
				// The prompt goes right after the matched card, so a match at 3 puts the prompt at
				// 4.
				createAttentionCard(cards[index])?.let { cards.add(index + 1, it) }
				UserPreferences.getInstance().saveAddAttentionShowTimes()
				inserted = true
			}
			attentionEnabled = false
			cachedCard = null
			return inserted
		}

		@Synchronized
		fun removeAttentionCards(cards: MutableList<Card>?): Boolean {
			if (cards.isNullOrEmpty()) return false
			return try {
				synchronized(cards) {
					var existing: Card? = null
					for (i in 0 until cards.size) {
						// Only the last prompt in the list is kept, so one call removes at most
						// one.
						if (cards[i] is AddAttentionCard) existing = cards[i]
					}
					if (existing != null) {
						cards.remove(existing)
						true
					} else {
						false
					}
				}
			} catch (_: Exception) {
				// Exceptions, such as from concurrent changes to the list, are reported as no
				// removal.
				false
			}
		}

		@Synchronized
		fun getCardChannel(card: Card): Channel? {
			// Only content cards with a non-empty WeMediaFromId can yield a channel.
			if (card !is ContentCard || TextUtils.isEmpty(card.WeMediaFromId)) return null
			return when (card) {
				is News -> card.weMediaInfoBean?.channel
				is VideoLiveCard -> card.weMediaChannel
				else -> null
			}
		}

		fun createAttentionCard(card: Card): AddAttentionCard? {
			// This always returns a card, even when the channel is null.
			return AddAttentionCard(getCardChannel(card))
		}
	}
}
