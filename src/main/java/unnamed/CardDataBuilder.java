/*
 * Builds a card's presenter and provider from the CardFactory3 it creates on first use.
 * setSourceTag asks the factory for the presenter. createProvider asks it for the provider under
 * the same tag. bind hands the refresh data, context and provider to the presenter. setSourceTag
 * must come first, because createProvider reads sourceTag and bind calls the presenter.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import org.json.JSONObject;

public class CardDataBuilder {

    public CardFactory3 factory;
    public Context context;
    public RefreshData refreshData;
    public ActionListener2 presenter;
    public ActionEvent2 provider;
    public String sourceTag;

    public CardDataBuilder setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
        presenter = getFactory().createModel(sourceTag);
        return this;
    }

    public final CardFactory3 getFactory(){
        if(factory == null){
            factory = new CardFactory3();
        }
        return factory;
    }

    /**
     * With no prior setSourceTag the presenter is null and this throws; without createProvider a
     * null provider is passed on.
     */
    public void bind(){
        presenter.init(refreshData,context);
        presenter.setProvider(provider);
    }

    public CardDataBuilder createProvider(Card card, JSONObject richTextJSONObject){
        provider = getFactory().createCardModel(sourceTag, card, richTextJSONObject);
        return this;
    }

    public CardDataBuilder setRefreshData(RefreshData refreshData) {
        this.refreshData = refreshData;
        return this;
    }

    public CardDataBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    public ActionEvent2 getProvider(){
        return provider;
    }

}
