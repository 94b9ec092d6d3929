/*
 * Maps a widget type name, compared case-insensitively, to a new parser instance for
 * NewsRichLabel, NewsItemBottom or Title. Any other name, including null, yields null, so callers
 * must handle unknown types.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.chameleonParser.NewsItemBottomParser;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.chameleonParser.QuickNewsParser;
import com.wellatro.news.ui.newslist.cardWidgets.customwidgets.chameleonParser.TitleViewParser;

public final class ChameleonParserFactory implements ParserFactory {
  @Override
  public Object createParser(String type) {
    if ("NewsRichLabel".equalsIgnoreCase(type)) {
      return new QuickNewsParser();
    }
    if ("NewsItemBottom".equalsIgnoreCase(type)) {
      return new NewsItemBottomParser();
    }
    if ("Title".equalsIgnoreCase(type)) {
      return new TitleViewParser();
    }
    return null;
  }
}
