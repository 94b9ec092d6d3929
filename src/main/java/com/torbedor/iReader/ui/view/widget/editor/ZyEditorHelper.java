package com.torbedor.iReader.ui.view.widget.editor;

import android.content.res.Configuration;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.ui.view.widget.editor.emot.EmotUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.HtmlSpanUtils;

/**
 * Helpers of the rich-text editor: turning the reader's note markup into displayable text, the
 * interfaces the editor's host implements, and telling open editors that the sticker packs are
 * ready.
 */
public final class ZyEditorHelper {

    /** What the editor asks its host to do. */
    public interface IInteractListener {
        void insertImg(ZyEditorView view);

        void insertBook(ZyEditorView view, String bookId);

        void submit(ZyEditorView view, String content);
    }

    /** The editor opened with this size, or closed. */
    public interface IUIListener {
        void show(int width, int height);

        void hide();
    }

    private static final List<WeakReference<ZyEditorView>> sEditors = new ArrayList<>();

    private ZyEditorHelper() {
    }

    /** Note markup as text with sticker pictures. */
    public static Spanned fromHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return new SpannedString("");
        }
        int size = (int) (APP.getResources().getDisplayMetrics().scaledDensity * 20);
        return HtmlSpanUtils.toHtml(html, 1, size);
    }

    /** Note markup as plain text, stickers written as "[name]". */
    public static String fromHtmlOnlyHandleEmot(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        return HtmlSpanUtils.toHtml(html, 3, 0).toString();
    }

    /** A sticker's plain-text form. */
    public static String getEmotSimpleFormat(String source) {
        return EmotUtil.getSimpleText(source);
    }

    public static boolean isLandscape() {
        return APP.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    static void register(ZyEditorView view) {
        synchronized (sEditors) {
            sEditors.add(new WeakReference<>(view));
        }
    }

    /** The sticker packs were downloaded: open editors reload their sticker panels. */
    public static void updateAssetFinish() {
        synchronized (sEditors) {
            for (int i = sEditors.size() - 1; i >= 0; i--) {
                ZyEditorView view = sEditors.get(i).get();
                if (view == null) {
                    sEditors.remove(i);
                } else {
                    view.post(new EditorViewRefresher(view));
                }
            }
        }
    }

    /** Where a sticker pack's zip is kept while it is unpacked into the emot folder. */
    public static String getPackIconZipPath(int packId) {
        return PATH.getEmotDir() + "pack_" + packId + ".zip";
    }

    /** The cached icon of a sticker pack in the emot folder. */
    public static String getPackIconPath(int packId) {
        return PATH.getEmotDir() + "pack_" + packId + ".png";
    }

    /** The cached picture of one sticker in the emot folder. */
    public static String getEmotIconPath(int emotId) {
        return PATH.getEmotDir() + "emot_" + emotId + ".png";
    }
}
