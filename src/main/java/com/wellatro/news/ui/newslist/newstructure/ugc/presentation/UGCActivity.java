/*
 * Shows the user's published joke cards in a list and lets them select and delete cards in an edit
 * mode. onCreate injects the presenter and adapter. The presenter then drives the screen through
 * the UgcJokeListView callbacks: showUGCList fills the list or shows the empty view, showEdit and
 * showCancel leave and enter edit mode, and the delete callbacks report results. Edit state lives
 * on the card objects, so the activity changes their flags and asks the adapter to rebind. A
 * scroll listener asks the presenter for more cards near the end of the list.
 */
package com.wellatro.news.ui.newslist.newstructure.ugc.presentation;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.UgcJokeCard;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ColorParser2;
import unnamed.ComponentHolder;
import unnamed.ImagePauseScrollListener;
import unnamed.RefreshDataHolder;
import unnamed.ResourceUtil;
import unnamed.ThemeManager;
import unnamed.ToastUtil;
import unnamed.UgcJokeListView;

/**
 * UGC管理页面
 */
public class UGCActivity extends HipuBaseAppCompatActivity implements UgcJokeListView {

    public RecyclerView recyclerView;
    public UGCAdapter adapter;
    public UGCPresenter presenter;

    public List<UgcJokeCard> jokeCardList;

    public LinearLayout emptyView;
    public TextView emptyTextView;
    public YdLinearLayout bottomButtonLayout;
    // 删除按钮图标
    public ImageView deleteIcon;
    // 删除按钮字体
    public TextView deleteText;

    @Override
    public void onBack(View v) {
        finish();
    }

    @Override
    public void onBackPressed() {
        // In edit mode, back only leaves edit mode, and a second press closes the screen.
        if (presenter.isEditing()) {
            presenter.toggleEditMode();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // Detaching the adapter makes RecyclerView call the adapter's onDetachedFromRecyclerView,
        // which releases the multi-picture holders.
        recyclerView.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Channel channel = new Channel();
        Intent intent = getIntent();
        channel.id = intent.getStringExtra("channelid");
        channel.fromId = intent.getStringExtra("from_id");
        RefreshDataHolder dataHolder = new RefreshDataHolder(this, channel);
        // Injection fills presenter and adapter, which every following line uses, so it has to
        // come first.
        ComponentHolder.getInstance().getComponent26(dataHolder).inject(this);
        getLifecycle().addObserver(presenter);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ugc);
        presenter.setView(this);
        presenter.initView();
        presenter.create();
        // showUGCList, showEdit and showCancel all work on this list, so it must exist before the
        // presenter delivers any data.
        jokeCardList = new ArrayList<>();
        // recyclerView is only assigned in initView, so the views must be set up by this point.
        recyclerView.setAdapter(adapter);
        presenter.showLoading();
    }

