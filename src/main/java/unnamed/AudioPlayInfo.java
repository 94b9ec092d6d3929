/*
 * Carries an audio play request that fastjson fills from the named JSON keys. It checks the
 * request against the shared VoicePlayer singleton. The checks cover whether that player is now
 * playing this book, whether a stored chapter or position exists for the book, and whether
 * auto-play was asked for.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.torbedor.iReader.voice.entity.ChapterBean;
import com.torbedor.iReader.voice.media.VoicePlayer;

public class AudioPlayInfo {
    /**
     * 封面URL
     */
    @JSONField(name = "picUrl")
    public String picUrl;
    /**
     * 将要播放的书籍id
     */
    @JSONField(name = "bookId")
    public String bookId;
    /**
     * 播放器
     */
    @JSONField(name = "player")
    public String player;
    /**
     * 资源类型
     */
    @JSONField(name = "audioType")
    public int audioType;
    /**
     * 是否自动播放
     */
    @JSONField(name = "autoPlay")
    public int autoPlay;
    /**
     * 书名
     */
    @JSONField(name = "bookName")
    public String bookName;
    /**
     * pv
     */
    @JSONField(name = "pv")
    public String pv;

    /**
     * Returns true only when bookId is set, the player state is 3, and both a media controller and
     * a current chapter exist. The chapter's book id, turned into text, must also equal bookId;
     * for example mBookId 42 matches "42" but not "042".
     */
    public boolean isPlayingBook() {
        if (TextUtils.isEmpty(bookId)) {
            return false;
        }
        VoicePlayer voicePlayer = VoicePlayer.getInstance();
        //播放状态
        if (voicePlayer.getPlayState() == 3 &&
                voicePlayer.mediaController != null &&
                voicePlayer.currentChapter != null) {
            return String.valueOf(voicePlayer.currentChapter.mBookId).equals(bookId);
        }

        return false;
    }

    public boolean hasPlayableChapter() {
        // bookId must parse as an integer, since Integer.valueOf throws NumberFormatException for
        // null, empty or non-numeric ids. A loaded chapter counts as playable when its chapter id
        // or its saved position is positive.
        ChapterBean data = VoicePlayer.getInstance().loadBookChapter(Integer.valueOf(bookId));
        return data != null && (data.getChapterId() > 0 || data.mPosition > 0);
    }

    public boolean isAutoPlay() {
        // Only the value 1 means auto-play; 0 or any other number gives false.
        return autoPlay == 1;
    }
}
