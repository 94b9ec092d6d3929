/*
 * Ties together, for one book, the local idea and highlight stores, the two loaders that query and
 * fetch ideas, the uploader and the cache syncer. The constructor builds all of them for the given
 * BookItem. Saves and deletes update the local indexes and per-chapter counts before the idea goes
 * to IdeaUploader. reloadIdeas and addHighlight add unique strings to the two TreeSets handed to
 * the loaders, and updateHighlight removes them. load fetches remote data and pushes pending count
 * changes. release flushes those changes and then drops every reference.
 */
package com.torbedor.iReader.idea;

import android.text.TextUtils;

import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.idea.bean.BaseIdea;
import com.torbedor.iReader.idea.bean.HighlightIndex;
import com.torbedor.iReader.idea.bean.ParagraphMark;
import com.torbedor.iReader.idea.bean.IdeaItem;
import com.torbedor.iReader.idea.bean.IdeaSlot;
import com.torbedor.iReader.idea.bean.NoteRemarkItem;
import com.torbedor.iReader.idea.bean.OldHighlightCache;
import com.torbedor.iReader.idea.bean.PercentNoteStore;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;
import java.util.TreeSet;

import unnamed.CloudBookUtils;

/**
 * 想法管理类 - 处理本地划线、想法数据及上传
 */
public class IdeaManager {

    public static final String TAG = "IdeaManager";

    public BookItem bookItem;
    public IdeaUploader uploader;

    public PercentIdeaLoader percentIdeaStore;
    public ParagraphIdeaLoader chapterIdeaStore;

    public HighlightIndex highlightStore;
    public OldHighlightCache highlightIndex;

    public PercentNoteStore percentNoteStore;

    /**
     * These sets are handed to the two loaders in the constructor. Highlight uniques go to the
     * paragraph loader and idea uniques go to the percent loader.
     */
    public TreeSet<String> pendingHighlightUniques = new TreeSet<String>();
    public TreeSet<String> pendingIdeaUniques = new TreeSet<String>();
    public IdeaCacheManager syncer;

    public IdeaManager(BookItem bookItem) {
        this.bookItem = bookItem;
        uploader = new IdeaUploader(this.bookItem);

        highlightStore = new HighlightIndex(this.bookItem);
        percentNoteStore = new PercentNoteStore(this.bookItem);

        highlightIndex = new OldHighlightCache(this.bookItem);

        percentIdeaStore = new PercentIdeaLoader(this.bookItem, pendingIdeaUniques);
        percentIdeaStore.setIdeaStore(percentNoteStore);

        chapterIdeaStore = new ParagraphIdeaLoader(this.bookItem, pendingHighlightUniques);
        chapterIdeaStore.setIdeaStore(highlightStore);

        syncer = new IdeaCacheManager(this.bookItem);
    }

    /**
     * 补全划线的 unique 后加入本地划线索引
     *
     * @param idea 划线数据
     */
    public void updateHighlight(BookHighLight idea) {
        if (idea == null) {
            return;
        }
        // 设置 uid
        if (TextUtils.isEmpty(idea.unique)) {
            // A highlight without a unique gets one built with the same call reloadIdeas uses, so
            // the string removed below matches the one reloadIdeas added for that range.
            idea.unique = CloudBookUtils.joinThreeParts(CloudBookUtils.getBookKey(bookItem), idea.positionS, idea.positionE);
        }

        highlightStore.addHighlight(idea);

        pendingHighlightUniques.remove(idea.unique);
    }