    @Override
    public void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.ugc_recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // scrollListener comes from a field initializer, so it already exists here and is passed
        // in as the inner listener.
        recyclerView.setOnScrollListener(new ImagePauseScrollListener(false, true, scrollListener));
        bottomButtonLayout = (YdLinearLayout) findViewById(R.id.bottom_button);
        bottomButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirmation dialog only appears when at least one editable card is
                // selected, and otherwise the tap does nothing.
                if (getLocalListState()) {
                    SimpleDialog.Builder builder = new SimpleDialog.Builder();
                    builder.setMessage(getResources().getString(R.string.is_need_delete));
                    builder.setLeftText(getResources().getString(R.string.payfee_exit_dlg_ok));
                    builder.setRightText(getResources().getString(R.string.payfee_exit_dlg_cancel));
                    builder.setListener(new SimpleDialog.ButtonClickListener() {
                        @Override
                        public void onLeftClick(Dialog dialog) {
                            presenter.deleteSelected();
                            dialog.dismiss();
                        }

                        @Override
                        public void onRightClick(Dialog dialog) {
                            dialog.dismiss();
                        }
                    }).build(UGCActivity.this).show();
                }
            }
        });

        emptyView = (LinearLayout) findViewById(R.id.ugc_empty_view);
        emptyTextView = (TextView) findViewById(R.id.textView4);
        deleteIcon = findViewById(R.id.delete_icon_bottom);
        deleteText = findViewById(R.id.delete_text_bottom);

        setToolbarTitleText(getString(R.string.ugc_published));
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.updateData();
    }

    @Override
    public void onRightButtonClicked(View rightButton) {
        presenter.toggleEditMode();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void showUGCList(List<UgcJokeCard> entities) {
        // The list keeps the same card objects that go to the adapter, so flags changed here later
        // show up when the adapter rebinds. The manage button is only offered when there are cards
        // to manage.
        jokeCardList.clear();
        jokeCardList.addAll(entities);
        adapter.setJokeCards(entities);
        if (!entities.isEmpty()) {
            setToolbarRightButtonText(getString(R.string.manager_ugc));
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            setToolbarRightButtonText("");

            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showEdit() {
        // Leaves edit mode: it hides the delete bar, clears the editable and selected flags on
        // every card, and rebinds all rows.
        setToolbarRightButtonText(getString(R.string.ugc_manager));
        bottomButtonLayout.setVisibility(View.GONE);
        for (JokeCard card : jokeCardList) {
            card.setEditAble(false);
            card.setSelected(false);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCancel() {
        // Enters edit mode: it shows the delete bar and marks every card editable, starting with
        // none selected.
        setToolbarRightButtonText(getString(R.string.cancel_manager));
        bottomButtonLayout.setVisibility(View.VISIBLE);

        for (JokeCard card : jokeCardList) {
            card.setEditAble(true);
            card.setSelected(false);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void showNono() {
        setToolbarRightButtonText("");
        // Shows the empty state with the standard text and no toolbar button. showError differs:
        // it shows the given message and leaves the toolbar unchanged.
        emptyTextView.setText(ResourceUtil.getString(R.string.ugc_empty_txt));
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showError(String msg) {
        emptyTextView.setText(msg);
        emptyView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public List<UgcJokeCard> getJokeCardList() {
        return jokeCardList;
    }

    /**
     * 是否存在已选中的可编辑条目
     */
    @Override
    public boolean getLocalListState() {
        // A null or empty list gives false. A card counts only when it is both editable and
        // selected.
        if (jokeCardList != null && !jokeCardList.isEmpty()) {
            for (JokeCard card : jokeCardList) {
                if (card.isEditAble() && card.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void showButtomCanDelete() {
        // The tinted icon and theme text colour mark the delete bar as active.
        // showButtomCannotDelete restores the plain icon and a fixed colour.
        deleteIcon.setImageDrawable(getDeleteDrawable());
        deleteText.setTextColor(ThemeManager.getInstance().getThemeTextColor());
    }

    @Override
    public void showButtomCannotDelete() {
        deleteIcon.setImageDrawable(getResources().getDrawable(R.drawable.joke_delete));
        deleteText.setTextColor(Color.parseColor("#999999"));
    }

    @Override
    public void onUGCDeleteSuccess() {
        ToastUtil.showToastIfNotEmpty(getString(R.string.delete_success), false);
        // After a successful delete, the presenter's edit mode is toggled the same way as when the
        // manage button is pressed.
        presenter.toggleEditMode();
    }

    @Override
    public void onUGCDeleteFail() {
        ToastUtil.showToastIfNotEmpty(getString(R.string.delete_fail), false);
    }

    public Drawable getDeleteDrawable() {
        return ColorParser2.tintDrawable(R.drawable.c_delete_h, ThemeManager.getInstance().getThemeIconColor());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    public final ImagePauseScrollListener scrollListener = new ImagePauseScrollListener(false, true) {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            RecyclerView.LayoutManager layoutManager = UGCActivity.this.recyclerView.getLayoutManager();
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int firstVisibleItem = 0;
            // With any other layout manager, firstVisibleItem stays 0 and fails the
            // firstVisibleItem > 2 test below, so no further page is ever requested.
            if (layoutManager instanceof LinearLayoutManager) {
                firstVisibleItem = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
            }
            // Loads more when the last visible row is within two of the end, the list has scrolled
            // past its first three rows, fewer than 30 rows are visible, and hasMore is true.
            // Example: with 20 items, first visible 15 and 5 visible, the tests give 20 > 18, 15 >
            // 2 and 5 < 30, so loadJokeList runs. With first visible 2 it does not.
            if ((firstVisibleItem + visibleItemCount > totalItemCount - 2 && firstVisibleItem > 2 && visibleItemCount < 30)
                    && presenter.hasMore()) {
                presenter.loadJokeList();
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
        }
    };
}
