/*
 * Maps AudioListCard data to AudioListViewHolder, the only holder this factory supports, whatever
 * the card contains.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.audio.AudioListViewHolder;
import com.wellatro.news.ui.newslist.data.AudioListCard;

public class AudioListCardType extends CardViewHolderFactory<AudioListCard> {

	@Override
	public Class<?> getFallbackClass() {
		return AudioListCard.class;
	}

	@Override
	public Class<?> getViewHolderClass(AudioListCard data) {
		return AudioListViewHolder.class;
	}

	@Override
	public Class<?>[] getSupportedClasses() {
		return new Class<?>[]{AudioListViewHolder.class};
	}

}
