/*
 * Row holder that builds an online log entity for a two-level card, or for one of its item cards,
 * and stores it with ExposeReporter under the page name "NewHeatTwoLevelFragment" and a key. The
 * two methods run the same steps and differ only in the key and in the item position they record.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.wellatro.apidatasource.api.newHeat.response.NewHeatTwoLevelResponse;

import wellatro.data.rawlog.online.nano.OnlineAlgoMeta;
import wellatro.data.rawlog.online.nano.OnlineEntity;

public class NewHeatViewHolder extends RecyclerView.ViewHolder {
  public NewHeatViewHolder(View view) {
    super(view);
  }

  public final void reportItemClick(NewHeatTwoLevelResponse.TwoLevelCard parent,
                                 NewHeatTwoLevelResponse.TwoLevelItemCard cardInfo, int position){
    // The key is built from both the parent card and the item, unlike reportCardClick, which keys
    // on the card alone.
    String key = OnlineLogBuilder.cardAndThemeKey(parent,cardInfo);
    //构建profileEntity
    OnlineAlgoMeta profileEntity = null;
    // Algorithm metadata is attached only when the parent has a transInfo, wrapped under
    // "jsonstring"; otherwise the entity gets null.
    if(!TextUtils.isEmpty(parent.transInfo)) {
      ActionLogger.AlgoMetaBuilder profileBuilder = new ActionLogger.AlgoMetaBuilder();
      profileBuilder.put("jsonstring", parent.transInfo);
      profileEntity = profileBuilder.build();
    }
    ActionLogger.EntityBuilder entityBuilder = new ActionLogger.EntityBuilder();
    entityBuilder.setTypeAndDocId(1,cardInfo.docid);
    // Positions: this row's adapter position minus one, the position passed in, and -1 for the
    // third slot. Row 3 with position 2 gives (2, 2, -1).
    entityBuilder.setPositions(getAdapterPosition()-1,position,-1);
    entityBuilder.setImpId(cardInfo.impId);
    entityBuilder.setPageId(cardInfo.pageId);
    entityBuilder.setCType(cardInfo.cType);
    entityBuilder.setCardCss(cardInfo.cardCss);
    entityBuilder.setAlgoMeta(profileEntity);
    OnlineEntity onlineEntity = entityBuilder.build();
    // The entity is handed to ExposeReporter's storeCardViewInfo, not sent from here.
    ExposeReporter.getInstance().storeCardViewInfo("NewHeatTwoLevelFragment",key,onlineEntity);
  }

  public final void reportCardClick(NewHeatTwoLevelResponse.TwoLevelCard cardInfo){
    String key = OnlineLogBuilder.cardTypeKey(cardInfo);
    //构建profileEntity
    OnlineAlgoMeta profileEntity = null;
    if(!TextUtils.isEmpty(cardInfo.transInfo)) {
      ActionLogger.AlgoMetaBuilder profileBuilder = new ActionLogger.AlgoMetaBuilder();
      profileBuilder.put("jsonstring", cardInfo.transInfo);
      profileEntity = profileBuilder.build();
    }
    ActionLogger.EntityBuilder entityBuilder = new ActionLogger.EntityBuilder();
    entityBuilder.setTypeAndDocId(1,cardInfo.docid);
    // The card itself has no item position, so -1 fills that slot.
    entityBuilder.setPositions(getAdapterPosition()-1,-1,-1);
    entityBuilder.setImpId(cardInfo.impId);
    entityBuilder.setPageId(cardInfo.pageId);
    entityBuilder.setCType(cardInfo.cType);
    entityBuilder.setCardCss(cardInfo.cardCss);
    entityBuilder.setAlgoMeta(profileEntity);
    OnlineEntity onlineEntity = entityBuilder.build();
    ExposeReporter.getInstance().storeCardViewInfo("NewHeatTwoLevelFragment",key,onlineEntity);
  }

}
