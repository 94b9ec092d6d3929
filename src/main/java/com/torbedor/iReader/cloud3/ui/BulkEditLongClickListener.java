/*
 * Enters bulk edit mode when a book item is long-pressed. The pressed item becomes the first
 * selection, paging is locked, and a top edit bar and a bottom navigation bar are built, added to
 * the root layout and slid in. The listeners created here take this instance as owner and reach
 * the fragment through it, and BottomBarAnimListener finishes the layout once the bottom bar's
 * animation ends. A bulk_edit click event records the pressed book and its tab.
 */
package com.torbedor.iReader.cloud3.ui;

import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cloud3.vo.CloudBookGroup;
import com.torbedor.iReader.tools.ThemeUtil;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.widget.BottomNavigationLayout;
import com.torbedor.iReader.widget.CloudTopEditLayout;

import unnamed.AnimationUtil2;

public class BulkEditLongClickListener implements View.OnLongClickListener {
    public final CloudFragment fragment;

    public BulkEditLongClickListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        // Earlier edit state is cleared before the adapter is checked; returning false while
        // already editing leaves the long press unconsumed.
        fragment.resetBulkEdit();
        final CloudBookAdapter2 adapter = fragment.getCloudAdapter();
        if (adapter.editing) {
            return false;
        }
        adapter.editing = true;
        // The item view's tag has to hold its CloudBookGroup. The counters start from this one
        // book, and it counts toward the in-shelf total only when it is already on the shelf.
        final CloudBookGroup info = (CloudBookGroup) v.getTag();

        //标记书籍为当前选择的状态
        info.mSelect = true;
        adapter.selectedCount++;
        adapter.selectedInShelfCount += info.mIsInBookShelf ? 1 : 0;
        adapter.notifyDataSetChanged();

        fragment.getPager().setCanScroll(false);
        fragment.setTopEditLayout(new CloudTopEditLayout(fragment.getActivity()));
        fragment.getTopEditLayout().setActionListener(new BulkEditActionListener(this, adapter));
        fragment.getTopEditLayout().setBackgroundDrawable(ThemeUtil.getTitleBarBackground());
        // In immersive mode the top bar is pushed below the status bar and shortened by the same
        // amount, so its bottom edge stays at the content view's height.
        int topEditMargin = 0;
        if (fragment.getIsImmersive()) {
            topEditMargin = Util.getStatusBarHeight();
        }
        final RelativeLayout.LayoutParams topEditLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                fragment.getContentView().getHeight() - topEditMargin);
        topEditLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topEditLp.topMargin = topEditMargin;
        fragment.getRootLayout().addView(fragment.getTopEditLayout(), topEditLp);
        final RelativeLayout.LayoutParams bottomLp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                fragment.getResources().getDimensionPixelSize(R.dimen.bottom_navigation_bar_height));
        bottomLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        fragment.setBottomNavLayout(new BottomNavigationLayout(fragment.getActivity()));
        fragment.getBottomNavLayout().getSelectButton().setVisibility(View.INVISIBLE);
        // Tab 1 hides the delete button, and tabs 2 and 3 remove the add button and pin delete to
        // the right edge; the select button is hidden on every tab.
        if (fragment.getCurrentTab() == 1) {
            fragment.getBottomNavLayout().getDeleteButton().setVisibility(View.INVISIBLE);
        } else if ((fragment.getCurrentTab() == 2)
                || (fragment.getCurrentTab() == 3)) {
            fragment.getBottomNavLayout().getAddButton().setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) fragment.getBottomNavLayout().getDeleteButton().getLayoutParams())
                    .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        fragment.getRootLayout().addView(fragment.getBottomNavLayout(), bottomLp);

        // Both bars fade in over 200 ms. The top one slides down from one content height above,
        // and the bottom one slides up from its own height below.
        AnimationUtil2.fadeTranslateAnimatorSet(fragment.getTopEditLayout(), 0, 1.0f,
                0 - fragment.getContentView().getHeight(), 0, 200, null);
        AnimationUtil2.fadeTranslateAnimatorSet(fragment.getBottomNavLayout(), 0, 1.0f,
                bottomLp.height, 0,
                200, new BottomBarAnimListener(this));

        fragment.getBottomNavLayout().setButtonClickListener(new BulkEditBarClickListener(this, adapter));
        // The shadow view is only created here; BottomBarPaddingRunnable attaches it once the
        // bottom bar's animation ends.
        fragment.setShadowView(new View(fragment.getActivity()));
        fragment.getShadowView().setBackgroundDrawable(APP.getResources().getDrawable(R.drawable.local_book_bottom_layer));
        adapter.notifySelectionChanged();

        ArrayMap<String, String> param = new ArrayMap<String, String>();
        param.put("page_type", "my_book");
        param.put("page_name", "我的书籍");
        param.put("page_key", "");
        param.put("cli_res_type", "bulk_edit");
        param.put("cli_res_name", info.getBookName());
        param.put("cli_res_id", info.getBookId());
        // The position comes from the cloud_item_position tag key; String.valueOf gives "null" if
        // that tag is unset.
        param.put("cli_res_pos", String.valueOf(v.getTag(R.id.cloud_item_position)));
        param.put("block_type", "tab");
        param.put("block_name", fragment.getPagerAdapter().getPageTitle(fragment.getCurrentTab()).toString());
        param.put("block_id", "");
        param.put("block_pos", String.valueOf(fragment.getCurrentTab() + 1));
        BEvent.clickEvent(param, true, null);

        return true;
    }

}
