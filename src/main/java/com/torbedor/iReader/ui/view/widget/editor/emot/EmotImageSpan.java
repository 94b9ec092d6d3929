package com.torbedor.iReader.ui.view.widget.editor.emot;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * A sticker inside the editor's text: its picture, with the sticker's text as the span's source
 * (written back between zyemot tags when the text is saved).
 */
public class EmotImageSpan extends ImageSpan implements EmotSpan {

    public EmotImageSpan(Drawable drawable, String source) {
        super(drawable, source, ALIGN_BOTTOM);
    }

    @Override
    public String getEmotSource() {
        return getSource();
    }
}
