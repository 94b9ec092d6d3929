package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.weibo.WeiboCelebrityPicViewHolder;
import com.wellatro.news.ui.newslist.data.WeiboCelebrityCard;

/**
 * Every WeiboCelebrityCard uses the picture holder, whatever its contents.
 */
public class WeiboCelebrityCardType extends BaseCardType<WeiboCelebrityCard> {

  @Override
  public Class<?> getDataClass() {
    return WeiboCelebrityCard.class;
  }

  @Override
  public Class<?>[] getHolderClasses() {
    return new Class<?>[]{WeiboCelebrityPicViewHolder.class};
  }

  @Override
  public Class<?> getHolderClass(WeiboCelebrityCard data) {
    return WeiboCelebrityPicViewHolder.class;
  }
}
