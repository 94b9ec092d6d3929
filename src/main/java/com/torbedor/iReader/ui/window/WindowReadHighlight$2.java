/*
 * Maps a click in the highlight panel to an action code for the window's action listener: pan 0,
 * orange through purple 1 to 4, note 6, copy 7, error 8, and any other view 0. The colour views
 * store their colour and refresh the selection first. The colour selector only refreshes the
 * selection and panel state and sends no code.
 */
package com.torbedor.iReader.ui.window;

import android.view.View;

import com.chaozh.iReaderFree.R;

public class WindowReadHighlight$2 implements View.OnClickListener {
    public final WindowReadHighlight window;

    public WindowReadHighlight$2(WindowReadHighlight highlight) {
        this.window = highlight;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        int i;
        if (id == R.id.tex_read_highlight_pan) {
            i = 0;
        } else if (id == R.id.highlight_color_selector) {
            WindowReadHighlight.updateColorSelection(this.window);
            WindowReadHighlight.updatePanelState(this.window);
            return;
        } else if (id == R.id.tex_read_highlight_orange) {
            WindowReadHighlight.setHighlightColor(this.window, -36352);
            WindowReadHighlight.updateColorSelection(this.window);
            i = 1;
        } else if (id == R.id.tex_read_highlight_green) {
            WindowReadHighlight.setHighlightColor(this.window, -11093194);
            WindowReadHighlight.updateColorSelection(this.window);
            i = 2;
        } else if (id == R.id.tex_read_highlight_blue) {
            WindowReadHighlight.setHighlightColor(this.window, -12408335);
            WindowReadHighlight.updateColorSelection(this.window);
            i = 3;
        } else if (id == R.id.tex_read_highlight_purple) {
            WindowReadHighlight.setHighlightColor(this.window, -6004769);
            WindowReadHighlight.updateColorSelection(this.window);
            i = 4;
        } else if (id == R.id.tex_read_highlight_line_clear) {
            if (WindowReadHighlight.isDeleteMode(this.window)) {
                i = 5;
            } else if (WindowReadHighlight.isLineMode(this.window)) {
                i = 11;
            } else {
                switch (WindowReadHighlight.getHighlightColor(this.window)) {
                    case -12408335:
                        i = 3;
                        break;
                    case -11093194:
                        i = 2;
                        break;
                    case -6004769:
                        i = 4;
                        break;
                    // Any colour not listed, including the orange value, maps to 1.
                    default:
                        i = 1;
                        break;
                }
            }
        } else if (id == R.id.tex_read_highlight_note) {
            i = 6;
        } else if (id == R.id.tex_read_highlight_copy) {
            i = 7;
        } else if (id == R.id.tex_read_highlight_err) {
            i = 8;
        } else {
            i = 0;
        }
        // The action listener is not null-checked, so it must be set before any click reaches
        // here.
        WindowReadHighlight.getActionListener(this.window).onClick(i);
    }
}
