/*
 * Turns a card click event into a Card and hands it to the shared CardPresenter7, and wraps
 * refresh data in an AdvertisementCardDelegate for the same dispatcher.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/** 处理卡片相关的点击事件统一入口, 跳转统一入口 */
public class CardActionHandler3 implements ActionListener2<CardActionHandler3.ActionParams> {
  public CardPresenter7 dispatcher = CardPresenter7.getInstance();

  @Override
  public void setProvider(ActionEvent2<ActionParams> event) {
    if (event == null) {
      return;
    }

    // The id fills both id and docid of the new Card, and the log, impression and page values are
    // copied as they are.
    ActionParams params = event.getData();
    String id = params.id;
    String cType = params.cType;

    Card card = new Card();
    card.log_meta = params.logMeta;
    card.impId = params.impId;
    card.pageId = params.pageId;
    card.id = id;
    card.docid = id;
    card.cType = cType;

    // Matching ignores case, and a null cType does not match, so it goes to handleCard; only the
    // hot event path copies url, and only the other path copies displayType.
    if ("hotevent".equalsIgnoreCase(cType)) {
      card.url = params.url;
      dispatcher.handleHotEvent(card);
    } else {
      card.displayType = params.displayType;
      dispatcher.handleCard(card);
    }
  }

  @Override
  public void init(RefreshData data, Context context) {
    // A null data is replaced with an empty RefreshData before it is wrapped.
    data = data == null ? RefreshData.emptyData("") : data;
    AdvertisementCardDelegate advertisementCardDelegate = new AdvertisementCardDelegate(data, context);
    dispatcher.handleRefresh(advertisementCardDelegate);
  }

  /** 卡片点击操作参数，这些参数最终用来构造 Card 对象进行实际操作 */
  public static class ActionParams implements ActionData {
    public String id;
    public String cType;

    public String url;
    public String logMeta;
    public String pageId;
    public String impId;
    public int displayType;
  }
}