    /**
     * 更新本地数据并上传想法
     *
     * @param idea
     * @param isUpload
     */
    public void saveIdea(BaseIdea idea, boolean isUpload, IdeaUploader.UploadListener uploadListener) {
        if (idea == null) {
            return;
        }

        // Local counts change only when isUpload is false and the idea is public with a remark. In
        // that case markIdeaDirty calls adjustDelta with added true for the idea's chapter and
        // group.
        if (!isUpload && !idea.isPrivate() && !TextUtils.isEmpty(idea.remark)) {
            markIdeaDirty(idea, true);
        }

        if (idea instanceof BookHighLight) {
            BookHighLight bookHighLight = (BookHighLight) idea;

            // The highlight is indexed locally and dropped from the pending set before the upload
            // decision, so even highlights that return early below are stored.
            updateHighlight(bookHighLight);

            // 如果是划线为0，则不上传
            ParagraphMark mIdea = bookHighLight.mIdea;
            // A highlight with no idea info or chapter id 0 is indexed locally but not uploaded.
            if (mIdea == null || mIdea.chapterId == 0) {
                return;

            }
        }
        // IdeaUploader still skips ideas of type 1 and ideas with an empty remark, so reaching
        // this line does not guarantee a request.
        uploader.uploadIdea(idea, uploadListener);
    }

    /**
     * 更新本地计数并请求云端删除想法
     *
     * @param idea
     * @param isUpload
     */
    public void deleteIdea(BaseIdea idea, boolean isUpload, IdeaUploader.UploadListener uploadListener) {
        if (idea == null) {
            return;
        }
        LOG.I(TAG, "uploadDel " + idea.getRemark());

        // markIdeaDirty with added false runs here regardless of privacy. The remote delete below
        // is sent even when isUpload is true, and the uploader itself returns early for an empty
        // remark.
        if (!isUpload && !TextUtils.isEmpty(idea.remark)) {
            markIdeaDirty(idea, false);
        }
        uploader.deleteRemoteIdea(idea, uploadListener);
    }

    /**
     * 添加比例划线想法
     *
     * @param noteRemarkItem 比例划线标记
     */
    public void addPercentIdea(NoteRemarkItem noteRemarkItem) {
        percentNoteStore.addNote(noteRemarkItem);
    }

    public void removePercentIdea(NoteRemarkItem noteRemarkItem) {
        percentNoteStore.removeNote(noteRemarkItem);
    }

    /**
     * 更新比例划线想法
     *
     * @param noteRemarkItem 针对比例划线
     */
    public void updatePercentIdea(NoteRemarkItem noteRemarkItem, int needCloud) {
        percentNoteStore.updateNote(noteRemarkItem, needCloud);
    }

    public BookHighLight findIndexedHighlight(long uniqueID) {

        return highlightIndex == null ? null : highlightIndex.removeHighlight(uniqueID);
    }

    /**
     * 添加划线并记录其 unique
     *
     * @param bookHighLight
     */
    public void addHighlight(BookHighLight bookHighLight) {
        // Calls the store's updateHighlight, not this class's. The unique is not filled in here,
        // unlike in updateHighlight(BookHighLight), and is recorded as it stands.
        highlightStore.updateHighlight(bookHighLight);
        pendingHighlightUniques.add(bookHighLight.unique);
    }

    public void removeHighlight(BookHighLight highLight) {

        updateHighlight(highLight);

    }

    /**
     * 比例获取
     *
     * @param pagePosition
     * @param percent
     * @param endPercent
     * @return
     */
    public ArrayList<IdeaItem> findIdeasByPercent(int pagePosition, double percent, double endPercent) {
        return percentIdeaStore.loadIdeas(pagePosition, Double.valueOf(endPercent), Double.valueOf(percent));
    }

    /**
     * 查询划线和想法
     *
     * @param pagePosition
     * @param percent
     * @param highLight
     */
    public ArrayList<IdeaItem> findIdeasByHighlight(int pagePosition, double percent, BookHighLight highLight) {
        return chapterIdeaStore.loadIdeas(pagePosition, Double.valueOf(percent), highLight);
    }

