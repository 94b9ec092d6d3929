package com.torbedor.iReader.ui.view.widget.dialog;

/**
 * Receives the footer events of the reader's dialogs. The ids used by every caller: 11 the
 * positive (right) button, 12 the negative (left) button, 13 a third button, 1 the dialog closed
 * without a button (back key, outside touch). obj carries the dialog's extra data or null.
 */
public interface IDefaultFooterListener {

    void onEvent(int id, Object obj);
}
