package unnamed;

import com.wellatro.news.ui.newslist.data.UgcInfo;

/**
 * Channel view that also exposes a UgcInfo.
 */
public interface UgcCard extends BaseChannelView {

    UgcInfo getUgcInfo();
}
