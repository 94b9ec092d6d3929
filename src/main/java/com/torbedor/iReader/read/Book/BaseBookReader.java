/*
 * Ties a book record to a layout core and the database so a book can be opened, read, bookmarked
 * and highlighted. isLoading is the open path: it copies the book property into the record,
 * applies reading settings, inserts covers, starts recommendations and loads highlights, then
 * opens the core at the saved position. Highlights are written to the database first, and only
 * then drawn by the core. When the core merges or removes overlapping highlights, the absorbed
 * rows are deleted and each one is passed through the callback in mCallbackRef, which keeps the
 * callback's idea list in step.
 */
package com.torbedor.iReader.read.Book;

import android.database.Cursor;
import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.highlight.MarkResult;
import com.torbedor.iReader.JNI.parser.ChapterItem;
import com.torbedor.iReader.JNI.parser.Positon;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;
import com.torbedor.iReader.idea.bean.BaseIdea;
import com.torbedor.iReader.idea.bean.ParagraphMark;
import com.torbedor.iReader.idea.bean.NoteRemarkItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.read.Config.Config_Read;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.editor.ZyEditorHelper;

import java.util.ArrayList;
import java.util.Collections;

import unnamed.CloudBookUtils;
import unnamed.CloudSyncManager;
import unnamed.IdeaDao;
import unnamed.MediaExporter;
import unnamed.ParagraphMarkManager;
import unnamed.Recommender;

public abstract class BaseBookReader extends BaseBook {

    /**
     * Created on the first loadRecommend call and reused after that, so its callback is registered
     * only once per reader.
     */
    public Recommender recommender;

    public BaseBookReader(String filePath) {
        super(filePath);
    }

    public void applyReadConfig() {
        Config_Read cfg = ConfigMgr.getInstance().getReadConfig();
        // The language flag survives only while isLocked() is true, that is, while the property
        // allows conversion or none is loaded yet. Otherwise the flag is cleared in the shared
        // config object itself. Example: mLanguage true and a property that forbids conversion
        // gives mLanguage false, and the core receives 0.
        cfg.mLanguage = isLocked() ? cfg.mLanguage : false;
        mLayoutCore.setConfigLanguage(cfg.mLanguage ? 1 : 0);
        // The core is told about vertical layout and its turn effect is reloaded only when the
        // book's value differs from the configured one.
        if (isVerticalLayout() != ConfigMgr.getInstance().getReadConfig().mIsVLayout) {
            mLayoutCore.setConfigIsVerticalLayout(isVerticalLayout());
            mLayoutCore.reloadTurnEffect();
        }
        // Called last so that the core applies every setting pushed above in one step.
        mLayoutCore.applyConfigChange();
    }

    @Override
    public boolean canShare() {
        // Defaults to true until isLoading has fetched the property from the core.
        if (mBookProperty != null) {
            return mBookProperty.canTextToSpeach();
        }
        return true;
    }

    @Override
    public boolean isLocked() {
        // Like canShare, this gives true while no property is loaded, and applyReadConfig then
        // keeps the language setting.
        if (mBookProperty != null) {
            return mBookProperty.canFanjianConversion();
        }
        return true;
    }

    @Override
    public boolean canSelect() {
        return false;
    }

    @Override
    public boolean canBookmark() {
        return true;
    }

    @Override
    public boolean canIdea() {
        return false;
    }

    @Override
    public boolean canHighLight() {
        return true;
    }

    @Override
    public boolean addBookMark(BookMark mark) {
        // insertBookMark reports failure as -1, and any other id counts as success.
        return DBAdapter.getInstance().insertBookMark(mark) != -1;
    }

    @Override
    public boolean deleteBookMarks2(ArrayList<BookMark> list) {
        return DBAdapter.getInstance().deleteBookMarks(list);
    }

