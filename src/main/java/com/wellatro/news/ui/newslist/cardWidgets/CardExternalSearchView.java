/*
 * Fills a list card with up to three search results scraped from the web page at the card's url.
 * setItemData binds a card and calls initViews, which runs once per view to find child views, wire
 * the header click and log an impression. It then calls bindHeader, which draws the title and icon
 * and either reuses cached searchResults or starts loadTask on a background thread. loadTask
 * downloads the page, parseExternalLinks pulls title/url pairs from "data-tools=" JSON, and a
 * posted Runnable binds them on the UI thread. A RedirectResolver then re-parses the whole page in
 * the background and logs each result's redirect Location.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newslist.data.CardExternalSearch;
import com.wellatro.news.ui.search.SearchChannelActivity;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.ActionLogger;
import unnamed.LogReporter;
import unnamed.ColorParser2;
import unnamed.FontSizeManager;
import unnamed.ListLayoutHelper;
import unnamed.AnalyticsReporter;
import unnamed.ThreadUtils3;

/**
 * The constructors register the view with the ListLayoutHelper singleton, and onInflated
 * unregisters it; getLayoutResId names the layout that the listener interface asks for.
 */
public class CardExternalSearchView extends YdLinearLayout implements ListLayoutHelper.LayoutInflatedListener {
    public View titleLine;
    public View externalTitle;
    public YdNetworkImageView iconView;
    public TextView titleText;
    public View result1View;
    public View result2View;
    public View result3View;
    public CardExternalSearch searchCard;
    /**
     * Stays empty until initViews sets it from the hosting context; click listeners read it at
     * click time, so they see the value assigned later in initViews.
     */
    public String actionSource = "";
    /**
     * Guards initViews so that views, the header listener and the impression log are set up only
     * once per view instance, even when the view is rebound to other cards.
     */
    public boolean initialized;
    /**
     * null means no page has been loaded for the current card, while an empty list means loading
     * has started or finished with no matches. It is written by loadTask on a background thread.
     */
    public List<Pair<String, String>> searchResults;

