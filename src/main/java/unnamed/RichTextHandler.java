/*
 * Builds spans for the app's rich-text tags. When Html calls handleTag, the handler installs
 * itself as the XMLReader's SAX ContentHandler and then receives all later element and text
 * events. Start tags leave zero-length marker spans at the end of output, text is appended as it
 * arrives, and end tags replace the latest marker of their kind with real spans over the text
 * added since. In mode 3 only text is appended, with emoticon text converted. In mode 1 emoticons
 * become drawable spans. Book and image placeholders are looked up by index in the optional
 * ParserResultInfo.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import com.torbedor.iReader.ui.view.widget.editor.ZyEditorHelper;
import com.torbedor.iReader.ui.view.widget.editor.bean.BookInsertInfo;
import com.torbedor.iReader.ui.view.widget.editor.bean.ImgInsertInfo;
import com.torbedor.iReader.ui.view.widget.editor.bean.ParserResultInfo;
import com.torbedor.iReader.ui.view.widget.editor.emot.EmotDrawableSpan;
import com.torbedor.iReader.ui.view.widget.editor.emot.EmotTextSpan;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.Locator;
import org.xml.sax.XMLReader;

public class RichTextHandler implements Html.TagHandler, ContentHandler {

    /**
     * This object is both the parsed style and the marker span. hasSize and hasColor record
     * whether those values were given, since 0 is also a valid size or color.
     */
    public static class StyleInfo {

        public boolean bold;
        public boolean italic;
        public boolean hasSize;
        public int size;
        public boolean hasColor;
        public int color;

    }

    /**
     * Zero-length markers showing where a zyemot, zybook or zyimg element began. They hold no
     * data, and end tags find them by class.
     */
    public static class EmotMarker {
    }

    public static class BookMarker {
    }

    public static class ImageMarker {
    }

    /**
     * Captured on the first handleTag call and shared by all later callbacks. It is null before
     * that call.
     */
    public SpannableStringBuilder output;
    public ParserResultInfo resultInfo;
    public int mode;
    /**
     * Applied to drawable emoticons in mode 1, and only when it is positive.
     */
    public int emotSize;
    /**
     * Set only in mode 3 while inside a zyemot element, so characters knows to convert the text.
     */
    public boolean inEmot;

    public RichTextHandler(int mode, int emotSize) {
        this(mode, emotSize, null);
    }

    public RichTextHandler(int mode, int emotSize, ParserResultInfo resultInfo) {
        this.mode = mode;
        this.emotSize = emotSize;
        this.resultInfo = resultInfo;
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output,
                          XMLReader xmlReader) {
        // The cast relies on Html.fromHtml building its output as a SpannableStringBuilder.
        this.output = (SpannableStringBuilder) output;
        // After this swap, later parse events come here instead of to Html's own converter. From
        // then on, only the tags handled below are turned into structure.
        xmlReader.setContentHandler(this);
    }

    /**
     * The remaining ContentHandler callbacks are required by the interface and do nothing here.
     */
    @Override
    public void setDocumentLocator(Locator locator) {

    }

    @Override
    public void startDocument() {

    }

    @Override
    public void endDocument() {

    }

    @Override
    public void startPrefixMapping(String prefix, String uri) {

    }

    @Override
    public void endPrefixMapping(String prefix) {

    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes atts) {
        handleStartTag(localName, atts);
    }

    public final void handleStartTag(String tag, Attributes attributes) {
        if (3 == mode) {
            if (tag.equalsIgnoreCase("zyemot")) {
                inEmot = true;
            }
            return;
        }
        if (tag.equalsIgnoreCase("br")) {
            // <br> is handled when the tag closes
        } else if (tag.equalsIgnoreCase("p")) {
            // Both the opening and the closing of p and div ask for a blank line, and
            // appendParagraphBreak merges it with any newlines already present.
            appendParagraphBreak(output);
        } else if (tag.equalsIgnoreCase("div")) {
            appendParagraphBreak(output);
        } else if (tag.equalsIgnoreCase("span")) {
            pushStyleSpan(output, attributes);
        } else if (tag.equalsIgnoreCase("zyemot")) {
            // Placeholder start tags only mark a position. The span is built in handleEndTag, once
            // the enclosed text is known.
            addSpanAtEnd(output, new EmotMarker());
        } else if (tag.equalsIgnoreCase("zybook")) {
            addSpanAtEnd(output, new BookMarker());
        } else if (tag.equalsIgnoreCase("zyimg")) {
            addSpanAtEnd(output, new ImageMarker());
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        handleEndTag(localName);
    }

    public final void handleEndTag(String tag) {
        if (3 == mode) {
            if (tag.equalsIgnoreCase("zyemot")) {
                inEmot = false;
            }
            return;
        }
        if (tag.equalsIgnoreCase("br")) {
            // br appends exactly one newline with no merging, unlike paragraph breaks.
            appendLineBreak(output);
        } else if (tag.equalsIgnoreCase("p")) {
            appendParagraphBreak(output);
        } else if (tag.equalsIgnoreCase("div")) {
            appendParagraphBreak(output);
        } else if (tag.equalsIgnoreCase("span")) {
            applyStyleSpan(output);
        } else if (tag.equalsIgnoreCase("zyemot")) {
            // Each end tag acts on the most recent marker of its kind, as reported by
            // findLastSpan.
            applyEmotSpan(output, mode, emotSize);
        } else if (tag.equalsIgnoreCase("zybook")) {
            applyBookSpan(output, resultInfo);
        } else if (tag.equalsIgnoreCase("zyimg")) {
            applyImageSpan(output, resultInfo);
        }
    }

    @Override
    public void characters(char ch[], int start, int length) {
        StringBuilder sb = new StringBuilder();

        for (int i = 0; i < length; i++) {
            char c = ch[i + start];

            sb.append(c);
        }
        // In mode 3, text inside zyemot is appended in the simple form from ZyEditorHelper. All
        // other text goes through the entity replacement below.
        if (3 == mode && inEmot) {
            output.append(ZyEditorHelper.getEmotSimpleFormat(sb.toString()));
        } else {
            String text = sb.toString();
            // Turns entity text that is still escaped after parsing back into brackets, e.g.
            // "&lt;b&gt;" becomes "<b>". The patterns contain no regex metacharacters.
            text = text.replaceAll("&lt;", "<");
            text = text.replaceAll("&gt;", ">");
            output.append(text);
        }

    }

    /**
     * Whitespace reported as ignorable is not appended.
     */
    @Override
    public void ignorableWhitespace(char ch[], int start, int length) {
    }

    @Override
    public void processingInstruction(String target, String data) {
    }

    @Override
    public void skippedEntity(String name) {
    }

    public static void appendLineBreak(SpannableStringBuilder ssb) {
        ssb.append("\n");
    }

    /**
     * Makes the text end in a blank line without stacking more: "ab" becomes "ab\n\n", "ab\n"
     * becomes "ab\n\n", and "ab\n\n" is left as it is. An empty builder stays empty, so output
     * never starts with blank lines.
     */
    public static void appendParagraphBreak(SpannableStringBuilder ssb) {
        int len = ssb.length();

        if (len >= 1 && ssb.charAt(len - 1) == '\n') {
            if (len >= 2 && ssb.charAt(len - 2) == '\n') {
                return;
            }

            ssb.append("\n");
            return;
        }

        if (len != 0) {
            ssb.append("\n\n");
        }
    }

    /**
     * A zero-length SPAN_MARK_MARK span stays at its offset when text is appended there, so its
     * start still marks where the element's content began.
     */
    public static void addSpanAtEnd(SpannableStringBuilder ssb, Object mark) {
        int len = ssb.length();
        ssb.setSpan(mark, len, len, Spannable.SPAN_MARK_MARK);
    }

    /**
     * The end-tag handlers treat the last span of the kind as the element being closed. Returns
     * null when no such span exists.
     */
    public static Object findLastSpan(Spanned text, Class kind) {
        Object[] objs = text.getSpans(0, text.length(), kind);

        if (objs.length == 0) {
            return null;
        } else {
            return objs[objs.length - 1];
        }
    }

    /**
     * Parses an inline style of the form "key: value; ...". Only bold weight, italic style, px
     * sizes and # colors are kept; for example, "font-weight:bold; font-size:14px" sets bold and
     * size 14. With no style attribute, an empty marker is pushed so the end tag still pairs.
     */
    public static void pushStyleSpan(SpannableStringBuilder ssb, Attributes attributes) {
        String style = attributes.getValue("style");
        if (com.torbedor.iReader.tools.StringUtils2.isEmpty(style)) {
            ssb.setSpan(new StyleInfo(), ssb.length(), ssb.length(), Spannable.SPAN_MARK_MARK);
            return;
        }

        String[] styles = style.split(";");
        StyleInfo styleInfo = new StyleInfo();
        String[] kv;
        for (String s : styles) {
            // Any pair that does not split into exactly two parts is skipped, such as "color" or a
            // value that contains another colon.
            kv = s.split(":");
            if (kv.length != 2) {
                continue;
            }
            String key = kv[0].trim();
            String value = kv[1].trim();
            if ("font-weight".equalsIgnoreCase(key)) {
                if ("bold".equalsIgnoreCase(value)) {
                    styleInfo.bold = true;
                }
            } else if ("font-style".equalsIgnoreCase(key)) {
                if ("italic".equalsIgnoreCase(value)) {
                    styleInfo.italic = true;
                }
            } else if ("font-size".equalsIgnoreCase(key)) {
                // Only whole pixel sizes are kept. "14px" gives 14, while "1.5px" fails to parse
                // and "14pt" lacks the suffix, so both are ignored.
                if (!value.endsWith("px")) {
                    continue;
                }
                try {
                    int _size = Integer.parseInt(value.substring(0, value.length() - 2));
                    styleInfo.hasSize = true;
                    styleInfo.size = _size;

                } catch (Exception e) {
                    continue;
                }
            } else if ("color".equalsIgnoreCase(key)) {
                // Values that Color.parseColor rejects throw and are ignored, and so are values
                // without a leading '#'.
                if (!value.startsWith("#")) {
                    continue;
                }
                try {
                    int _color = Color.parseColor(value);
                    styleInfo.hasColor = true;
                    styleInfo.color = _color;
                } catch (Exception e) {
                    continue;
                }
            } else {
                continue;
            }
        }

        int start = ssb.length();
        ssb.setSpan(styleInfo, start, start, Spannable.SPAN_MARK_MARK);
    }

    /**
     * The marker is removed before the range check, so an element with no text between its tags
     * leaves no marker and no style. Otherwise each set flag becomes its own span over the text
     * added since the start tag.
     */
    public static void applyStyleSpan(SpannableStringBuilder text) {
        Object marker = findLastSpan(text, StyleInfo.class);

        if (marker == null) {
            return;
        }

        int where = text.getSpanStart(marker);
        int len = text.length();

        text.removeSpan(marker);

        if (where < 0 || len <= where) {
            return;
        }

        StyleInfo styleInfo = (StyleInfo) marker;

        if (styleInfo.bold) {
            // EXCLUSIVE_EXCLUSIVE keeps text appended after the closing tag from taking on the
            // style.
            text.setSpan(new StyleSpan(Typeface.BOLD), where, len,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (styleInfo.italic) {
            text.setSpan(new StyleSpan(Typeface.ITALIC), where, len,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (styleInfo.hasColor) {
            text.setSpan(new ForegroundColorSpan(styleInfo.color), where, len,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (styleInfo.hasSize) {
            // AbsoluteSizeSpan(int) takes a size in pixels, which matches the px value parsed from
            // the style.
            text.setSpan(new AbsoluteSizeSpan(styleInfo.size), where, len,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The text between the zyemot tags becomes the span's content. If no text was added since the
     * start tag, the method returns before removing the marker.
     */
    public static void applyEmotSpan(SpannableStringBuilder text, int mode, int emotSize) {
        Object marker = findLastSpan(text, EmotMarker.class);

        if (marker == null) {
            return;
        }

        int where = text.getSpanStart(marker);
        int len = text.length();

        if (where < 0 || len <= where) {
            return;
        }

        text.removeSpan(marker);

        String content = text.subSequence(where, len).toString();
        if (1 == mode) {
            EmotDrawableSpan span = new EmotDrawableSpan(content);
            if (emotSize > 0) {
                span.setSize(emotSize);
            }
            text.setSpan(span, where, len,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            text.setSpan(new EmotTextSpan(content), where, len,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * Wraps the text between the zybook tags in a BookInsertSpan from resultInfo. If no span can
     * be built, the marker is already gone and the text stays plain.
     */
    public static void applyBookSpan(SpannableStringBuilder text, ParserResultInfo resultInfo) {
        Object marker = findLastSpan(text, BookMarker.class);

        if (marker == null) {
            return;
        }

        int where = text.getSpanStart(marker);
        int len = text.length();

        if (where < 0 || len <= where) {
            return;
        }

        text.removeSpan(marker);

        CharSequence content = text.subSequence(where, len);
        BookInsertSpan bookSpan = createBookSpan(content.toString(), resultInfo);
        if (bookSpan == null) {
            return;
        }
        text.setSpan(bookSpan, where, len,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * The characters from index 4 up to the first "$}" are read as a 1-based index into bookList,
     * so a key of "2" selects element 1. A missing "$}", a non-numeric key or an index out of
     * range all lead to null.
     */
    public static BookInsertSpan createBookSpan(String content, ParserResultInfo resultInfo) {
        if (resultInfo == null) {
            return null;
        }
        if (resultInfo.bookList == null || resultInfo.bookList.size() <= 0) {
            return null;
        }
        if (com.torbedor.iReader.tools.StringUtils2.isEmpty(content)) {
            return null;
        }

        try {
            int start = 4;
            int end = content.indexOf("$}");
            String key = content.substring(start, end);
            BookInsertInfo info = resultInfo.bookList.get(Integer.parseInt(key) - 1);

            if (info != null) {
                return new BookInsertSpan(info);
            }
        } catch (Exception e) {
        }

        return null;
    }

    public static void applyImageSpan(SpannableStringBuilder text, ParserResultInfo resultInfo) {
        Object marker = findLastSpan(text, ImageMarker.class);

        if (marker == null) {
            return;
        }

        int where = text.getSpanStart(marker);
        int len = text.length();

        if (where < 0 || len <= where) {
            return;
        }

        text.removeSpan(marker);

        CharSequence content = text.subSequence(where, len);
        EditorImageSpan imageSpan = createImageSpan(content.toString(), resultInfo);
        if (imageSpan == null) {
            return;
        }
        text.setSpan(imageSpan, where, len,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Uses the same index scheme as createBookSpan, applied to picList.
     */
    public static EditorImageSpan createImageSpan(String content, ParserResultInfo resultInfo) {
        if (resultInfo == null) {
            return null;
        }
        if (resultInfo.picList == null || resultInfo.picList.size() <= 0) {
            return null;
        }
        if (com.torbedor.iReader.tools.StringUtils2.isEmpty(content)) {
            return null;
        }

        try {
            int start = 4;
            int end = content.indexOf("$}");
            String key = content.substring(start, end);
            ImgInsertInfo info = resultInfo.picList.get(Integer.parseInt(key) - 1);
            if (info != null) {
                return new EditorImageSpan(info);
            }
        } catch (Exception e) {
        }

        return null;
    }
}
