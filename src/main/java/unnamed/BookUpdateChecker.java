/*
 * Checks magazine books for new chapters against a server whose address and on/off switch are kept
 * in SPHelperTemp preferences. onUpdateCheckResponse stores that configuration from a config
 * response. checkBookUpdates asks the provider for items, posts their ids as an "ids=" form field
 * and keeps the item list in magazineItems. handleResponse passes an update response to
 * parseMagazineUpdates, which fetches each magazine's chapter list, compares versions and writes
 * the new-chapter count to the book database. Responses are matched only against the item list
 * built by the most recent request.
 */
package unnamed;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.net.NetRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookUpdateChecker {
    /**
     * Set by buildCheckRequestBody; findBookIdByMagicId maps response ids back to book ids through
     * this list.
     */
    public ArrayList<BookUpdateModel.UpdateItem> magazineItems;
    /**
     * The POST in flight; checkBookUpdates cancels it first so a new check does not run alongside
     * an old one.
     */
    public NetRequest updateRequest;
    /**
     * Checked before and after the database write in applyMagicUpdate2 to stop applying updates.
     */
    public boolean cancelled = false;
    public ItemListProvider bookProvider;

    /**
     * Cancels any earlier request first, even when the check turns out to be disabled. The
     * provider is stored only after the enabled check, so a disabled call keeps the previous
     * provider. No request is sent when the body or the configured URL is empty.
     */
    public void checkBookUpdates(ItemListProvider provider) {
        cancelRequest();
        String updateUrl = getUpdateCheckUrl();
        if (!isUpdateCheckEnabled()) {
            return;
        }
        bookProvider = provider;
        String bookIds = buildCheckRequestBody();
        if (StringUtils2.isEmpty(bookIds)
                || StringUtils2.isEmpty(updateUrl)) {
            return;
        }
        // Example: items with magicId 5 and bookId 9 give ids={"ebk3":[9],"magazine":[5]}; the
        // JSON text is appended without URL encoding.
        String data = "ids=" + bookIds;
        updateRequest = new NetRequest();
        updateRequest.setOnHttpEventListener(new HttpEventForwarder2(this));
        try {
            // Java always supports UTF-8, so the catch only logs.
            updateRequest.post(updateUrl, data.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


    public static void handleResponse(BookUpdateChecker checker, String response) {
        checker.parseMagazineUpdates(response);
    }

    /**
     * Nulls the field afterwards so a later call does not cancel the same request again.
     */
    public final void cancelRequest() {
        if (updateRequest != null) {
            updateRequest.cancel();
        }
        updateRequest = null;
    }

    /**
     * The check is on only when the stored flag equals "y" ignoring case; an unset flag reads as
     * "" and means off.
     */
    public final boolean isUpdateCheckEnabled() {
        return SPHelperTemp.getInstance().getString(BookUpdateCheckFlag, "").equalsIgnoreCase("y");
    }

    public final String getUpdateCheckUrl() {
        return SPHelperTemp.getInstance().getString(BookUpdateCheckURL, "");
    }

    /**
     * Reads 0 when never configured; the value is passed to bookProvider.getItems.
     */
    public final int getUpdateCheckMaxNum() {
        return SPHelperTemp.getInstance().getInt(BookUpdateCheckMaxNum, 0);
    }

    public static final String getMagicUpdateUrl() {
        return SPHelperTemp.getInstance().getString(BookUpdateCheckMagicUpdateURL, "");
    }


    /**
     * Preference keys shared by the getters, the save methods and clearUpdateCheckPrefs, so all of
     * them read and write the same entries.
     */
    private static final String BookUpdateCheckMaxNum = "BookUpdateCheckMaxNum";
    private static final String BookUpdateCheckURL = "BookUpdateCheckURL";
    private static final String BookUpdateCheckFlag = "BookUpdateCheckFlag";
    private static final String BookUpdateCheckMagicUpdateURL = "BookUpdateCheckMagicUpdateURL";

    /**
     * Resets every setting to the getters' defaults, which also turns the check off.
     */
    public final void clearUpdateCheckPrefs() {
        SPHelperTemp.getInstance().setInt(BookUpdateCheckMaxNum, 0);
        SPHelperTemp.getInstance().setString(BookUpdateCheckURL, "");
        SPHelperTemp.getInstance().setString(BookUpdateCheckFlag, "");
        SPHelperTemp.getInstance().setString(BookUpdateCheckMagicUpdateURL, "");
    }

    public final void saveMagicUpdateUrl(String url) {
        SPHelperTemp.getInstance().setString(BookUpdateCheckMagicUpdateURL, url);
    }

    public final void saveUpdateCheckConfig(int maxNum, String url, String flag) {
        SPHelperTemp.getInstance().setInt(BookUpdateCheckMaxNum, maxNum);
        SPHelperTemp.getInstance().setString(BookUpdateCheckURL, url);
        SPHelperTemp.getInstance().setString(BookUpdateCheckFlag, flag);
    }

    /**
     * Any flag other than "y" (ignoring case), including a missing one, wipes all four settings. A
     * missing "magazine" object saves an empty magazine URL. Malformed JSON also wipes the
     * settings, so a bad response turns the check off.
     */
    public void onUpdateCheckResponse(String response) {
        if (StringUtils2.isEmpty(response)) {
            return;
        }
        try {
            JSONObject jResult = new JSONObject(response);
            String flag = jResult.optString("flag");
            if (!flag.equalsIgnoreCase("y")) {
                clearUpdateCheckPrefs();
                return;
            }
            int maxNum = jResult.optInt("maxNum", 0);
            String url = jResult.optString("url", "");

            JSONObject jsonMagic = jResult.optJSONObject("magazine");
            String magicUpdateUrl = jsonMagic == null ? "" : jsonMagic.optString("updateUrl", "");
            saveMagicUpdateUrl(magicUpdateUrl);

            saveUpdateCheckConfig(maxNum, url, flag);
        } catch (JSONException e) {
            LOG.e(e);
            clearUpdateCheckPrefs();
        }
    }

    /**
     * A code other than "0" returns before applyMagicUpdates, so nothing is updated. A JSON error
     * partway still applies the entries collected before it.
     */
    public final void parseMagazineUpdates(String response) {
        ArrayList<BookUpdateModel.UpdateItem> magic = new ArrayList<BookUpdateModel.UpdateItem>();
        if (!StringUtils2.isEmpty(response)) {
            try {
                JSONObject jResult = new JSONObject(response);

                String result = jResult.optString("code", "");
                if (!result.equals("0")) {
                    return;
                }

                JSONObject jsonBody = jResult.optJSONObject("body");
                if (jsonBody != null) {
                    jsonBody.optJSONArray("ebk3");

                    JSONArray magazineUpdates = jsonBody.optJSONArray("magazine");
                    int magazineUpdateSize = magazineUpdates == null ? 0 : magazineUpdates.length();
                    for (int i = 0; i < magazineUpdateSize; ++i) {
                        JSONObject item = magazineUpdates.getJSONObject(i);
                        // Entries with a missing id get 0 and are skipped; a missing vId becomes
                        // 0.
                        int magazineId = item.optInt("id", 0);
                        int vid = item.optInt("vId", 0);
                        if (magazineId != 0) {
                            BookUpdateModel.UpdateItem data = new BookUpdateModel.UpdateItem();
                            data.vId = vid;
                            data.sourceType = BookUpdateModel.UpdateItem.SourceType.MAGIC;
                            data.put("magicId", magazineId);
                            magic.add(data);
                        }
                    }
                }
            } catch (JSONException e) {
                LOG.e(e);
            }
        }
        applyMagicUpdates(magic);
    }

    /**
     * Returns the highest chapter number parsed from the chapter titles, or 0 when loading fails
     * or the code is not "0". Example: titles "3", "12" and "" give 12, the empty title counting
     * as 0.
     */
    public final int queryLatestChapterCount(int magicId) {
        ChapterListLoader loader = new ChapterListLoader();
        ChapterListLoader.ChapterListXmlHandler xml = loader.loadChapList(magicId);
        if (xml == null) {
            return 0;
        }
        if (!StringUtils2.isEmpty(xml.code)
                && xml.code.equals("0")) {
            int maxChapNum = 0;

            int count = xml.items == null ? 0 : xml.items.size();
            for (int i = 0; i < count; ++i) {
                SplashAdExtras chap = xml.items.get(i);
                int chapNum = StringUtils2.isEmpty(chap.title) ? 0 : Integer.parseInt(chap.title);
                if (maxChapNum < chapNum) {
                    maxChapNum = chapNum;
                }
            }
            return maxChapNum;
        }
        return 0;
    }

    /**
     * Linear search over the last request's items; returns 0 when the id is not found, which
     * applyMagicUpdate2 treats as no book.
     */
    public final int findBookIdByMagicId(int magicId) {
        int size = magazineItems == null ? 0 : magazineItems.size();
        for (int i = 0; i < size; ++i) {
            BookUpdateModel.UpdateItem item = magazineItems.get(i);
            if (item.sourceType != BookUpdateModel.UpdateItem.SourceType.MAGIC) {
                continue;
            }
            if (item.getInt("magicId") == magicId) {
                return item.bookId;
            }
        }
        return 0;
    }

    /**
     * Also replaces magazineItems, which later response handling reads. Returns "" when there is
     * no provider or no items. A magicId of -1 is left out of the magazine array.
     */
    public final String buildCheckRequestBody() {
        if (bookProvider == null) {
            return "";
        }
        magazineItems = bookProvider.getItems(getUpdateCheckMaxNum());
        int size = magazineItems == null ? 0 : magazineItems.size();
        if (size == 0) {
            return "";
        }
        JSONObject idsJson = new JSONObject();
        JSONArray ebk3IdArray = new JSONArray();
        JSONArray magazineIdArray = new JSONArray();
        for (int i = 0; i < size; ++i) {
            BookUpdateModel.UpdateItem item = magazineItems.get(i);
            switch (item.sourceType) {
                case MAGIC: {
                    int magicId = item.getInt("magicId");
                    if (magicId != -1) {
                        magazineIdArray.put(magicId);
                    }
                }
                break;
                case EBK3: {
                    ebk3IdArray.put(item.bookId);
                }
                break;
                default:
                    break;
            }
        }
        try {
            idsJson.put("ebk3", ebk3IdArray);
            idsJson.put("magazine", magazineIdArray);
        } catch (JSONException e) {
            LOG.e(e);
        }
        return idsJson.toString();
    }

    /**
     * Only MAGIC entries are handled; every other source type is skipped.
     */
    public final void applyMagicUpdates(ArrayList<BookUpdateModel.UpdateItem> data) {
        int size = data == null ? 0 : data.size();
        for (int i = 0; i < size; ++i) {
            BookUpdateModel.UpdateItem item = data.get(i);
            switch (item.sourceType) {
                case MAGIC:
                    applyMagicUpdate2(item);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Example: a response vId of 14 against a highest chapter of 12 sets mNewChapCount to 14; a
     * vId of 12 or less resets it to 0. The book row is written either way, but a shelf reload is
     * requested only when there are new chapters.
     */
    public final void applyMagicUpdate2(BookUpdateModel.UpdateItem data) {
        if (cancelled) {
            return;
        }
        int magicId = data.getInt("magicId");
        if (magicId == -1) {
            return;
        }
        int latestMaxNum = queryLatestChapterCount(magicId);
        boolean hasNewChap = data.vId > latestMaxNum;
        int bookId = findBookIdByMagicId(magicId);
        if (bookId == 0) {
            return;
        }
        BookItem book = DBAdapter.getInstance().queryBookID(bookId);
        if (book == null) {
            return;
        }
        book.mNewChapCount = hasNewChap ? data.vId : 0;
        DBAdapter.getInstance().updateBook(book);
        if (hasNewChap) {
            // Rechecked after the database write so a cancel during it skips the reload.
            if (cancelled) {
                return;
            }
            BookshelfSyncManager.getInstance().markNeedReload();
        }
    }
}
