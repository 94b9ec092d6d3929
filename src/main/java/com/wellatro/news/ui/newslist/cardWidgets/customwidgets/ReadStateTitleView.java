/*
 * Renders a news card title coloured by read state and night mode, optionally followed by the
 * card's hyperlinks, and makes those links tappable. setCard resets state, resolves the read flag,
 * builds the text through applyCardTitle and refreshText, then tries wrapTitleLine. Line positions
 * exist only after layout, so onDraw reruns the single-character wrap and one of two passes that
 * prefix a chosen link's text with a newline and rebuild. dispatchTouchEvent claims a DOWN over a
 * link so the UP reaches onTouchEvent, which reports the click.
 */
package com.wellatro.news.ui.newslist.cardWidgets.customwidgets;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.oppo.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.HyperLink;
import com.wellatro.news.ui.newslist.data.ReBangCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.widget.YdBaseTextView;

import java.util.List;

import unnamed.ClickCallback;
import unnamed.FontSizeManager;
import unnamed.HighlightUtil;
import unnamed.HyperLinkText;
import unnamed.LogUtils3;
import unnamed.NightModePrefs;
import unnamed.ResourceUtil;
import unnamed.UserDataStore;

/**
 * "Read" condition of a title
 */
public class ReadStateTitleView extends YdBaseTextView implements FontSizeManager.FontSizeListener, ClickCallback {
    private static final String TAG = "ReadStateTitleView";
    public boolean useListTextSize = true;
    public boolean useTitleInCard = true;
    public int dividerColor;
    public int dividerColorNight;
    /**
     * Set whenever the text is rebuilt and cleared only when wrapTitleLine gets past its checks,
     * so each draw retries the wrap until then.
     */
    public boolean pendingWrap = false;
    /**
     * Card being shown; while null most methods return at once. applyCardTitle and the line-break
     * passes change its title and link texts in place.
     */
    public Card card;
    /**
     * Last resolved read flag, reused by setTheme to recolour.
     */
    public boolean read;
    /**
     * Position of the last DOWN on a linked title, stored by dispatchTouchEvent.
     */
    public float downX;
    public float downY;
    /**
     * Card title plus the joined link texts when the card has links; refreshText and wrapTitleLine
     * rebuild plain text from it.
     */
    public String originalTitle = null;
    public boolean hasLinks = false;

    /**
     * Reads styleable indexes 0 and 1, each defaulting to true; divider colours come from
     * resources whatever the attributes hold.
     */
    public final void readAttributes(TypedArray a, @Nullable AttributeSet attrs) {
        useListTextSize = a.getBoolean(0, true);
        useTitleInCard = a.getBoolean(1, true);
        dividerColor = ResourceUtil.getColor(R.color.divider_bg);
        dividerColorNight = ResourceUtil.getColor(R.color.divider_bg_nt);
    }

    /**
     * Constructors with attributes call this after readAttributes so useListTextSize reflects the
     * XML; with no card yet, refreshText returns at once.
     */
    public final void init() {
        if (useListTextSize) {
            refreshText();
        }
        FontSizeManager.register(this);
    }

    public ReadStateTitleView(Context context) {
        super(context);
        init();
    }

