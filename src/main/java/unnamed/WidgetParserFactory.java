/*
 * Maps a template parser name to a new parser instance for gallery, GIF, label-with-image, web
 * view or network image widgets.
 */
package unnamed;

import com.wellatro.local.widget.GalleryViewParser;
import com.wellatro.local.widget.GifViewParser;
import com.wellatro.local.widget.NetworkImageViewParser;
import com.wellatro.local.widget.TextWithImageViewParser;
import com.wellatro.local.widget.WebViewParser;

public final class WidgetParserFactory implements ParserFactory {

    @Override
    public Object createParser(String parserName) {
        Object parser = null;
        // Matching ignores case, so "gif" and "GIF" both give a GifViewParser, and each call
        // builds a new instance.
        if ("Gallery".equalsIgnoreCase(parserName)) { //相册模板
            parser = new GalleryViewParser();
        } else if ("Gif".equalsIgnoreCase(parserName)) { //gif图片
            parser = new GifViewParser();
        } else if ("LabelWithImage".equalsIgnoreCase(parserName)) { //图片+文字按钮
            parser = new TextWithImageViewParser();
        } else if ("WebView".equalsIgnoreCase(parserName)) { //web view
            parser = new WebViewParser();
        } else if ("NetImage".equalsIgnoreCase(parserName)) { //网络图片
            parser = new NetworkImageViewParser();
        }

        // Null is returned for unknown names and for a null name, since equalsIgnoreCase(null) is
        // false.
        return parser;
    }
}