    @Override
    public boolean addNote(String note, float left, float right) {
        if (mLayoutCore == null) return false;
        String pos = mLayoutCore.getPosition();
        if (pos == null) return false;
        BookMark bkMark = new BookMark();
        bkMark.mPositon = pos;
        bkMark.mPercent = mLayoutCore.getPositionPercent();
        bkMark.mBookID = mBookItem.mID;
        bkMark.mSummary = Util.getMaxLenStr(mLayoutCore.getPositionContent(), 50);
        bkMark.mDate = System.currentTimeMillis();
        long id = DBAdapter.getInstance().insertBookMark(bkMark);
        return id != -1;
    }

    @Override
    public boolean updateNote(String note, float left, float right) {
        // Returns false without a core and true when the core has no position. Otherwise it
        // returns whether this book already has a bookmark at the current position. Nothing is
        // written to the database.
        boolean exist = false;
        if (mLayoutCore == null) return exist;
        String pos = mLayoutCore.getPosition();
        if (pos == null) return true;
        BookMark bkMark = new BookMark();
        bkMark.mPositon = pos;
        bkMark.mBookID = mBookItem.mID;
        exist = DBAdapter.getInstance().queryByUniQuecheckBookMarkExsit(bkMark.mBookID, bkMark.mPositon);
        return exist;
    }

    @Override
    public void scrollBy(float distanceX, float distanceY) {
        if (mLayoutCore != null && mLayoutCore.isBookOpened()) {
            String position = mLayoutCore.getPosition();

            // With an open core but no position, nothing is saved, not even the read time.
            if (position == null) {
                return;
            }
            mBookItem.mReadPosition = position;
            mBookItem.mReadPercent = mLayoutCore.getPositionPercent();
        }

        mBookItem.mReadTime = System.currentTimeMillis();

        // An mID of -1 marks a record not yet stored, so it is inserted. A stored record is
        // updated and, when the shelf sorts by time, moved to the front.
        if (mBookItem.mID == -1) {
            DBAdapter.getInstance().insertBook(mBookItem);
        } else {
            DBAdapter.getInstance().updateBook(mBookItem);
            if (BookSHUtil.isTimeSort()) {
                DBAdapter.getInstance().pushBookToFirstOrder(mBookItem.mID);
            }
        }
    }

    @Override
    public String getFilePath() {
        return mBookItem.mFile;
    }

    /** Hands the reading settings to the core before a book is laid out. */
    public void prepareLayout() {
        applyReadConfig();
    }

    /** Gives the core the book's highlights before it opens at the position. */
    public void prepareOpen() {
        loadHighLights();
    }

    @Override
    public boolean isLoading() {
        if (mLayoutCore == null) return false;
        // The property is refreshed here before applyReadConfig runs, because canShare and
        // isLocked read it.
        mBookProperty = mLayoutCore.getBookProperty();
        if (mBookProperty != null) {
            mBookItem.mAuthor = mBookProperty.getBookAuthor();
            mBookItem.mName = mBookProperty.getBookName();
            mBookItem.mBookID = mBookProperty.getBookId();
            mBookItem.mType = mBookProperty.getBookType();
            DBAdapter.getInstance().updateBook(mBookItem);
        }
        applyReadConfig();

        mLayoutCore.insertCover(1, PATH.getCoverDir() + "copyright.xhtml");
        mLayoutCore.insertCover(2, PATH.getCoverDir() + "copyright.xhtml");

        loadRecommend();
        loadHighLights();
        // The result of the core's open call becomes the result of isLoading.
        return mLayoutCore.openPosition(mReadPosition, mIsSaving);
    }

    public ArrayList<String> getRecommendTexts() {
        // The base class supplies no texts; Recommender.start is called with null unless a
        // subclass overrides this.
        return null;
    }

