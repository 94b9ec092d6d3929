/*
 * Picks the view holder class that renders a ColumnCard from its cType string. "column" and every
 * unmatched value map to ColumnCardViewHolder, and "chargeable_audiolist" maps to
 * ChargeAudioListCardViewHolder. getSupportedClasses lists both holders, and getFallbackClass
 * returns ColumnCard.class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.ChargeAudioListCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.ColumnCardViewHolder;
import com.wellatro.news.ui.newslist.data.ColumnCard;

/**
 * Mapper to convert the cType to view holder class. 根据cType等上下文，定义转换逻辑，得到相应viewHolder的class。
 */
public class ColumnCardTypeMapper extends CardViewHolderFactory<ColumnCard> {

    @Override
    public Class<?> getViewHolderClass(ColumnCard data) {
        // This is a switch on a String, so a null cType throws NullPointerException before any
        // case is tried.
        switch (data.cType) {
            case "column":
                return ColumnCardViewHolder.class;
            case "chargeable_audiolist":
                return ChargeAudioListCardViewHolder.class;
        }
        // Any cType other than the two cases, for example "video", falls back to the column
        // holder.
        return ColumnCardViewHolder.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{
                ColumnCardViewHolder.class,
                ChargeAudioListCardViewHolder.class,
        };
    }

    @Override
    public Class<?> getFallbackClass() {
        return ColumnCard.class;
    }


}