    /**
     * Requires searchCard to be set, because it reads the card's log fields; setItemData assigns
     * the card before calling it.
     */
    public final void initViews() {
        if (initialized) return;

        titleLine = findViewById(R.id.title_line);

        externalTitle = findViewById(R.id.external_title);
        titleText = (TextView) findViewById(R.id.title);
        // The title is three units smaller than the base list text size before scaling, e.g. a
        // base of 17 passes 14 to scaleSize.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.scaleSize(FontSizeManager.getTextSize() - 3.0f));
        iconView = (YdNetworkImageView) findViewById(R.id.imv_search_icon);

        // All three result rows start hidden; bindResults shows only as many rows as there are
        // results.
        result1View = findViewById(R.id.external_1);
        result1View.setVisibility(View.GONE);
        result2View = findViewById(R.id.external_2);
        result2View.setVisibility(View.GONE);
        result3View = findViewById(R.id.external_3);
        result3View.setVisibility(View.GONE);

        // Because initViews runs only once, these values describe the card bound at that time,
        // while the listener below reads url, impId and log_meta from the current searchCard field
        // when clicked.
        final ContentValues logValues = new ContentValues();
        if (!TextUtils.isEmpty(searchCard.log_meta)) {
            logValues.put("logmeta", searchCard.log_meta);
        }
        if (!TextUtils.isEmpty(searchCard.impId)) {
            logValues.put("impid", searchCard.impId);
        }
        logValues.put("itemid", searchCard.id);
        externalTitle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CardExternalSearchView.this.getContext(), HipuWebViewActivity.class);
                intent.putExtra("url", searchCard.url);
                intent.putExtra("impid", searchCard.impId);
                intent.putExtra("logmeta", searchCard.log_meta);
                CardExternalSearchView.this.getContext().startActivity(intent);
                // actionSrc is added at click time so the logged value matches actionSource as it
                // stands then.
                logValues.put("actionSrc", actionSource);
                AnalyticsReporter.reportEvent(CardExternalSearchView.this.getContext(), "externalSearchToWeb");
                LogReporter.logDocEvent(3035, logValues);
            }
        });

        // The source depends on whether the view lives inside SearchChannelActivity; it is set
        // here before any click can reach the listener above.
        if (getContext() instanceof SearchChannelActivity) {
            actionSource = "fromSearch";
        } else {
            actionSource = "fromChannel";
        }

        logValues.put("actionSrc", actionSource);
        // Logged once per view instance, since initViews returns early after the first call.
        LogReporter.logValuesEvent(3098, logValues);

        initialized = true;
    }

    public CardExternalSearchView(Context context) {
        this(context, null);
    }

    public CardExternalSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        ListLayoutHelper.getInstance().register(this);
    }

    public CardExternalSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        ListLayoutHelper.getInstance().register(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_external_search;
    }

    /**
     * The comparison runs before searchCard is reassigned, so rebinding the same card object keeps
     * its cached results and skips a second download. A card that is not a CardExternalSearch
     * makes the cast throw.
     */
    public void setItemData(Card card) {
        if (searchCard != card) {
            searchResults = null;
        }
        searchCard = (CardExternalSearch) card;

        initViews();
        bindHeader();
    }

    /**
     * Blocking HTTP GET that must run off the main thread. It reads the body as UTF-8 in 2048-char
     * chunks until read returns -1, and returns null on any exception, for example a malformed url
     * or an error response where getInputStream throws.
     */
    private String getSearchPage() {
        InputStream in = null;
        try {
            URL url = new URL(searchCard.url);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.addRequestProperty("Accept-Encoding", "utf-8");
            urlConnection.setRequestProperty("User-Agent", "Mozilla/5.0 (Macintosh; U; Intel Mac OS X 10.4; en-US; rv:1.9.2.2) Gecko/20100316 Firefox/3.6.2");
            in = new BufferedInputStream(urlConnection.getInputStream());
            final StringBuilder out = new StringBuilder();
            final Reader reader = new InputStreamReader(in, "UTF-8");
            final char[] buffer = new char[2048];
            for (; ; ) {
                int rsz = reader.read(buffer);
                if (rsz < 0)
                    break;
                out.append(buffer, 0, rsz);
            }
            return out.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the stream even after the return in the try block; close
            // failures are only printed.
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    /**
     * Empty header fields leave the title and icon as they were, whether from the layout or from a
     * previously bound card.
     */
    public final void bindHeader() {
        if (!TextUtils.isEmpty(searchCard.mDisplayInfo.headerName)) {
            titleText.setText(searchCard.mDisplayInfo.headerName);
        }

        if (!TextUtils.isEmpty(searchCard.mDisplayInfo.headerNameColor)) {
            // The color string is parsed by ColorParser2 with Color.WHITE passed as its second
            // argument.
            int color = ColorParser2.parseColor(searchCard.mDisplayInfo.headerNameColor, Color.WHITE);
            titleText.setTextColor(color);
        }

        if (!TextUtils.isEmpty(searchCard.mDisplayInfo.headerIcon)) {
            // A relative icon path gets the static host prefix, e.g. "a.png" becomes
            // ".../c/a.png". The result is stored back into the card, so a later bind sees it
            // already starting with "http" and does not prefix it again.
            if (!searchCard.mDisplayInfo.headerIcon.startsWith("http")) {
                searchCard.mDisplayInfo.headerIcon = "http://static.example/c/" + searchCard.mDisplayInfo.headerIcon;
            }
            iconView.setDefaultImageResId(R.drawable.card_search);
            iconView.setImageUrl(searchCard.mDisplayInfo.headerIcon, 0, true);
        }
        // Results already fetched for this card are reused. A new card clears them in setItemData,
        // so its own page is loaded in the background.
        if (searchResults != null) {
            bindResults(searchResults);
        } else {
            ThreadUtils3.runAsync(loadTask);
        }
    }

    /**
     * Runs through ThreadUtils3.runAsync. searchResults becomes a non-null empty list before the
     * download starts, so a bindHeader call during the download takes the reuse branch instead of
     * starting a second load.
     */
    public final Runnable loadTask = new Runnable() {
        @Override
        public void run() {
            searchResults = new ArrayList<Pair<String, String>>();
            final String html = getSearchPage();
            if (!TextUtils.isEmpty(html)) {
                // The limit of 3 matches the three result rows that bindResults can fill.
                parseExternalLinks(html, searchResults, 3);
            }
            // Binding is posted to the UI thread because only that thread may touch the views.
            // html may be null here, in which case the resolver returns without logging.
            post(new Runnable() {
                @Override
                public void run() {
                    bindResults(searchResults);
                    RedirectResolver resolver = new RedirectResolver(searchCard, actionSource, html);
                    resolver.resolveRedirects();
                }
            });
        }
    };

    // Resolves the redirect target of every result on the page and logs them.
    public static class RedirectResolver {
        public final String searchHtml;
        public final CardExternalSearch card;
        public final String actionSource;

        /**
         * The parameter named context carries the action source string, not an Android Context.
         */
        public RedirectResolver(CardExternalSearch card, String context, String html) {
            this.card = card;
            actionSource = context;
            searchHtml = html;
        }

        /**
         * Re-parses the page with no limit, so every result is checked, not just the three shown.
         * Any exception, such as a malformed result url, ends the loop, and nothing is logged for
         * that page.
         */
        public void resolveRedirects() {
            ThreadUtils3.runAsync(new Runnable() {
                @Override
                public void run() {
                    if (TextUtils.isEmpty(searchHtml)) {
                        return;
                    }
                    List<Pair<String, String>> searchResults = new ArrayList<Pair<String, String>>();
                    parseExternalLinks(searchHtml, searchResults, Integer.MAX_VALUE);
                    ContentValues values = new ContentValues();
                    try {
                        int validCount = 0;
                        for (int i = 0; i < searchResults.size(); i++) {
                            URL url = new URL(searchResults.get(i).second);
                            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                            urlConnection.addRequestProperty("Accept-Encoding", "utf-8");
                            // With redirects not followed, a redirecting response keeps its
                            // Location header readable instead of the connection moving on to the
                            // target.
                            urlConnection.setInstanceFollowRedirects(false);
                            // Reading a header field makes the connection send the request.
                            String location = urlConnection.getHeaderField("Location");
                            if (!TextUtils.isEmpty(location)) {
                                // Keys are numbered only for results that returned a Location,
                                // e.g. if results 0 and 2 redirect, they are stored as item_0 and
                                // item_1.
                                values.put("item_" + validCount, location);
                                validCount++;
                            }
                        }
                        values.put("actionSrc", actionSource);
                        if (card != null && !TextUtils.isEmpty(card.impId)) {
                            values.put("impid", card.impId);
                        }
                        // A single event carries every collected location together with actionSrc
                        // and, when present, impid.
                        LogReporter.logValuesEvent(3031, values);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    // Reads title/url pairs from the JSON of each "data-tools=" attribute.
    public static void parseExternalLinks(String html, List<Pair<String, String>> links, int maxCount) {
        int searchStart = 0;
        do {
            int start = html.indexOf("data-tools=", searchStart);
            if (start < 0) {
                break;
            } else {
                int jsonStart = html.indexOf('{', start);
                // searchStart moves just past the '}' so the next search starts after this object.
                // indexOf returning -1 makes jsonEnd 0, which ends the scan.
                int jsonEnd = searchStart = html.indexOf('}', start) + 1;
                if (jsonEnd == 0) {
                    break;
                }
                try {
                    String json = html.substring(jsonStart, jsonEnd);
                    JSONObject jsonObject = new JSONObject(json);
                    String title = jsonObject.optString("title");
                    String url = jsonObject.optString("url");
                    // Entries missing a title or url are dropped and do not count toward maxCount.
                    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
                        links.add(Pair.create(title, url));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } while (links.size() < maxCount);
    }

    /**
     * Rows are filled by position, and a row becomes visible only when the list has an entry for
     * it. titleLine follows whether any result exists, and each divider shows only when a row
     * follows it.
     */
    public final void bindResults(List<Pair<String, String>> results) {
        if (results == null) {
            return;
        }

        // These values are shared by the first two row listeners; the third row builds its own
        // values holding only actionSrc.
        final ContentValues logValues = new ContentValues();
        if (!TextUtils.isEmpty(searchCard.log_meta)) {
            logValues.put("logmeta", searchCard.log_meta);
        }
        if (!TextUtils.isEmpty(searchCard.impId)) {
            logValues.put("impid", searchCard.impId);
        }
        logValues.put("itemid", searchCard.id);
        if (!results.isEmpty()) {
            result1View.setVisibility(View.VISIBLE);
            // The captured pair gives the row its title, and its url is opened in
            // HipuWebViewActivity on click.
            final Pair<String, String> n = results.get(0);
            TextView title = (TextView)result1View.findViewById(R.id.title_1);
            title.setText(n.first);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getTextSize());
            result1View.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CardExternalSearchView.this.getContext(),
                            HipuWebViewActivity.class);
                    intent.putExtra("url", n.second);
                    intent.putExtra("logmeta", searchCard.log_meta);
                    intent.putExtra("impid", searchCard.impId);
                    CardExternalSearchView.this.getContext().startActivity(intent);
                    logValues.put("actionSrc", actionSource);
                    LogReporter.logValuesEvent(3035,
                            logValues);
                    AnalyticsReporter.reportEvent(getContext(), "externalSearchClickDoc");
                }
            });
            titleLine.setVisibility(View.VISIBLE);
        } else {
            titleLine.setVisibility(View.GONE);
        }
        if (results.size() > 1) {
            result2View.setVisibility(View.VISIBLE);
            final Pair<String, String> n = results.get(1);
            TextView title = (TextView)result2View.findViewById(R.id.title_2);
            title.setText(n.first);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getTextSize());
            result2View.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CardExternalSearchView.this.getContext(),
                            HipuWebViewActivity.class);
                    intent.putExtra("url", n.second);
                    intent.putExtra("logmeta", searchCard.log_meta);
                    intent.putExtra("impid", searchCard.impId);
                    CardExternalSearchView.this.getContext().startActivity(intent);
                    logValues.put("actionSrc", actionSource);
                    LogReporter.logValuesEvent(3035,
                            logValues);
                    AnalyticsReporter.reportEvent(getContext(), "externalSearchClickDoc");
                }
            });
            // The divider under row one is shown only when a second row follows it.
            result1View.findViewById(R.id.line_1).setVisibility(View.VISIBLE);
        } else {
            result1View.findViewById(R.id.line_1).setVisibility(View.GONE);
        }
        if (results.size() > 2) {
            result3View.setVisibility(View.VISIBLE);
            final Pair<String, String> n = results.get(2);
            TextView title = (TextView) result3View.findViewById(R.id.title_3);
            title.setText(n.first);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, FontSizeManager.getTextSize());
            result3View.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CardExternalSearchView.this.getContext(),
                            HipuWebViewActivity.class);
                    intent.putExtra("url", n.second);
                    intent.putExtra("impid", searchCard.impId);
                    intent.putExtra("logmeta", searchCard.log_meta);
                    CardExternalSearchView.this.getContext().startActivity(intent);
                    ContentValues logValues = new ContentValues();
                    logValues.put("actionSrc", actionSource);
                    LogReporter.logValuesEvent(3035,
                            logValues);
                    // Unlike the other two rows, the third row reports through reportNamedEvent
                    // and passes actionSource as an extra argument.
                    AnalyticsReporter.reportNamedEvent(getContext(),
                                    "externalSearchClickDoc",
                            actionSource);
                }
            });
            // The divider under row two is shown only when a third row follows it.
            result2View.findViewById(R.id.line_2).setVisibility(View.VISIBLE);
        } else {
            result2View.findViewById(R.id.line_2).setVisibility(View.GONE);
        }
    }

    /**
     * Unregisters from the ListLayoutHelper singleton that the constructors registered with.
     */
    @Override
    public void onInflated() {
        ListLayoutHelper.getInstance().unregister(this);
    }
}
