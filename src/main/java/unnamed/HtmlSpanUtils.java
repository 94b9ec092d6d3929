/*
 * Converts between the editor's rich text and an HTML-like markup string. toHtml wraps stored
 * markup in a zybody root and parses it with Html.fromHtml plus a RichTextHandler that gets the
 * target width and height. fromSpanned walks a Spanned in three nested passes: paragraph-style
 * slices, then newline-separated lines, then character-style runs. Each pass appends markup to the
 * result's contentBuilder, which is finally copied into content. Character styles become span
 * style attributes, and emoticon, book and image spans become their own tags.
 */
package unnamed;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.ParagraphStyle;
import android.text.style.StyleSpan;

import com.torbedor.iReader.ui.view.widget.editor.bean.ParserResultInfo;
import com.torbedor.iReader.ui.view.widget.editor.emot.EmotImageSpan;
import com.torbedor.iReader.ui.view.widget.editor.emot.EmotSpan;

public class HtmlSpanUtils {

    /**
     * The handler gets only the size here, with no parser result, unlike the other overload.
     */
    public static Spanned toHtml(String html, int width,int height) {
        return Html.fromHtml(wrapHtml(html), null, new RichTextHandler(width,height));
    }

    /**
     * A null parser result is parsed as an empty body, and that null is still handed to the
     * handler.
     */
    public static Spanned toHtml(ParserResultInfo parserResultInfo, int width,int height) {
        String orgContent = parserResultInfo != null ? parserResultInfo.content : "";
        return Html.fromHtml(wrapHtml(orgContent), null, new RichTextHandler(width,height, parserResultInfo));
    }

    /**
     * Wraps the content in a single zybody root and turns &quot; back into plain quotes. A null
     * input becomes an empty body. For example, a&quot;b gives <zybody>a"b</zybody>.
     */
    public static String wrapHtml(String oldContent) {
        StringBuilder builder = new StringBuilder();
        oldContent = oldContent != null ? oldContent : "";
        builder.append("<zybody>")
                .append(oldContent.replaceAll("&quot;", "\""))
                .append("</zybody>");
        return builder.toString();
    }

    /**
     * contentBuilder is filled by the walk, and content is set from it only after the walk
     * finishes.
     */
    public static ParserResultInfo fromSpanned(Spanned text) {
        ParserResultInfo result = new ParserResultInfo();
        appendSpanned(result,text);
        result.content = result.contentBuilder.toString();
        return result;
    }

    public static void appendSpanned(ParserResultInfo result, Spanned text) {
        int next;
        for (int i = 0; i < text.length(); i = next) {
            // Splits at every change of paragraph styles, but those styles are never written out;
            // each slice simply goes on to the line pass.
            next = text.nextSpanTransition(i, text.length(), ParagraphStyle.class);
            appendLines(result,text,i,next);
        }
    }

    public static void appendLines(ParserResultInfo result, Spanned text, int start, int end) {
        int next;
        for (int i = start; i < end; i = next) {
            // Finds the next newline in [i, end); if there is none, the rest of the slice is one
            // line.
            next = TextUtils.indexOf(text, '\n', i, end);
            if (next < 0) {
                next = end;
            }
            // 统计连续换行数，之后输出为<br>
            int nl = 0;
            // Consumes the whole run of newlines, so the text before it is written once and then
            // followed by nl <br> tags. For "ab\n\ncd", the first call gets "ab" with nl 2, and
            // the next line starts at c.
            while (next < end && text.charAt(next) == '\n') {
                next++;
                nl++;
            }
            appendRun(result,text, i, next - nl, nl);
        }
    }