    public void loadRecommend() {
        // Skipped when highlighting is disabled. Any exception is only printed, so isLoading still
        // goes on to load highlights and open the book.
        if (!canHighLight()) return;
        try {
            if (recommender == null) {
                recommender = new Recommender();
                recommender.setCallback(new RecommendInsertCallback(this));
            }
            // The page total passed here is the catalog count from getPageTotal, or 0 without a
            // core.
            recommender.start(mBookItem, getRecommendTexts(), getPageTotal());
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public ArrayList<BookMark> getBookMarks() {
        return DBAdapter.getInstance().queryBookMarksA(mBookItem.mID);
    }

    @Override
    public ArrayList<BookHighLight> getHighLights() {
        return DBAdapter.getInstance().queryHighLightsList(mBookItem.mID);
    }

    @Override
    public ArrayList<BaseIdea> getIdeas() {
        // Highlights and note items are merged into one list and ordered by the idea index
        // comparator. A null list from either source is skipped, so the result is an empty list,
        // never null.
        ArrayList<BaseIdea> ideas = new ArrayList<>();
        ArrayList<BookHighLight> hightlights = DBAdapter.getInstance().queryHighLightsList(mBookItem.mID);
        if (hightlights != null) {
            ideas.addAll(hightlights);
        }

        ArrayList<NoteRemarkItem> bookIdeas = IdeaDao.getInstance().queryIdeasByBookId(mBookItem.mID);
        if (bookIdeas != null) {
            ideas.addAll(bookIdeas);
        }

        Collections.sort(ideas, CloudBookUtils.ideaIndexComparator());
        if (ideas.size() > 0) {
            for (BaseIdea idea : ideas) {
                // Fills the simplified remark form, which only has its emoticons handled, for
                // every idea before it is returned.
                idea.remarkSimpleFormat = ZyEditorHelper.fromHtmlOnlyHandleEmot(idea.remark);
            }
        }
        return ideas;
    }

    //返回最大 章节数
    @Override
    public int getPageTotal() {
        // With no core the total is 0, so getChapterList and loadRecommend both see an empty book.
        if (mLayoutCore == null) return 0;
        return mLayoutCore.getCatalogCount();
    }

    @Override
    public void onTap(Object object, float x, float y) {

    }

    @Override
    public void refresh() {
        if (mLayoutCore == null) return;
        // Only the core's drawn highlight items are cleared; database rows stay.
        mLayoutCore.clearHighlightItems();
    }

    @Override
    public void save() {
        // Pass 0 removes overlapping highlights that the cloud is told about. The unique keys are
        // read from the rows before they are deleted, because the query needs the rows to still
        // exist. If the book key is empty, no rows are deleted in this pass.
        long[] ids = mLayoutCore.deleteHighlightOverlap(0);
        if (ids != null && ids.length > 0) {
            String bookkey = CloudBookUtils.getBookKey(getBookItem());
            if (!StringUtil.isEmpty(bookkey)) {
                ArrayList<String> uniques = new ArrayList<>();
                Cursor cursor = DBAdapter.getInstance().queryHighLightByKeyIds(ids);
                while (cursor.moveToNext()) {
                    // Each key is the book key joined with the start and end positions, the same
                    // form used for highLight.unique elsewhere.
                    String uniqueKey = CloudBookUtils.joinThreeParts(bookkey, cursor.getString(cursor.getColumnIndex("positionstart"))
                            , cursor.getString(cursor.getColumnIndex("positionend")));
                    uniques.add(uniqueKey);
                }
                for (int i = 0; i < ids.length; i++) {
                    DBAdapter.getInstance().deleteHighLight(ids[i]);
                }
                // All keys from this pass go out in one syncDeletes call with kind 2.
                CloudSyncManager.getInstance().syncDeletes(2, bookkey, uniques);
            }
        }

        // Pass 1 deletes each row and, if the callback is still reachable, rebuilds its unique
        // key. The highlight is then removed from the callback's ideas and handed to addHighlight.
        ids = mLayoutCore.deleteHighlightOverlap(1);
        if (ids != null && ids.length > 0) {
            for (int i = 0; i < ids.length; i++) {
                DBAdapter.getInstance().deleteHighLight(ids[i]);
                if (mCallbackRef != null && mCallbackRef.get() != null) {
                    BookHighLight highLight = mCallbackRef.get().getHighlightById(ids[i]);
                    if (highLight != null) {
                        highLight.unique = CloudBookUtils.joinThreeParts(CloudBookUtils.getBookKey(getBookItem()), highLight.positionS, highLight.positionE);
                        // The second argument is true when the highlight has no remark.
                        mCallbackRef.get().deleteIdea(highLight, TextUtils.isEmpty(highLight.remark), null);
                        mCallbackRef.get().addHighlight(highLight);
                    }
                }
            }
        }
    }

    @Override
    public String getPositionText(String pos) {
        return null;
    }

    @Override
    public Positon parsePosition(String pos) {
        return null;
    }

    @Override
    public ArrayList<ChapterItem> getChapterList(boolean isCheck) {
        // The list is built once and cached in mChapterItems. Later calls return the cache
        // whatever isCheck is. With no core, an empty list is cached.
        if (mChapterItems == null) {
            mChapterItems = new ArrayList<ChapterItem>();
            int count = mLayoutCore != null ? mLayoutCore.getCatalogCount() : 0;
            for (int i = 0; i < count; i++) {
                ChapterItem chapterItem = (ChapterItem) mLayoutCore.getCatalogItemByPositon(i);
                mChapterItems.add(chapterItem);
            }
        }
        return (ArrayList<ChapterItem>) mChapterItems;
    }

    @Override
    public MediaExporter getBookPage() {
        return null;
    }

    public String getExtraInfo() {
        return null;
    }

    @Override
    public boolean isPaginated() {
        return false;
    }

    @Override
    public int getPageSize() {
        return 0;
    }

    @Override
    public boolean isPagesReady() {
        return false;
    }

    @Override
    public void addIdea(BaseIdea idea) {
        if (idea != null && mLayoutCore != null) {
            boolean isHighLight = idea instanceof BookHighLight;
            if (isHighLight) {
                DBAdapter.getInstance().deleteHighLight(idea.id);
                mLayoutCore.deleteHighlightItem(idea.id, ((BookHighLight) idea).getType());
            } else {
                IdeaDao.getInstance().deleteByUnique((NoteRemarkItem) idea);
            }
            if (mCallbackRef != null && mCallbackRef.get() != null) {
                if (isHighLight) {
                    BookHighLight hightLight = (BookHighLight) idea;
                    // The unique key is rebuilt from the book key and positions before the
                    // highlight goes to the callback.
                    hightLight.unique = CloudBookUtils.joinThreeParts(CloudBookUtils.getBookKey(getBookItem()), hightLight.positionS, hightLight.positionE);
                    mCallbackRef.get().addHighlight(hightLight);
                } else if (idea instanceof NoteRemarkItem) {
                    mCallbackRef.get().removePercentIdea((NoteRemarkItem) idea);
                }
                // Private ideas are not passed to deleteIdea.
                if (!idea.isPrivate()) {
                    mCallbackRef.get().deleteIdea(idea, false, null);
                }

                if (idea instanceof NoteRemarkItem) {
                    // Only removing a note refreshes the info bar.
                    mLayoutCore.onRefreshInfobar();
                }
            }
        }
    }

    @Override
    public long insertIdea(String body, int special) {
        // Returns -1 when addHighlight gives null (no core), or when the insert itself returned
        // -1.
        BaseIdea idea = addHighlight(body, special, true);
        return idea == null ? -1 : idea.id;
    }

    public BookHighLight addHighlight(String remark, int color, boolean isCollectRemark) {
        // Builds a highlight from the core's current selection, stores it to get an id, then lets
        // the core draw it. If the core merges it with existing highlights, the merged rows are
        // folded into this one and deleted. The paragraph mark in mIdea is saved at the end in
        // every case except a missing core.
        if (mLayoutCore == null) return null;

        BookHighLight hightLight = new BookHighLight();
        hightLight.bookId = mBookItem.mID;
        hightLight.positionS = mLayoutCore.getHighlightPosition(true);
        hightLight.positionE = mLayoutCore.getHighlightPosition(false);
        hightLight.summary = mLayoutCore.getHighlightContent(-1, 0);
        hightLight.remark = remark;
        hightLight.color = color;
        hightLight.id = DBAdapter.getInstance().insertHighLight(hightLight);
        hightLight.unique = CloudBookUtils.joinThreeParts(CloudBookUtils.getBookKey(mBookItem), hightLight.positionS, hightLight.positionE);
        hightLight.mIdea = new ParagraphMark();
        // The core's chapter index starts at 0; the mark stores it starting at 1, so index 4
        // becomes chapter 5.
        hightLight.mIdea.chapterId = mLayoutCore.getHighlightParagraphChapterIndex() + 1;
        hightLight.mIdea.paragraphId = mLayoutCore.getHighlightParagraphID();
        // Paragraph ideas are filed and counted under their paragraph.
        hightLight.mIdea.percent = hightLight.mIdea.paragraphId;
        hightLight.mIdea.paragraphSrcOffset = mLayoutCore.getHighlightParagraphSrcOff();
        hightLight.mIdea.highlightId = hightLight.id;
        // Without a chapter name from the core, the name is built from the idea_from_chapter
        // string using the 1-based chapter index.
        hightLight.mIdea.chapterName = (TextUtils.isEmpty(mLayoutCore.getChapterNameCur()) ? String.format(APP.getString(R.string.idea_from_chapter), getChapterIndex() + 1) : mLayoutCore.getChapterNameCur());
        hightLight.mIdea.state = 2;
        // The callback hears about the highlight only when the insert succeeded.
        if (mCallbackRef != null && mCallbackRef.get() != null && hightLight.id != -1) {
            mCallbackRef.get().updateHighlight(hightLight);
        }

        // The highlight is created across page indexes 0 and 1.
        final int[] pageIndexs = new int[]{0, 1};
        // Drawing and merging happen only for a positive id, so a failed insert skips straight to
        // saving the paragraph mark.
        if (hightLight.id > 0) {
            MarkResult result = new MarkResult();
            mLayoutCore.createHighlight(hightLight.id, hightLight.getType(), 1, pageIndexs, result);
            if (result.isMerged()) {
                // These are the ids of the existing highlights that the new one absorbed.
                long[] ids = result.getDelItems();
                int type;
                StringBuilder sb = new StringBuilder();
                boolean hasRemark = false;
                Cursor cursor = DBAdapter.getInstance().queryHighLightByKeyIds(ids);
                while (cursor.moveToNext()) {
                    String remarkTemp = cursor.getString(cursor.getColumnIndex("remark"));
                    // A remark of type 1 counts as having a remark. In that case
                    // hightLight.hasRemark is set and stays true. Its text is collected, one per
                    // line, only when isCollectRemark is true.
                    type = BookHighLight.getType(remarkTemp);
                    hasRemark = type == 1 ? true : false;
                    if (hasRemark) {
                        hightLight.hasRemark = true;
                        if (isCollectRemark) {
                            sb.append(remarkTemp).append("\n");
                        }
                    }
                }
                if (sb.length() > 0) {
                    // This drops the trailing newline, so collected remarks "a" and "b" give
                    // "a\nb".
                    sb.deleteCharAt(sb.length() - 1);
                }

                if (result.getParagraphMarkType() != -1) {
                    // If the merge produced a paragraph mark, the stored mark replaces the new
                    // one, with its chapter set to the current 1-based index.
                    ParagraphMark mark = ParagraphMarkManager.getInstance().getParagraphMark(result.getParagraphMarkID());
                    if (mark != null) {
                        mark.chapterId = mLayoutCore.getHighlightParagraphChapterIndex() + 1;
                        hightLight.mIdea = mark;
                    }
                }
                hightLight.mIdea.state = 1;
                boolean isPrivate = false;
                // Each absorbed row is deleted. If the callback still holds that highlight, the
                // highlight is swapped out of its ideas. The state is marked private if any
                // absorbed one was private.
                for (int i = 0; i < ids.length; i++) {
                    DBAdapter.getInstance().deleteHighLight(ids[i]);
                    if (mCallbackRef != null && mCallbackRef.get() != null) {
                        BookHighLight highLightTemp = mCallbackRef.get().getHighlightById(ids[i]);
                        if (highLightTemp != null) {
                            highLightTemp.unique = CloudBookUtils.joinThreeParts(CloudBookUtils.getBookKey(getBookItem()), highLightTemp.positionS, highLightTemp.positionE);
                            isPrivate = isPrivate | highLightTemp.isPrivate();
                            mCallbackRef.get().deleteIdea(highLightTemp, TextUtils.isEmpty(highLightTemp.remark), null);
                            mCallbackRef.get().addHighlight(highLightTemp);
                        }
                    }
                }
                // 1 when any merged highlight was private, otherwise 2
                hightLight.mIdea.state = isPrivate ? 1 : 2;
                if (remark != null)
                    sb.append(remark);
                // When the text collected in sb is empty, the final remark falls back to "" if the
                // last row read had a remark, and to null otherwise.
                remark = hasRemark ? "" : null;
                // The merged highlight takes the full span that the core reports for the merge.
                hightLight.positionS = result.getMarkPosS();
                hightLight.positionE = result.getMarkPosE();
                // The summary is read again for the merged span, with a flag for whether a remark
                // exists.
                hightLight.summary = mLayoutCore.getHighlightContent((int) hightLight.id, (hasRemark ? 1 : 0));
                hightLight.remark = sb.length() > 0 ? sb.toString() : remark;
                // style stores the time of the merge.
                hightLight.style = System.currentTimeMillis();
                DBAdapter.getInstance().updateHighLight(hightLight);
                // Only a non-private merged highlight is saved to the callback's ideas, under a
                // unique key rebuilt from the new span.
                if (mCallbackRef != null && mCallbackRef.get() != null && !hightLight.isPrivate()) {
                    hightLight.unique = CloudBookUtils.joinThreeParts(CloudBookUtils.getBookKey(getBookItem()), hightLight.positionS, hightLight.positionE);
                    mCallbackRef.get().saveIdea(hightLight, TextUtils.isEmpty(hightLight.remark), null);
                }
            }
        }
        ParagraphMarkManager.getInstance().saveParagraphMark(hightLight.mIdea);
        return hightLight;
    }

    @Override
    public void updateIdea(BaseIdea idea, String remark) {
        if (idea == null) return;
        if (idea instanceof BookHighLight && mLayoutCore != null) {
            BookHighLight highLight = (BookHighLight) idea;
            // The type is read before the remark changes and again after it, so the core can
            // redraw the item from the old type to the new one.
            int color = highLight.getType();
            highLight.remark = remark;
            // A blank remark clears the simplified form instead of converting it.
            highLight.remarkSimpleFormat = StringUtil.isBlank(highLight.remark) ? "" : ZyEditorHelper.fromHtmlOnlyHandleEmot(highLight.remark);
            DBAdapter.getInstance().updateHighLight(highLight);
            mLayoutCore.editHighlightItem(idea.id, color, highLight.getType());
        } else {
            // Every idea that is not a highlight is treated as a note item: it is stamped with the
            // edit time and updated by unique key.
            idea.style = System.currentTimeMillis();
            idea.remark = remark;
            idea.remarkSimpleFormat = StringUtil.isBlank(idea.remark) ? "" : ZyEditorHelper.fromHtmlOnlyHandleEmot(idea.remark);
            IdeaDao.getInstance().updateIdea((NoteRemarkItem) idea);
        }
    }

    @Override
    public void updateHighLight2(BookHighLight highLight, int color) {
        // Only the stored color changes; the core's drawn item is not touched here.
        highLight.color = color;
        DBAdapter.getInstance().updateHighLight(highLight);
    }

}
