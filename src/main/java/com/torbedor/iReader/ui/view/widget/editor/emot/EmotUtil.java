package com.torbedor.iReader.ui.view.widget.editor.emot;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.ui.view.widget.editor.EmotPackManager;
import com.torbedor.iReader.ui.view.widget.editor.bean.EmotInfo;
import com.torbedor.iReader.ui.view.widget.editor.bean.EmotPackInfo;

import java.util.List;

/**
 * Helpers of the editor's stickers (emots).
 */
public final class EmotUtil {

    private EmotUtil() {
    }

    public static int getScreenWidth() {
        return APP.getResources().getDisplayMetrics().widthPixels;
    }

    /** The sticker written as this text in a note (its sticker_str), among the loaded packs; or null. */
    public static EmotInfo findEmot(String source) {
        List<EmotPackInfo> packs = EmotPackManager.packs;
        if (TextUtils.isEmpty(source) || packs == null) {
            return null;
        }
        for (EmotPackInfo pack : packs) {
            if (pack == null || pack.sticker_info == null) {
                continue;
            }
            for (EmotInfo emot : pack.sticker_info) {
                if (emot != null && source.equals(emot.sticker_str)) {
                    return emot;
                }
            }
        }
        return null;
    }

    /** How a sticker reads as plain text: "[name]", or the source itself when it is unknown. */
    public static String getSimpleText(String source) {
        EmotInfo emot = findEmot(source);
        String name = emot != null && !TextUtils.isEmpty(emot.name) ? emot.name : source;
        return "[" + (name == null ? "" : name) + "]";
    }
}