    public ReadStateTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, com.wellatro.news.R.styleable.ReadStateTitleView, 0, 0);
        readAttributes(a, attrs);
        a.recycle();
        init();
    }

    public ReadStateTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, com.wellatro.news.R.styleable.ReadStateTitleView, defStyle, 0);
        readAttributes(a, attrs);
        a.recycle();
        init();
    }

    /**
     * Checks this.card rather than the argument, so nothing happens unless setCard has already
     * stored the card.
     */
    public final void applyCardTitle(Card card) {
        if (this.card == null) {
            return;
        }
        if (useTitleInCard) {
            setText(HighlightUtil.buildHighlightedTitle(card.title));
            originalTitle = card.title;
            boolean hasLinks = hasHyperLinks(card);
            if (hasLinks) {
                originalTitle += HyperLinkText.joinLinkTexts("manual_special_topic".equalsIgnoreCase(card.cType), card.getHyperLinks());
                this.hasLinks = true;
                // Title plus links is limited to three lines.
                setMaxLines(3);
                // The trailing newline puts the link list on its own line; the check skips empty
                // titles and titles already ending in one, so repeated calls do not stack
                // newlines.
                if (!TextUtils.isEmpty(this.card.title) && !this.card.title.endsWith("\n")) {
                    this.card.title += "\n";
                }
                setText(HyperLinkText.buildHighlightedTitle(this.card, getDividerColor(), false));
            } else {
                this.hasLinks = false;
            }
        }
    }

    public final void refreshText() {
        if (card == null) {
            return;
        }
        // Any rebuild can change line breaks, so the next draw must re-check the wrap.
        pendingWrap = true;
        if (hasHyperLinks(card)) {
            setText(HyperLinkText.buildHighlightedTitle(this.card, getDividerColor(), false));
        } else {
            setText(HighlightUtil.buildHighlightedTitle(originalTitle));
        }

        // Resizes only when the current size differs from the manager's; the one-argument
        // setTextSize is in sp, and rebang cards use a scaled 17sp instead.
        float defaultSize = FontSizeManager.getTextSize();
        // the font size of title in rebang card should be 17sp
        if (Float.compare(getTextSize(), defaultSize) != 0) {
            if (this.card instanceof ReBangCard) {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getScaledSize(17.0F));
            } else {
                setTextSize(defaultSize);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (card == null || !hasHyperLinks(card)) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // These locals hold the UP position and give the line and offset, while the right-edge
            // check below uses the DOWN x stored in the field.
            final float downX = event.getX();
            final float downY = event.getY();

            Layout layout = getLayout();
            final int line = layout.getLineForVertical((int) downY);
            final int offset = layout.getOffsetForHorizontal(line, (int) downX);

            // A touch more than 20 pixels right of the line's text is not on a link: with a line
            // right edge of 300, a DOWN at 325 goes to normal handling.
            if (this.downX > layout.getLineRight(line) + 20.0F) {
                return super.onTouchEvent(event);
            }

            HyperLink link = HyperLinkText.findLinkAt(offset, card, false);
            if (link != null) {
                // Consuming the UP keeps the default click handling from running for link taps.
                HyperLinkText.reportLinkClick(getContext(), card, link, "", RefreshData.fromCard(card));
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Interception for those titles which contains links.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (card == null || !hasHyperLinks(card)) {
            return super.dispatchTouchEvent(event);
        }
        // intercept this
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Stored for the right-edge check onTouchEvent makes on the following UP.
            downX = event.getX();
            downY = event.getY();

            Layout layout = getLayout();
            // Before the first layout there is nothing to hit-test.
            if (layout == null) {
                return super.dispatchTouchEvent(event);
            }
            final int line = layout.getLineForVertical((int) downY);
            final int offset = layout.getOffsetForHorizontal(line, (int) downX);

            if (downX > layout.getLineRight(line) + 20.0F) {
                return super.dispatchTouchEvent(event);
            }

            HyperLink link = HyperLinkText.findLinkAt(offset, card, false);
            if (link != null) {
                // Returning true without calling super makes this view the target for the rest of
                // the gesture, so the UP passes through super.dispatchTouchEvent into
                // onTouchEvent, which reports the link.
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Moves the last two characters of a 2- or 3-line title onto the last line when that line
     * would hold a single character. Before layout getLineCount is 0, so it returns and
     * pendingWrap stays set for the next draw.
     */
    public void wrapTitleLine() {
        if (card == null) {
            return;
        }
        if (!pendingWrap) {
            return;
        }
        if (originalTitle == null) {
            return;
        }

        int lineCount = getLineCount();
        Layout layout = getLayout();

        // only deal with 2 and 3 lines
        if (lineCount != 2 && lineCount != 3) {
            return;
        }

        int lastLine1End, lastLine2End;

        if (lineCount == 2) {
            lastLine1End = layout.getLineEnd(0);
            lastLine2End = layout.getLineEnd(1);
        } else {
            lastLine1End = layout.getLineEnd(1);
            lastLine2End = layout.getLineEnd(2);
        }

        // only wrap when the last line holds a single character
        if (lastLine2End - lastLine1End != 1) {
            return;
        }

        // Example: lines ending at 15 and 16 leave one character, and a plain title ABCDEF becomes
        // ABCD, newline, EF. A title shorter than two characters makes substring throw, which is
        // logged.
        String result = originalTitle;
        int textLength = result.length();
        try {
            String title = result.substring(0, textLength - 2) + '\n' + result.substring(textLength - 2);
            // With links, the link-aware builder is called with its flag set to true instead.
            if (hasLinks) {
                setText(HyperLinkText.buildHighlightedTitle(this.card, getDividerColor(), true));
            } else {
                setText(HighlightUtil.buildHighlightedTitle(title));
            }
        } catch (Exception e) {
            LogUtils3.warn(TAG, "wrap title error:" + e.getMessage());
        }
        // Cleared even after a failure, so the wrap is tried once per rebuild.
        pendingWrap = false;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Runs after the base draw because the passes need the current Layout; a pass that
        // rebuilds text triggers another layout and draw, and breakLineBeforeLink returns once any
        // link text begins with a newline.
        super.onDraw(canvas);
        wrapTitleLine();
        // Cards with a title use breakLineBeforeLink; an empty title falls to breakBeforeLine.
        if (this.card != null && !TextUtils.isEmpty(card.title)) {
            breakLineBeforeLink();
        } else {
            breakBeforeLine();
        }
    }

    @Override
    public void onFontSizeChange() {
        refreshText();
    }

    /**
     * @param read if the target card has been read
     */
    public void setRead(boolean read) {
        this.read = read;
        // applyTextColor reads card.channelFromId, so a card must be set before this, setTheme or
        // onClick.
        applyTextColor(read, card);
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        applyTextColor(read, card);
    }

    public void setUseListTextSize(boolean useListTextSize) {
        this.useListTextSize = useListTextSize;
        // Enabling rebuilds the text at once; disabling leaves current text and size alone.
        if (useListTextSize) {
            refreshText();
        }
    }

    public void setUseTitleInCard(boolean useTitleInCard) {
        // Takes effect only on the next setCard.
        this.useTitleInCard = useTitleInCard;
    }

    /**
     * Force the dividerColor to the given color.
     *
     * @param dividerColor      The light color for the divider
     * @param dividerColorNight The dark color for the divider
     */
    public void setDividerColor(@ColorInt int dividerColor, @ColorInt int dividerColorNight) {
        // No rebuild here; getDividerColor picks the new colours on the next text build.
        this.dividerColor = dividerColor;
        this.dividerColorNight = dividerColorNight;
    }

    public void setCard(@Nullable Card card) {
        // pendingWrap is set and hasLinks cleared first so a previous card's state is not carried
        // over; this.card must be assigned before applyCardTitle, which checks the field.
        pendingWrap = true;
        this.card = card;
        hasLinks = false;
        if (card != null) {
            boolean read = resolveRead(card);
            applyTextColor(read, card);
            applyCardTitle(card);
        }
        refreshText();
        // Usually runs before layout and returns early; onDraw retries.
        wrapTitleLine();
    }

    public final boolean resolveRead(Card card) {
        // Sticky cards are tracked under the stickied document id rather than their own id.
        final String cardId = card.isSticky() ? card.getStickiedDocId() : card.id;
        read = UserDataStore.getInstance().isDocVisited(cardId);
        return read;
    }

    public static boolean hasHyperLinks(Card card) {
        // A null card, null list or empty list all count as no links.
        return card != null && card.getHyperLinks() != null && card.getHyperLinks().size() != 0;
    }

    @ColorInt
    private int getDividerColor() {
        return NightModePrefs.getInstance().isNightMode() ? dividerColorNight : dividerColor;
    }

    public final void applyTextColor(boolean read, Card card) {
        // Olympic channel cards keep one fixed colour whatever the read state or night mode; other
        // cards choose among four colours by read flag and night mode.
        if (TextUtils.equals(card.channelFromId, Group.FROMID_OLYMPIC)) {
            addStableAttrs(new long[]{2L});
            setTextColor(getResources().getColor(R.color.white_e6e6e6));
        } else {
            if (read) {
                if (NightModePrefs.getInstance().isNightMode()) {
                    setTextColor(getResources().getColor(R.color.content_text_readed_nt));
                } else {
                    setTextColor(getResources().getColor(R.color.content_text_readed));
                }
            } else {
                if (NightModePrefs.getInstance().isNightMode()) {
                    setTextColor(getResources().getColor(R.color.title_text_nt));
                } else {
                    setTextColor(getResources().getColor(R.color.title_text));
                }
            }
        }
    }

    /**
     * Needs links, at least two of them and more than one laid-out line. The link index comes from
     * getLine1Pos, falling back to getLine2Pos when that is out of range or already starts with a
     * newline, but only with at least three lines.
     */
    public final void breakBeforeLine() {
        if (card == null) {
            return;
        }
        if (!hasLinks || card.getHyperLinks().size() == 1) {
            return;
        }

        boolean isHongbaoCard = "manual_special_topic".equalsIgnoreCase(this.card.cType);
        int lineCount = getLayout().getLineCount();
        if (lineCount == 1) {
            return;
        }

        int line1Pos = getLine1Pos();
        if (line1Pos < 0 || line1Pos >= card.getHyperLinks().size() ||
                card.getHyperLinks().get(line1Pos).text.startsWith("\n")) {
            line1Pos = -1;
        }
        if (line1Pos < 0) {
            line1Pos = getLine2Pos();
            if (lineCount < 3) {
                line1Pos = -1;
            }
        }

        // The same bounds and newline check again, so an index that already starts a line is left
        // alone.
        if (line1Pos >= 0 && line1Pos < card.getHyperLinks().size() &&
                !card.getHyperLinks().get(line1Pos).text.startsWith("\n")) {
            card.getHyperLinks().get(line1Pos).text = "\n" + card.getHyperLinks().get(line1Pos).text;
            setText(HyperLinkText.buildHighlightedTitle(this.card, getDividerColor(), false));
        }
    }

    /**
     * Counts links already placed at the start of a line, meaning their text begins with a
     * newline.
     */
    public final int countNewlineLinks(List<HyperLink> hyperLinks) {
        int newlineCount = 0;
        for (int i = 0; i < hyperLinks.size(); i++) {
            if (hyperLinks.get(i).text.startsWith("\n")) {
                newlineCount++;
            }
        }
        return newlineCount;
    }

    /**
     * Index of the link that overflows the first line, or -1. Separators count as 3 characters,
     * the length of the " | " breakLineBeforeLink appends to the first link, plus 2 for
     * special-topic cards.
     */
    private int getLine1Pos() {
        if (card == null) {
            return -1;
        }
        int padding = "manual_special_topic".equalsIgnoreCase(this.card.cType) ? 2 : 0;
        Layout layout = getLayout();
        List<HyperLink> links = card.getHyperLinks();

        if (links.get(0).text.length() >= layout.getLineStart(1)) {
            return -1;
        }

        if (links.get(0).text.length() + 3 + padding >= layout.getLineStart(1)) {
            return 1;
        }

        int newlineCount = countNewlineLinks(links);
        if (newlineCount >= 1) {
            return -1;
        }

        int remain = layout.getLineEnd(0);
        for (int j = 0; j < card.getHyperLinks().size(); j++) {
            remain -= card.getHyperLinks().get(j).text.length() + (j == card.getHyperLinks().size() - 1 ? 0 : 3 + padding);
            if (remain < 0) {
                return j;
            }
        }

        return -1;
    }

    private int getLine2Pos() {
        if (card == null) {
            return -1;
        }
        int padding = "manual_special_topic".equalsIgnoreCase(this.card.cType) ? 2 : 0;
        Layout layout = getLayout();
        List<HyperLink> links = card.getHyperLinks();

        int newlineCount = countNewlineLinks(links);
        int line1 = 0;
        if (links.get(0).text.length() >= layout.getLineStart(1)) {
            line1 = 1;
            newlineCount++;
        }

        if (links.get(0).text.length() >= layout.getLineStart(2)) {
            return -1;
        }

        if (newlineCount >= 2) {
            return -1;
        }

        if (line1 == 0) {
            int linkPos = -1;
            for (int i = 0; i < links.size(); i++) {
                if (links.get(i).text.startsWith("\n")) {
                    linkPos = i;
                    break;
                }
            }
            if (linkPos < 0) {
                return -1;
            }
            int remain = layout.getLineEnd(1) - layout.getLineStart(1);
            for (int j = linkPos; j < card.getHyperLinks().size(); j++) {
                remain -= card.getHyperLinks().get(j).text.length() + (j == card.getHyperLinks().size() - 1 ? 0 : 3 + padding);
                if (remain < 0) {
                    // If that very link overflows, the next index is returned when the link alone
                    // is shorter than the line's width, else -1.
                    if (j == linkPos) {
                        if (layout.getLineEnd(1) - layout.getLineStart(1) >
                                card.getHyperLinks().get(j).text.length()) {
                            return j + 1;
                        } else {
                            return -1;
                        }
                    } else {
                        return j;
                    }
                }
            }
        } else {
            int remain = layout.getLineEnd(1);
            for (int j = 0; j < card.getHyperLinks().size(); j++) {
                remain -= card.getHyperLinks().get(j).text.length() + (j == card.getHyperLinks().size() - 1 ? 0 : 3 + padding);
                if (remain < 0) {
                    return j;
                }
            }
        }

        return -1;
    }

    public final void breakLineBeforeLink() {
        if (card == null) {
            return;
        }
        if (!hasLinks) {
            return;
        }
        for (int i = 0; i < card.getHyperLinks().size(); i++) {
            if (card.getHyperLinks().get(i).text.startsWith("\n")) {
                return;
            }
        }
        Layout layout = getLayout();
        int end = layout.getLineEnd(1);
        int remain = end - layout.getLineStart(1) - card.getHyperLinks().get(0).text.length();
        if (remain < 0) {
            return;
        }
        if (card.getHyperLinks() != null && card.getHyperLinks().size() >= 2) {
            String firstFull = card.getHyperLinks().get(0).text + " | ";
            String part = layout.getText().toString().substring(layout.getLineStart(1), end);
            if (firstFull.contains(part)) {
                card.getHyperLinks().get(1).text = "\n" + card.getHyperLinks().get(1).text;
                setText(HyperLinkText.buildHighlightedTitle(this.card, getDividerColor(), false));
                return;
            }
        }

        String part2 = layout.getText().toString().substring(0, end);
        if (part2.equalsIgnoreCase(card.title)) {
            return;
        }

        remain = end - layout.getLineEnd(0);
        for (int i = 0; i < card.getHyperLinks().size(); i++) {
            // Separators count as 3 characters here, with no special-topic padding; the text is
            // rebuilt below even when no link overflows.
            remain -= card.getHyperLinks().get(i).text.length() + (i == card.getHyperLinks().size() - 1 ? 0 : 3);
            if (remain < 0) {
                card.getHyperLinks().get(i).text = "\n" + card.getHyperLinks().get(i).text;
                break;
            }
        }
        setText(HyperLinkText.buildHighlightedTitle(this.card, getDividerColor(), false));
    }

    @Override
    public void onClick() {
        // Shows the read colour at once; the read field is unchanged, so a later setTheme uses the
        // stored state.
        applyTextColor(true, card);
    }

}
