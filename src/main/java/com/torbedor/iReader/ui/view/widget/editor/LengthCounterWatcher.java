/*
 * After each text change, updates the editor's publish button and length counter; the
 * before-change and on-change callbacks do nothing. The counter compares the edit text's formatted
 * length with the view's maximum. For entry type 1 it always shows 'length/max'. For other types
 * it appears only near or past the limit, and a MinHeightUpdater may then be posted so the edit
 * text is tall enough for the counter and the emoticon switch.
 */
package com.torbedor.iReader.ui.view.widget.editor;

import android.text.Editable;
import android.view.View;

public class LengthCounterWatcher implements ZyEditText.TextChangeListener {

    public final ZyEditorView view;

    public LengthCounterWatcher(ZyEditorView v) {
        view = v;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (ZyEditorView.getPublishView(view) != null) {
            // 设置发布按钮是否可用
            if (s.toString().trim().length() == 0) {
                ZyEditorView.getPublishView(view).setEnabled(false);
            } else {
                ZyEditorView.getPublishView(view).setEnabled(true);
            }
        }
        if (ZyEditorView.getCountView(view) != null) {
            final int lengthFormated = ZyEditorView.getEditText(view).getLengthFormated();
            // 入口类型为 1 时显示总体字数
            if (1 == ZyEditorView.getEditorFrom(view)) {
                // Example: a length of 120 with a maximum of 100 shows '120/100' in the over-limit
                // colour.
                String sign = lengthFormated + "/" + ZyEditorView.getMaxLength(view);

                ZyEditorView.getCountView(view).setText(sign);
                // 如果超过，使用提醒颜色
                if (lengthFormated > ZyEditorView.getMaxLength(view)) {
                    ZyEditorView.getCountView(view).setTextColor(ZyEditorView.getOverLimitColor(view));
                } else {
                    ZyEditorView.getCountView(view).setTextColor(ZyEditorView.getNormalColor(view));
                }
            } else {
                // 当剩余容量不超过 10，则提示用户
                int residue = ZyEditorView.getMaxLength(view) - lengthFormated;
                if (residue < 11 && residue >= 0) {
                    ZyEditorView.getCountView(view).setVisibility(View.VISIBLE);
                    ZyEditorView.getCountView(view).setText(String.valueOf(residue));
                    ZyEditorView.getCountView(view).setTextColor(ZyEditorView.getNormalColor(view));
                } else if (residue < 0) {
                    ZyEditorView.getCountView(view).setVisibility(View.VISIBLE);
                    ZyEditorView.getCountView(view).setText(residue >= -99 ? String.valueOf(residue) : "-99+");
                    ZyEditorView.getCountView(view).setTextColor(ZyEditorView.getOverLimitColor(view));
                } else {
                    ZyEditorView.getCountView(view).setVisibility(View.GONE);
                }

                // 如果计数显示在 editText 上，需要在编辑区域重新测量
                if (ZyEditorView.getCountView(view).getVisibility() == View.VISIBLE) {
                    // 若计数文字还未渲染，需要手动设置一次
                    if (ZyEditorView.getCountView(view).getHeight() == 0) {
                        // A zero height means the counter is not laid out yet, so the size check
                        // is posted to run after layout.
                        view.post(new MinHeightUpdater(this));
                    } else if (ZyEditorView.getEditText(view).getHeight() < ZyEditorView.getCountView(view).getHeight()
                            + ZyEditorView.getSwitchEmotView(view).getHeight()) {
                        view.post(new MinHeightUpdater(this));
                    }
                }
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
