/*
 * Turns one JSON object from a feed into a Card, or into null. The parser is chosen in order: the
 * chameleon wrapper first, then the template parser, then a factory looked up by ctype in
 * CardFactory2 and, if that finds none, in CardFactoryFallback. An unknown ctype is reported, a
 * card without an id gets one derived from its content, and isValidCard drops card forms that are
 * not supported in browse-only positions.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.chameleon.ChameleonWrapperData;

import org.json.JSONObject;

public class CardParser3 {

    public static Card parseCard(JSONObject jo) {
        if (jo == null) {
            return null;
        }

        // A chameleon_id only takes priority while the chameleon engine is set up (it draws those
        // cards). Otherwise the JSON falls through to template or ctype parsing.
        if (jo.has("chameleon_id") && Chameleon.sharedInstance() != Chameleon.EMPTY) {
            return ChameleonWrapperData.fromJson(jo);
        }
        if (jo.has("template_id")) {
            return TemplateCardParser.parseTemplate(jo);
        }

        String cType = jo.optString("ctype");
        if (TextUtil.isEmpty(cType)) {
            // A missing or empty ctype is parsed as a plain news card.
            cType = "news";
        }

        // A joke ctype is narrowed by dtype. If Card.isJoke accepts the dtype it stays lowercase
        // joke, dtype 6 turns it into picture, and any other dtype leaves the original string.
        if ("joke".equalsIgnoreCase(cType)) {
            int dType = jo.optInt("dtype");
            if (Card.isJoke(dType)) {
                cType = "joke";
            } else if (dType == 6) {
                cType = "picture";
            }
        }

        Object factory = CardFactory2.getCard(cType);
        factory = (factory != null) ? factory : CardFactoryFallback.getCard(cType);
        // 没有找到nomatch卡片时候，上报一下这个ctype
        reportMissingCardType(factory, cType);
        Card card = null;
        // A factory that is missing or is not a CardFactory yields no card, so the method returns
        // null.
        if (factory instanceof CardFactory) {
            checkCreateFromMethod(factory);
            card = ((CardFactory) factory).createFrom(jo);
        }

        // Example: ctype news, title A and url u hash the string newsAu, and a null part joins in
        // as the text null. Equal content therefore gives equal ids.
        if (card != null && TextUtil.isEmpty(card.id)) {
            // 用ctype、标题和url的哈希值作为id
            card.id = String.valueOf((card.cType + card.title + card.url).hashCode());
        }

        return isValidCard(card) ? card : null;
    }

    /**
     * 过滤不支持的卡片形态
     *
     * @param card 待检测的卡片数据
     * @return 判断结果
     */
    public static boolean isValidCard(Card card) {
        if (card == null) {
            return true;
        }
        // A browse-only card is kept only when it is news with display type 0 to 3; every other
        // form is filtered out.
        if (card.cardPosition.contains("browse_only")) {
            return ("news".equalsIgnoreCase(card.cType) &&
                    (card.displayType == 0
                            || card.displayType == 1
                            || card.displayType == 2
                            || card.displayType == 3));
        }
        return true;
    }

    public static void reportMissingCardType(Object factory, String cType) {
        // 没有找到nomatch卡片时候，上报一下这个ctype
        if (factory == null && !TextUtil.isEmpty(cType)) {
            // The report is sent with a null context, once for each parse of an unknown non-empty
            // ctype.
            AnalyticsReporter.reportEventWithPair((Context) null, "broken_card", "cTypeNotExist", cType);
        }
    }


    public static void checkCreateFromMethod(Object factory) {
        if (DebugConfig.DEBUG) {
            // getDeclaredMethod sees only methods declared by the factory's own class, so in debug
            // builds a factory that merely inherits createFrom also throws.
            try {
                // 强制检测卡片均实现解析
                factory.getClass()
                        .getDeclaredMethod("createFrom", JSONObject.class);
            } catch (NoSuchMethodException e) {
                // 没有实现createFrom
                throw new IllegalArgumentException(factory.getClass().getSimpleName() + "没有实现createFrom方法");
            }
        }
    }

}
