package com.torbedor.iReader.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookLibrary.model.Channel;
import com.torbedor.iReader.bookLibrary.model.ChannelManager;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.adapter.ChannelGridAdapter;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;
import com.torbedor.iReader.ui.view.booklibrary.DraggableGridView;
import com.torbedor.iReader.ui.view.widget.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.Map;

/**
 * The book store's channel manager (opened from the store's "more channels" button): the user's
 * channels in a grid that can be reordered by dragging, and the other channels below. In edit
 * mode a tap on one of the user's channels moves it down; a tap on another channel moves it up.
 * Outside edit mode a tap on one of the user's channels selects it and closes the page. Closing
 * saves the lists to {@link ChannelManager} and answers RESULT_OK, so the store shows them.
 *
 * Arguments: "currSelectedKey" (id of the store's current channel) and "original_channels" (the
 * store's channel list, used when the saved lists are not there).
 */
public class ChannelManagerFragment extends BaseFragment {

    public static final int RESULT_OK = -1;
    private static final int COLUMNS = 4;

    private TitleBar mTitleBar;
    private RelativeLayout mContentLayout;
    private LinearLayout mTopView;
    private LinearLayout mBottomView;
    private DraggableGridView mGridView;
    private GridView mMoreGridView;
    private TextView mEditButton;
    private ChannelGridAdapter mSelectedAdapter;
    private ChannelGridAdapter mUnselectedAdapter;
    private String mSelectedKey;
    private boolean mAnimating;
    private boolean mDragging;
    private boolean mMoving;
    private boolean mChanged;
    private int mTopHeight;

    // ---- accessors of the listener classes ------------------------------------------------------

    public static View getBottomView(ChannelManagerFragment fragment) {
        return fragment.mBottomView;
    }

    public static View getTopView(ChannelManagerFragment fragment) {
        return fragment.mTopView;
    }

    public static View getContentLayout(ChannelManagerFragment fragment) {
        return fragment.mContentLayout;
    }

    public static TitleBar getTitleBar(ChannelManagerFragment fragment) {
        return fragment.mTitleBar;
    }

    public static DraggableGridView getGridView(ChannelManagerFragment fragment) {
        return fragment.mGridView;
    }

    public static ChannelGridAdapter getSelectedAdapter(ChannelManagerFragment fragment) {
        return fragment.mSelectedAdapter;
    }

    public static ChannelGridAdapter getUnselectedAdapter(ChannelManagerFragment fragment) {
        return fragment.mUnselectedAdapter;
    }

    /** Edit mode can't be switched while channels move, are dragged or fly between the grids. */
    public static boolean isEditLocked(ChannelManagerFragment fragment) {
        return fragment.mAnimating || fragment.mDragging || fragment.mMoving;
    }

    public static void setAnimating(ChannelManagerFragment fragment, boolean animating) {
        fragment.mAnimating = animating;
    }

    public static void setDragging(ChannelManagerFragment fragment, boolean dragging) {
        fragment.mDragging = dragging;
    }

    /** A finished move changed the order, so it is saved on close. */
    public static void setMoving(ChannelManagerFragment fragment, boolean moving) {
        fragment.mMoving = moving;
        if (!moving) {
            fragment.mChanged = true;
        }
    }

    /** Newer systems draw the sliding section in a hardware layer instead of redrawing it. */
    public static boolean useHardwareLayer(ChannelManagerFragment fragment) {
        return Build.VERSION.SDK_INT >= 18;
    }

    // ---- page -----------------------------------------------------------------------------------

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        Bundle args = getArguments();
        mSelectedKey = args == null ? null : args.getString("currSelectedKey");
        loadChannels(args);

        RelativeLayout root = new RelativeLayout(context);
        root.setBackgroundColor(0xFFFFFFFF);

