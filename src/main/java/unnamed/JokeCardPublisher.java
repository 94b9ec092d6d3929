/*
 * Turns an action event's JokeCardParams into a JokeCard and hands it to a presenter created with
 * the name "template"; init binds that presenter to an AdvertisementCardDelegate built from the
 * refresh data and context.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class JokeCardPublisher implements ActionListener2<JokeCardPublisher.JokeCardParams> {

    public JokeCardPresenter templateSender;

    public JokeCardPublisher() {
        templateSender = JokeCardPresenter.create("template");
    }

    @Override
    public void setProvider(ActionEvent2<JokeCardParams> event) {
        if (event == null) {
            return;
        }
        JokeCardParams params = event.getData();
        JokeCard card = new JokeCard();
        // Both id and docid take the same docId.
        card.id = card.docid = params.docId;
        card.cType = params.cardType;
        card.log_meta = params.logMeta;
        card.pageId = params.pageId;
        card.impId = params.impId;
        // A pinned card opens the joke's comments, any other opens the joke itself.
        if (params.pinned) {
            templateSender.openJokeComments(card);
        } else {
            templateSender.openJoke(card);
        }
    }

    @Override
    public void init(RefreshData data, Context context) {
        // Null refresh data is replaced by RefreshData.emptyData before the delegate is built.
        if (data == null) {
            data = RefreshData.emptyData("");
        }
        AdvertisementCardDelegate delegate = new AdvertisementCardDelegate(data, context);
        templateSender.bind(delegate);
    }

    public static class JokeCardParams implements ActionData {
        public String cardType;
        public String docId;
        public String impId;
        public String logMeta;
        public String pageId;
        public boolean pinned;
    }
}
