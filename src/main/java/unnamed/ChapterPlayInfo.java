/*
 * Holds the state of the chapter being played, and toBundle packs part of it into a Bundle under
 * "m"-prefixed keys. title, retryCount and progress are not written to the Bundle.
 */
package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * 当前播放章节信息
 */
public class ChapterPlayInfo {
    public int bookId;
    public String title;
    public String token;
    //播放的url
    public String mediaUrl;
    //资源的类型
    public String type;
    //错误信息
    public Exception error;
    public int retryCount;
    //章节是否是下载的
    public boolean isDownload;
    //是否已经购买
    public boolean isBuy;
    //是否是缓存资源
    public boolean isCacheAsset;
    //状态
    public int status;

    public int progress;

    public ArrayList<Integer> chapterIds;

    /**
     * Returns null for a null argument. mChapterId holds getChapterId(), so a null or empty
     * chapterIds list is stored as -1.
     */
    public static Bundle toBundle(ChapterPlayInfo chapterPlayInfo) {
        if (chapterPlayInfo == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("mBookId", chapterPlayInfo.bookId);
        bundle.putIntegerArrayList("mChapterIds", chapterPlayInfo.chapterIds);
        bundle.putInt("mChapterId",chapterPlayInfo.getChapterId());
        bundle.putString("mMediaUrl", chapterPlayInfo.mediaUrl);
        bundle.putString("mToken", chapterPlayInfo.token);
        bundle.putString("mType", chapterPlayInfo.type);
        // The error is stored as a Serializable, which every Throwable is.
        bundle.putSerializable("mError", chapterPlayInfo.error);
        bundle.putBoolean("mIsDownload", chapterPlayInfo.isDownload);
        bundle.putBoolean("mIsBuy", chapterPlayInfo.isBuy);
        bundle.putBoolean("mIsCacheAsset", chapterPlayInfo.isCacheAsset);
        bundle.putInt("mStatus", chapterPlayInfo.status);
        return bundle;
    }

    /**
     * Treats the first id in chapterIds as the current chapter, e.g. [12, 13] gives 12, and a null
     * or empty list gives -1.
     */
    public int getChapterId(){
        if (chapterIds != null&&chapterIds.size()>0){
            return chapterIds.get(0);
        }else {
            return -1;
        }
    }

}