        mTitleBar = new TitleBar(context);
        mTitleBar.setId(R.id.public_title);
        mTitleBar.setTitle(APP.getString(R.string.channel_manage));
        mTitleBar.setImmersive(getIsImmersive());
        mTitleBar.setNavigationIconDefault();
        mTitleBar.setNavigationOnClickListener(new ChannelManagerActionClickListener(this));
        root.addView(mTitleBar, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mContentLayout = new RelativeLayout(context);
        root.addView(mContentLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        int pad = Util.dipToPixel(context, 16);
        mTopView = new LinearLayout(context);
        mTopView.setOrientation(LinearLayout.VERTICAL);
        mTopView.setPadding(pad, 0, pad, 0);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.addView(newHeaderText(context, R.string.channel_mine),
                new LinearLayout.LayoutParams(0, Util.dipToPixel(context, 44), 1));
        mEditButton = newHeaderText(context, R.string.edit_channel);
        mEditButton.setTextColor(0xFFE8554D);
        mEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ChannelManagerEditClickListener(ChannelManagerFragment.this).onClick(v);
                updateEditButton();
            }
        });
        header.addView(mEditButton);
        mTopView.addView(header);

        mGridView = new DraggableGridView(context);
        setupGrid(mGridView);
        mGridView.setAdapter(mSelectedAdapter);
        mGridView.setOnItemMoveListener(new ChannelManagerMoveListener(this));
        mGridView.setOnDragStateListener(new ChannelManagerDragListener(this));
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onSelectedChannelClick(view, position);
            }
        });
        mTopView.addView(mGridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mContentLayout.addView(mTopView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mBottomView = new LinearLayout(context);
        mBottomView.setOrientation(LinearLayout.VERTICAL);
        mBottomView.setPadding(pad, 0, pad, 0);
        mBottomView.addView(newHeaderText(context, R.string.channel_add_more),
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Util.dipToPixel(context, 44)));
        mMoreGridView = new GridView(context);
        setupGrid(mMoreGridView);
        mMoreGridView.setAdapter(mUnselectedAdapter);
        mMoreGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                moveChannel(view, false, position, mUnselectedAdapter.getChannel(position));
            }
        });
        mBottomView.addView(mMoreGridView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        mContentLayout.addView(mBottomView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mTitleBar.post(new ChannelManagerLayoutRunnable(this));
        mTopView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onTopHeightChanged();
            }
        });
        return root;
    }

    private void setupGrid(GridView grid) {
        grid.setNumColumns(COLUMNS);
        grid.setVerticalSpacing(Util.dipToPixel(grid.getContext(), 10));
        grid.setHorizontalSpacing(Util.dipToPixel(grid.getContext(), 10));
        grid.setSelector(android.R.color.transparent);
        grid.setVerticalScrollBarEnabled(false);
    }

    private TextView newHeaderText(Context context, int textRes) {
        TextView text = new TextView(context);
        text.setText(textRes);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setTextColor(0xFF333333);
        return text;
    }

    private void updateEditButton() {
        mEditButton.setText(mGridView.isEditMode() ? R.string.comic_finish : R.string.edit_channel);
    }

    /** The saved lists, else the store's list as the user's channels and nothing more. */
    private void loadChannels(Bundle args) {
        ArrayList<Channel> mine = null;
        ArrayList<Channel> more = null;
        Map<String, ArrayList<Channel>> lists = ChannelManager.getInstance().getChannelLists();
        if (lists != null) {
            mine = lists.get(ChannelManager.myChannelKey);
            more = lists.get(ChannelManager.moreChannelKey);
        }
        if (mine == null && args != null) {
            mine = args.getParcelableArrayList("original_channels");
        }
        mSelectedAdapter = new ChannelGridAdapter(mine == null ? new ArrayList<Channel>() : new ArrayList<Channel>(mine));
        mUnselectedAdapter = new ChannelGridAdapter(more == null ? new ArrayList<Channel>() : new ArrayList<Channel>(more));
    }

    private void onSelectedChannelClick(View view, int position) {
        Channel channel = mSelectedAdapter.getChannel(position);
        if (channel == null || isEditLocked(this)) {
            return;
        }
        if (mGridView.isEditMode()) {
            if (channel.isEditable) {
                moveChannel(view, true, position, channel);
            }
            return;
        }
        ChannelManager.getInstance().currentChannelId = channel.id;
        mSelectedKey = channel.id;
        onCloseClick();
    }

    /**
     * Fades the tapped channel out; when the fade ends it changes grids (toSelected: it leaves
     * the user's channels).
     */
    private void moveChannel(View view, boolean toSelected, int position, Channel channel) {
        if (channel == null || isEditLocked(this)) {
            return;
        }
        mChanged = true;
        ObjectAnimator fade = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        fade.setDuration(200);
        fade.addListener(new ChannelManagerEditAnimatorListener(this, toSelected, position, channel));
        fade.start();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setAlpha(1f);
            }
        }, 400);
    }

    /** The user's grid grew or shrank: the lower section slides to its new place. */
    private void onTopHeightChanged() {
        int height = mTopView.getHeight();
        if (height == mTopHeight) {
            return;
        }
        boolean expanded = height > mTopHeight;
        int old = mTopHeight;
        mTopHeight = height;
        if (old == 0) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mBottomView.getLayoutParams();
            lp.topMargin = height;
            mBottomView.setLayoutParams(lp);
            return;
        }
        ObjectAnimator slide = ObjectAnimator.ofFloat(mBottomView, "translationY", 0f, height - old);
        slide.setDuration(200);
        slide.addUpdateListener(new ChannelAnimationUpdateListener(this, mBottomView, mMoreGridView, expanded));
        slide.addListener(new ChannelAnimatorListener(this, expanded));
        slide.start();
    }

    /** Saves what changed, answers RESULT_OK and closes. */
    public void onCloseClick() {
        if (mChanged) {
            ChannelManager.getInstance().updateChannels(new ArrayList<Channel>(mSelectedAdapter.channels),
                    new ArrayList<Channel>(mUnselectedAdapter.channels));
        }
        if (mSelectedKey != null) {
            ChannelManager.getInstance().currentChannelId = mSelectedKey;
        }
        setResult(RESULT_OK);
        finish();
    }

    /** Back leaves edit mode first, then closes like the close button. */
    @Override
    public boolean onBackPress() {
        if (mGridView != null && mGridView.isEditMode() && !isEditLocked(this)) {
            mGridView.setEditMode(false);
            updateEditButton();
            return true;
        }
        onCloseClick();
        return true;
    }
}