    public static void appendRun(ParserResultInfo result, Spanned text, int start, int end, int nl) {
        int next;
        for (int i = start; i < end; i = next) {
            // Within one slice between character-style changes the set of spans is constant, so a
            // single style attribute covers the whole slice.
            next = text.nextSpanTransition(i, end, CharacterStyle.class);
            CharacterStyle[] spans = text.getSpans(i, next, CharacterStyle.class);
            boolean  hasStyle = false;
            RichTextHandler.StyleInfo styleInfo = new RichTextHandler.StyleInfo();
            // 表情、书籍、图片直接输出对应标签，不再输出文本
            boolean isSpecial = false;
            for (int i2 = 0; i2 < spans.length; i2++) {
                if (spans[i2] instanceof StyleSpan) {
                    int s = ((StyleSpan) spans[i2]).getStyle();
                    // These are typeface style bits, as in android.graphics.Typeface: 1 is bold
                    // and 2 is italic, and bold-italic (3) sets both.
                    if ((s & 1) != 0) {
                        hasStyle = true;
                        styleInfo.bold = true;
                    }
                    if ((s & 2) != 0) {
                        hasStyle = true;
                        styleInfo.italic = true;
                    }
                } else {
                    if (spans[i2] instanceof ForegroundColorSpan) {
                        hasStyle = true;
                        styleInfo.hasColor = true;
                        styleInfo.color = ((ForegroundColorSpan) spans[i2]).getForegroundColor();
                    } else if (spans[i2] instanceof AbsoluteSizeSpan) {
                        hasStyle = true;
                        styleInfo.hasSize = true;
                        styleInfo.size = ((AbsoluteSizeSpan) spans[i2]).getSize();
                    } else if (spans[i2] instanceof EmotImageSpan) {
                        result.contentBuilder.append("<zyemot>").append(((EmotImageSpan) spans[i2]).getSource()).append("</zyemot>");
                        isSpecial = true;
                    } else if (spans[i2] instanceof EmotSpan) {
                        result.contentBuilder.append("<zyemot>").append(((EmotSpan) spans[i2]).getEmotSource()).append("</zyemot>");
                        isSpecial = true;
                    } else if (spans[i2] instanceof BookInsertSpan) {
                        int index = result.addBook((BookInsertSpan)spans[i2]);
                        // The book placeholder is written only for a positive index. Otherwise the
                        // span produces nothing but still suppresses its text.
                        if (index > 0) {
                            result.contentBuilder.append("<zybook>").append("{$\u4e66\u7c4d").append(index).append("$}").append("</zybook>");
                        }
                        isSpecial = true;
                    } else if (spans[i2] instanceof EditorImageSpan) {
                        int index = result.addImg((EditorImageSpan)spans[i2]);
                        if (index > 0) {
                            result.contentBuilder.append("<zyimg>").append("{$\u56fe\u7247").append(index).append("$}").append("</zyimg>");
                        }
                        isSpecial = true;
                    }
                }
            }
            // A special span skips both style wrapping and text, so any ordinary style on the same
            // slice is dropped as well.
            if (!isSpecial) {
                if (hasStyle) {
                    result.contentBuilder.append("<span style=\"");
                    String tmpStyle = "";
                    StringBuilder styleBuild = new StringBuilder();
                    if (styleInfo.bold) {
                        styleBuild.append("font-weight").append(":").append("bold").append(";");
                    }
                    if (styleInfo.italic) {
                        styleBuild.append("font-style").append(":").append("italic").append(";");
                    }
                    if (styleInfo.hasColor) {
                        // For an opaque colour, adding 0x1000000 carries out of the alpha byte and
                        // leaves just the RGB part. For example, red -65536 (0xFFFF0000) +
                        // 16777216 = 0xFF0000, printed "ff0000". Shorter results are zero-padded
                        // to six digits.
                        String colorStr = Integer.toHexString(16777216 + styleInfo.color);
                        while (colorStr.length() < 6) {
                            colorStr = "0" + colorStr;
                        }
                        styleBuild.append("color").append(":").append("#").append(colorStr).append(";");
                    }
                    if (styleInfo.hasSize) {
                        String colorStr = Integer.toHexString(16777216 + styleInfo.color);
                        while (colorStr.length() < 6) {
                            colorStr = "0" + colorStr;
                        }
                        styleBuild.append("font-size").append(":").append(styleInfo.size).append("px;");
                    }
                    // 去掉最后一个分号
                    tmpStyle = styleBuild.toString();
                    // hasStyle is set only together with a property flag, so the style text is
                    // never empty here, and the cut removes only the trailing semicolon.
                    result.contentBuilder.append(tmpStyle.substring(0,tmpStyle.length() - 1) ).append("\">");

                }
                // Only < and > are escaped; every other character, & included, goes out unchanged.
                appendEscaped(result.contentBuilder, text, i, next);
                if (hasStyle) {
                    result.contentBuilder.append("</span>");
                }
            }
        }
        // The newline run counted by appendLines is written after the line's text, one <br> per
        // newline.
        for (int i3 = 0; i3 < nl; i3++) {
            result.contentBuilder.append("<br>");
        }
    }

    public static void appendEscaped(StringBuilder out, CharSequence text, int start, int end) {
        for (int i = start; i < end; i++) {
            char c = text.charAt(i);
            if (c == '<') {
                out.append("&lt;");
            } else if (c == '>') {
                out.append("&gt;");
            } else {
                out.append(c);
            }
        }
    }
}
