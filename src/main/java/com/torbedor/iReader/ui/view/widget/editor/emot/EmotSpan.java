package com.torbedor.iReader.ui.view.widget.editor.emot;

/**
 * A span that stands for a sticker in a text; its source is the sticker's text (sticker_str),
 * which is what the note stores between zyemot tags.
 */
public interface EmotSpan {

    String getEmotSource();
}
