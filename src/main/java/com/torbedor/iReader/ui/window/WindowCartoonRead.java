package com.torbedor.iReader.ui.window;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.View.box.Aliquot;
import com.torbedor.iReader.View.box.Line_SeekBar;
import com.torbedor.iReader.View.box.listener.ListenerSeek;
import com.torbedor.iReader.ui.extension.pop.item.MenuItem;

import java.util.List;

/**
 * The comic reader's bottom menu: a page slider over the chapter (page n at n * 100), the
 * previous / next chapter buttons and "back to the saved position" (tags "Pre", "Next", "Reset"),
 * a tip with the chapter name and page while dragging, and a row of menu entries (catalogue,
 * night mode, brightness, danmaku) handed to an {@link IWindowMenu}.
 */
public class WindowCartoonRead extends WindowBase {

    private ListenerSeek mListenerSeek;
    private View.OnClickListener mListenerClick;
    private IWindowMenu mWindowMenu;
    private List<MenuItem> mMenuItems;
    private int mPageCount;
    private int mPageIndex;

    private View mRemindView;
    private TextView mChapNameView;
    private TextView mPagePercentView;
    private View mResetButton;
    private boolean mResetEnabled;

    public WindowCartoonRead(Context context) {
        super(context);
    }

    /** Pages of the chapter being read and the page in view (1-based). */
    public void init(int pageCount, int pageIndex, List<MenuItem> menuItems) {
        mPageCount = Math.max(1, pageCount);
        mPageIndex = Math.max(1, Math.min(pageIndex, mPageCount));
        mMenuItems = menuItems;
    }

    public void setListenerSeek(ListenerSeek listener) {
        mListenerSeek = listener;
    }

    public void setListenerClick(View.OnClickListener listener) {
        mListenerClick = listener;
    }

    public void setIWindowMenu(IWindowMenu menu) {
        mWindowMenu = menu;
    }

    @Override
    public void build(int style) {
        super.build(style);
        enableAnimation();
        ViewGroup root = (ViewGroup) mInflater.inflate(R.layout.pop_read_cartoon, null);
        mRemindView = root.findViewById(R.id.cartoon_read_remind);
        mChapNameView = (TextView) root.findViewById(R.id.cartoon_read_chap_name);
        mPagePercentView = (TextView) root.findViewById(R.id.cartoon_read_page_percent);
        mRemindView.setVisibility(GONE);

        Line_SeekBar seekBar = (Line_SeekBar) root.findViewById(R.id.cartoon_read_seek);
        Aliquot left = new Aliquot(0, 0, 1);
        left.mAliquotValue = -100;
        Aliquot right = new Aliquot(0, 0, 0);
        right.mAliquotValue = 100;
        seekBar.init(mPageCount * 100, 0, mPageIndex * 100, left, right, false);
        seekBar.setListenerSeek(mListenerSeek);

        bindButton(root, R.id.cartoon_read_pre, "Pre");
        bindButton(root, R.id.cartoon_read_next, "Next");
        mResetButton = bindButton(root, R.id.cartoon_read_reset, "Reset");
        mResetButton.setEnabled(mResetEnabled);

        ViewGroup menuRow = (ViewGroup) root.findViewById(R.id.cartoon_read_menu);
        if (mMenuItems != null) {
            for (final MenuItem item : mMenuItems) {
                View itemView = mInflater.inflate(R.layout.cartoon_read_menu_item, menuRow, false);
                ((ImageView) itemView.findViewById(R.id.menu_item_icon)).setImageResource(item.mImageId);
                ((TextView) itemView.findViewById(R.id.menu_item_name)).setText(item.mName);
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mWindowMenu != null) {
                            mWindowMenu.onClickItem(item, v);
                        }
                    }
                });
                menuRow.addView(itemView);
            }
        }
        addButtom(root);
    }

    private View bindButton(ViewGroup root, int id, String tag) {
        View view = root.findViewById(id);
        view.setTag(tag);
        view.setOnClickListener(mListenerClick);
        return view;
    }

    /** Shows or hides the chapter/page tip above the slider (a View visibility constant). */
    public void setRemindVisible(int visibility) {
        if (mRemindView != null) {
            mRemindView.setVisibility(visibility);
        }
    }

    public void setChapName(String name) {
        if (mChapNameView != null) {
            mChapNameView.setText(name);
        }
    }

    /** The page of the chapter the slider stands on, as "page/pages". */
    public void setPagePercent(int page, int max) {
        if (mPagePercentView != null) {
            mPagePercentView.setText(page + "/" + max);
        }
    }

    /** "Back to the saved position" is enabled only away from it. */
    public void setResetButtonStatus(boolean enabled) {
        mResetEnabled = enabled;
        if (mResetButton != null) {
            mResetButton.setEnabled(enabled);
        }
    }
}