    /**
     * 清空本地数据后重新登记云端下载的想法
     *
     * @param ideas 云端下载的数据
     */
    public void reloadIdeas(ArrayList<BaseIdea> ideas) {

        // Both stores are emptied first, but the pending sets are only added to, so uniques from
        // earlier calls stay in them.
        highlightStore.clear();
        percentNoteStore.clear();

        for (int i = 0; i < ideas.size(); i++) {
            BaseIdea position = ideas.get(i);
            // Highlights get a unique rebuilt from the book key and their positions, ignoring
            // their own unique field; every other idea is recorded under its existing unique.
            if (position instanceof BookHighLight) {

                String unique = CloudBookUtils.joinThreeParts(CloudBookUtils.getBookKey(bookItem), position.positionS, position.positionE);

                pendingHighlightUniques.add(unique);
            } else {
                pendingIdeaUniques.add(position.unique);
            }

            // 私有或无内容的想法不计数
            if (!position.isPrivate() && !TextUtils.isEmpty(position.remark)) {
                // Public ideas with a remark go through markIdeaDirty with added false, the same
                // flag deleteIdea uses.
                markIdeaDirty(position, false);
            }
        }

    }

    /** All ideas and highlights of this book were deleted: empties the stores that show them. */
    public void clearIdeas(BookItem item) {
        // Acts only when the item has the same mID as this manager's book; a null item or a
        // released manager leaves the stores untouched.
        if (item == null || bookItem == null || item.mID != bookItem.mID) {
            return;
        }
        highlightStore.clear();
        percentNoteStore.clear();
    }

    public void flushStores(boolean isPercent) {
        if (isPercent) {
            percentIdeaStore.getDeviceType();
        } else {
            chapterIdeaStore.getDeviceType();
        }
    }

    public void release(int pagePosition) {
        // Pending count changes are pushed with IdeaCacheManager.invalidIndex and no listener.
        // This must happen before the syncer and loaders are dropped, because pushPendingIdeas
        // uses all three.
        pushPendingIdeas(IdeaCacheManager.invalidIndex, null);
        syncer.clearNear(pagePosition);

        percentIdeaStore.release();
        chapterIdeaStore.release();

        // After this, only countIdeasByHighlight, countIdeasByPercent, getHighlightById, hasIdeaAt
        // and clearIdeas guard against these nulls; most other methods use the fields directly.
        bookItem = null;
        uploader = null;
        percentIdeaStore = null;
        chapterIdeaStore = null;

        highlightStore = null;
        highlightIndex = null;
        percentNoteStore = null;

        pendingHighlightUniques = null;
        pendingIdeaUniques = null;

        syncer = null;
    }

    public void resetStores() {
        highlightStore.reload();
        percentNoteStore.reset();
        highlightIndex.reload();
    }

    /**
     * 查询该位置的想法总数
     *
     * @param chapterIndex
     * @param percent
     * @return
     */
    public int countIdeasAt(int chapterIndex, double percent) {

        IdeaSlot slot = highlightStore.getEntry(chapterIndex, Double.valueOf(percent));
        // A missing slot counts as zero; otherwise the slot's total is returned.
        return slot == null ? 0 : slot.getTotal();
    }

    /**
     * 从服务器拉取数据
     *
     * @param pageindex
     * @param listener
     */
    public void load(int pageindex, IdeaIdsListener listener) {
        // Does nothing while the UGC switch is off. Otherwise both loaders request remote ideas
        // for the page and the page's pending count changes are pushed, with the same listener
        // passed to all four calls.
        if (!PluginRely.getUGCSwitch())
            return;
        percentIdeaStore.requestRemoteIdeas(pageindex, listener);
        chapterIdeaStore.requestRemoteIdeas(pageindex, listener);
        pushPendingIdeas(pageindex, listener);
    }

    /**
     * 查询划线想法个数
     *
     * @param chapterIndex
     * @param percent
     * @param highLight
     * @return
     */
    public int countIdeasByHighlight(int chapterIndex, double percent, BookHighLight highLight) {
        // Returns 0 after release instead of throwing.
        return chapterIdeaStore == null ? 0 : chapterIdeaStore.countIdeas(chapterIndex, Double.valueOf(percent), highLight);
    }

