/*
 * Turns a card's hyperlinks into a suffix for its title, colours each link and separator, maps a
 * tapped character index back to a link and reports link clicks. joinLinkTexts and findLinkAt must
 * use the same separator widths: " | " normally and "  |  " for the manual_special_topic type.
 * Changing one without the other shifts every tap range.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.HyperLink;
import com.wellatro.news.ui.newslist.data.template.SingleTemplate;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

import java.util.List;

public class HyperLinkText {
    /**
     * Example: links "A" and "B" give "A | B", or "A  |  B" when isSpecial is set. A null or empty
     * list gives a single space.
     */
    public static String joinLinkTexts(boolean isSpecial, List<HyperLink> activeHyperLinks) {
        boolean needSpacing = isSpecial;
        if (activeHyperLinks == null || activeHyperLinks.size() == 0) {
            return " ";
        }
        StringBuilder titleSb = new StringBuilder(activeHyperLinks.get(0).text);
        for (int i = 1; i < activeHyperLinks.size(); i++) {
            String text = activeHyperLinks.get(i).text;
            // A link whose text starts with a newline starts a new line, so no separator is put in
            // front of it.
            if (!(text == null || text.startsWith("\n"))) {
                if (needSpacing) {
                    titleSb.append(" ");
                }
                titleSb.append(" ").append("|").append(" ");
                if (needSpacing) {
                    titleSb.append(" ");
                }
            }
            titleSb.append(activeHyperLinks.get(i).text);
        }
        return titleSb.toString();
    }

    public static SpannableStringBuilder buildHighlightedTitle(Card card, @ColorInt int colorSplitter, boolean autoBreakLine) {
        if (card == null || card.title == null) {
            return null;
        }
        List<HyperLink> activeHyperLinks = card.getHyperLinks();
        if (activeHyperLinks == null || activeHyperLinks.size() == 0) {
            return new SpannableStringBuilder(card.title);
        }
        boolean needSpacing = "manual_special_topic".equalsIgnoreCase(card.cType);
        String postfix = joinLinkTexts(needSpacing, activeHyperLinks);
        String joinedLinks = postfix;
        int breakIndex = 0;
        // Puts a newline two characters before the end. For example "A | B" (length 5) gets the
        // break at index 3, giving "A |\n B".
        if (autoBreakLine) {
            int index = postfix.length() - 2;
            breakIndex = index;
            postfix = postfix.substring(0, index) + "\n" + postfix.substring(index);
        }
        String fullTitle = card.title + postfix;
        int startIndex = card.title.length();
        SpannableStringBuilder sb = new SpannableStringBuilder(fullTitle);
        for (int i = 0; i < activeHyperLinks.size(); i++) {
            HyperLink hyperLink = activeHyperLinks.get(i);
            String hyperLinkText = hyperLink.text;
            // indexOf finds the first match, so a link text that repeats colours only its first
            // occurrence. Positions are found in the text without the break and then shifted by
            // one past breakIndex; for example "B" at 4..5 becomes 5..6.
            int indexOfHyperLinkText = joinedLinks.indexOf(hyperLinkText);
            int linkStart = indexOfHyperLinkText;
            int linkEnd = indexOfHyperLinkText + hyperLinkText.length();
            if (autoBreakLine) {
                if (linkStart >= breakIndex) {
                    linkStart++;
                }
                if (linkEnd > breakIndex) {
                    linkEnd++;
                }
            }
            // Flag 18 is SPAN_INCLUSIVE_INCLUSIVE; the range is shifted by the title length
            // because the suffix follows the title.
            sb.setSpan(new ForegroundColorSpan(ColorParser2.parseColor(hyperLink.color, R.color.content_text_hl)), linkStart + startIndex, linkEnd + startIndex, 18);
        }
        // Every "|" after the title, including one inside a link's own text, gets the splitter
        // colour and 0.9 size; flag 17 is SPAN_INCLUSIVE_EXCLUSIVE.
        for (int index = startIndex; index < fullTitle.length(); index++) {
            if ("|".equalsIgnoreCase(fullTitle.substring(index, index + 1))) {
                sb.setSpan(new ForegroundColorSpan(colorSplitter), index, index + 1, 17);
                sb.setSpan(new RelativeSizeSpan(0.9f), index, index + 1, 17);
            }
        }
        return sb;
    }

    /**
     * Walks the links in order, building each one's range in the text after the title, and returns
     * the link whose range contains the index. Indices inside the title, or at the title's end,
     * return null.
     */
    public static HyperLink findLinkAt(int index, Card card, boolean autoBreakLine) {
        if (index < 0 || card == null || card.title == null || card.getHyperLinks() == null) {
            return null;
        }
        int spacing = "manual_special_topic".equalsIgnoreCase(card.cType) ? 1 : 0;
        int relativeIndex = index - card.title.length();
        if (relativeIndex <= 0) {
            return null;
        }
        List<HyperLink> activeHyperLinks = card.getHyperLinks();
        if (activeHyperLinks.size() == 0) {
            return null;
        }
        int relativePosRed = 0;
        for (int i = 0; i < activeHyperLinks.size(); i++) {
            HyperLink hyperLink = activeHyperLinks.get(i);
            boolean first;
            boolean last;

            if (i == 0 || hyperLink.text.startsWith("\n")) {
                first = true;
            } else {
                first = false;
            }
            if (i >= activeHyperLinks.size() - 1 || activeHyperLinks.get(i + 1).text.startsWith("\n")) {
                last = true;
            } else {
                last = false;
            }
            int relativePosNewGreen = relativePosRed + hyperLink.text.length();

            // Account for the " | " separators (wider for special topics) around the link
            if (!last) {
                // Non-last links take the left part of the following separator (spacing+2 chars)
                // and non-first links the right part (spacing+1), which together make its 3 or 5
                // chars. Example "A | B": A covers 0..3 and B covers 3..5.
                relativePosNewGreen = (relativePosNewGreen + spacing + 1) + 1;
            }
            if (!first) {
                relativePosNewGreen += spacing + 1;
            }
            // Both bounds are inclusive, so an index on a shared boundary goes to the earlier
            // link.
            if (relativePosRed <= relativeIndex && relativeIndex <= relativePosNewGreen) {
                return hyperLink;
            }
            relativePosRed = relativePosNewGreen;
        }
        return null;
    }

    /**
     * Opens the link through a TemplatePresenter and then sends click event 2502 with the card id
     * and the link's action, params and text. Without a context or source channel nothing happens.
     */
    public static void reportLinkClick(Context context, Card card, HyperLink link, String subChannelId, RefreshData sourceChannel) {
        if (context != null && sourceChannel != null) {
            new TemplatePresenter<>(null, context, subChannelId, sourceChannel).open(SingleTemplate.fromHyperLink(link));
            EventReport.EventBuilder builder = new EventReport.EventBuilder(2502);
            builder.setPage(17);
            builder.setCard(1066);
            builder.addParam("docid", card.id);
            builder.addParam("action", link.action);
            builder.addParam("actionParams", link.actionParams);
            builder.addParam("text", link.text);
            builder.setDocId(card.id);
            builder.send();
        }
    }
}