    /**
     * 查询比例划线个数
     *
     * @param chapterIndex
     * @param percent
     * @param endPercent
     * @return
     */
    public int countIdeasByPercent(int chapterIndex, double percent, double endPercent) {
        return percentIdeaStore == null ? 0 : percentIdeaStore.countIdeasInRange(chapterIndex, Double.valueOf(endPercent), Double.valueOf(percent));
    }

    /**
     * 段落（笔记）划线 查询
     *
     * @param chapter
     * @param percent
     * @param highLight
     * @param offset
     * @param limit
     * @param marker
     * @param listener
     */
    public void findIdeasByHighlight(int chapter, double percent, BookHighLight highLight, int offset, int limit, String marker, IdeaLoadListener listener) {
        chapterIdeaStore.fetchIdeas(chapter, Double.valueOf(percent), highLight, offset, limit, marker, listener);
    }

    /**
     * 比例划线
     *
     * @param chapterIndex
     * @param percent
     * @param endPercent
     * @param offset
     * @param limit
     * @param marker
     * @param listener
     */
    public void findIdeasByPercent(int chapterIndex, double percent, double endPercent, int offset, int limit, String marker, IdeaLoadListener listener) {
        percentIdeaStore.fetchIdeas(chapterIndex, Double.valueOf(endPercent), Double.valueOf(percent), offset, limit, marker, listener);
    }

    public interface IdeaIdsListener {
        /**
         * IdeaFetchCallback calls this with true and the chapter ids of the fetched batch, or with
         * null when no data came back.
         */
        void onIdsLoaded(boolean hasHide, ArrayList<Integer> chapterIndices);
    }

    public interface IdeaLoadListener {
        void onIdeasLoaded(boolean load, ArrayList<? extends IdeaItem> in, int pos, int sortType, boolean nextMark);
    }

    public BookHighLight getHighlightById(long uniqueId) {
        if (highlightStore == null) {
            return null;
        }

        return highlightStore.findHighlightById(uniqueId);
    }

    public void pushPendingIdeas(int index, IdeaIdsListener listener) {
        // The boolean marks which cache is queued: true for the percent loader's cache, false for
        // the paragraph loader's.
        syncer.enqueue(percentIdeaStore.getCache(), index, true, listener);
        syncer.enqueue(chapterIdeaStore.getCache(), index, false, listener);
    }

    /**
     * 更新本地想法计数
     */
    public void markIdeaDirty(BaseIdea idea, boolean added) {
        if (idea == null) {
            return;
        }

        // Percent ideas go to the percent loader's cache with the group id cast to int; all others
        // go to the paragraph loader's cache with the group id unchanged.
        if (idea.isPercent()) {
            percentIdeaStore.getCache().adjustDelta(idea.getChapterId(), (int) idea.getGroupId(), added);
        } else {
            chapterIdeaStore.getCache().adjustDelta(idea.getChapterId(), idea.getGroupId(), added);
        }

    }

    public String getIdeaText(int index, double mPercent) {
        IdeaSlot slot = highlightStore.getEntry(index, Double.valueOf(mPercent));
        // Null when highlightStore has no slot at this chapter and percent.
        if (slot == null) {
            return null;
        }

        return slot.getText();
    }

    /**
     * 是否有划线或者想法
     *
     * @param pagePosition
     * @param percent
     * @return
     */
    public boolean hasIdeaAt(int pagePosition, int percent) {
        // The int percent is widened to a Double key, so 50 looks up 50.0. The result is true only
        // when a slot exists with a count above zero, and false after release.
        IdeaSlot slot = highlightStore == null ? null : highlightStore.getEntry(pagePosition, Double.valueOf(percent));
        return slot != null && slot.getCount() > 0;
    }
}
