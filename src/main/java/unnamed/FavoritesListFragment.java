/*
 * Shows the user's favorites in a RecyclerView in one of two modes, chosen by the "forSearch"
 * argument: a list mode with edit, remove, search and login controls, and a search mode with a
 * query box, category shortcuts and tag chips. The host must call setPresenter and setDataModel
 * before the view is created, because onViewCreated builds the action handler and adapter from
 * them and then calls presenter.start(). The presenter drives the screen back through the
 * FavoriteView callbacks, pushing data and toggling the loading, edit and error states. Tag-editor
 * results come back through onActivityResult and are forwarded to the presenter. The EventBus
 * subscription and the night-mode receiver are set up with the view and released in onDestroyView.
 */
package unnamed;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.favorite.content.Tag;
import com.wellatro.news.favorite.perspectives.favoritesList.FavoritesByGroupActivity;
import com.wellatro.news.favorite.perspectives.searchFavorites.SearchFavoritesActivity;
import com.wellatro.news.favorite.perspectives.tagsEdit.TagsEditActivity;
import com.wellatro.news.favorite.utils.TagsFlowLayout;
import com.wellatro.nightmode.widget.YdCheckedTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FavoritesListFragment extends Fragment implements FavoriteView {
    public View categoryTagView;
    public TextView removeTextView;
    public View contentView;
    public View operationView;
    /**
     * Used by both showTags and renameTag, and onActivityResult ignores any other request code;
     * renameTag starts through the activity, so its result reaches the host activity's
     * onActivityResult and not this fragment's.
     */
    private static final int REQUEST_CODE_EDIT_TAGS = 1;

    public RecyclerView recyclerView;
    public FavoritesAdapter adapter;
    public FavoritesDividerDecoration itemDecoration;
    /**
     * Declared as FavoriteEditActions, but onResume and renameTag cast it to
     * FavoriteListPresenter, so setPresenter must receive that class or those paths throw
     * ClassCastException.
     */
    public FavoriteEditActions presenter;
    /**
     * Built in onViewCreated from the presenter and this view; every click listener routes through
     * it.
     */
    public FavoritePresenter actionHandler;

    public View loadingView;
    public View dataView;
    public View emptyView;
    public View errorView;
    public View operationLoginView;
    public View emptyLoginView;

    public TextView editTextView;
    /**
     * Injected through setDataModel; onViewCreated (isAvailable), appendFavorites and the search
     * code dereference it, so it must be set before the view is created.
     */
    public PageStateHelper dataModel;
    public View searchView;

    /**
     * Starts at 0, so the first isIntervalElapsed call after creation returns true.
     */
    public long lastClickTime;
    public boolean forSearch;
    public EditText searchEditText;
    public TagsFlowLayout tagsContainer;
    public List<Tag> tags;
    public View myTagsLabelView;
    public View searchResultView;
    public View longClickTipView;
    public View searchResultEmptyView;
    public View articleView;
    public View videoView;
    public View audioView;
    public View galleryView;
    public View jokeView;
    public BroadcastReceiver receiver;
    public Handler handler;
    /**
     * Set on every onPause; before the first pause the delayed sync in onResume receives -100.
     */
    public long pauseTime = -100L;

    /**
     * Last list received by appendFavorites; setPageIndex filters it and showRecommendedTags hands
     * it to the search page.
     */
    public final ArrayList<Favorite> favorites = new ArrayList<>();
    /**
     * Written by onEventComming and consumed (then reset to "") in onResume.
     */
    public String pendingRemoveDocId;

    /**
     * Default and post-detach listener, so callers can invoke listener methods without checking
     * for a host.
     */
    public final FavoritesCountListener noopListener = new FavoritesCountListener() {
        @Override
        public void showCount(int selectedCount) {
        }

        @Override
        public void showTotalCount(int totalCount) {
        }

        @Override
        public void onEditStatusChanged(boolean editing) {
        }
    };

    public FavoritesCountListener listener = noopListener;
    /**
     * Once setEditMode(false) has run, later setEditMode calls stop touching the loading and
     * content views.
     */
    public boolean hasLoadedAll;

    public static FavoritesListFragment newInstance() {
        return new FavoritesListFragment();
    }

    /**
     * The "forSearch" argument is read back in onCreate, before any view is inflated.
     */
    public static FavoritesListFragment newSearchInstance() {
        FavoritesListFragment fragment = new FavoritesListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("forSearch", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Must run after recyclerView is assigned; each call adds another decoration, so onViewCreated
     * calls it once and night-mode changes go through updateDividers instead.
     */
    public final void initItemDecoration() {
        NightModePrefs prefs = NightModePrefs.getInstance();
        if (prefs.isNightMode()) {
            itemDecoration = new FavoritesDividerDecoration(getActivity(), R.drawable.favorite_list_divider_nt);
        } else {
            itemDecoration = new FavoritesDividerDecoration(getActivity(), R.drawable.favorite_list_divider);
        }
        recyclerView.addItemDecoration(itemDecoration);
    }

    // True at most once per 500 ms; always false in search mode.
    public final boolean isIntervalElapsed() {
        if (forSearch) {
            return false;
        }
        long currentClickTime = System.currentTimeMillis();
        long elapsedTime = currentClickTime - lastClickTime;
        lastClickTime = currentClickTime;
        return elapsedTime > 500;
    }

    /**
     * Swaps the drawable on the existing decoration instead of adding a new one, then forces the
     * RecyclerView to redraw its dividers; this relies on initItemDecoration having run.
     */
    public final void updateDividers() {
        NightModePrefs prefs = NightModePrefs.getInstance();
        if (prefs.isNightMode()) {
            itemDecoration.setDrawable(getActivity(), R.drawable.favorite_list_divider_nt);
        } else {
            itemDecoration.setDrawable(getActivity(), R.drawable.favorite_list_divider);
        }
        recyclerView.invalidateItemDecorations();
    }

    /**
     * Replaces the whole list instead of appending to it. The field and the adapter get separate
     * copies, so later changes to the adapter's list do not alter the favorites field. An empty
     * list shows the empty view in list mode and leaves edit mode in both modes.
     */
    @Override
    public void appendFavorites(List<Favorite> favoriteList) {
        if (listener == null) {
            return;
        }

        ArrayList<Favorite> newList = new ArrayList<>();
        newList.addAll(favoriteList);
        favorites.clear();
        favorites.addAll(favoriteList);
        adapter.setFavorites(newList);

        listener.showCount(newList.size());
        dataModel.setCount(favoriteList.size());

        // In search mode the long-click tip is shown only when there are no results.
        if (forSearch) {
            if (!favoriteList.isEmpty()) {
                longClickTipView.setVisibility(View.GONE);
            } else {
                longClickTipView.setVisibility(View.VISIBLE);
            }
        }

        if (favoriteList.isEmpty()) {
            if (!forSearch) {
                emptyView.setVisibility(View.VISIBLE);
                dataView.setVisibility(View.GONE);
            }
            presenter.setEditMode(false);
            listener.onEditStatusChanged(false);
        } else if (!forSearch) {
            emptyView.setVisibility(View.GONE);
            dataView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the adapter's entire list, not only the checked items; callers filter with
     * isSelected(). It is null before onViewCreated creates the adapter.
     */
    @Override
    public List<Favorite> getSelectedFavorites() {
        if (adapter != null) {
            return adapter.getFavorites();
        }
        return null;
    }

    @Override
    public boolean isAlive() {
        return isAdded();
    }

    /**
     * Works as a first-load toggle: true shows the loading view, and false reveals the content and
     * sets hasLoadedAll. After that, false does nothing and true only refreshes the click
     * timestamp. Search mode skips the view changes but still flips hasLoadedAll.
     */
    @Override
    public void setEditMode(boolean mode) {
        if (!hasLoadedAll) {
            dataModel.setLoading(mode);
            if (mode) {
                if (!forSearch) {
                    loadingView.setVisibility(View.VISIBLE);
                    contentView.setVisibility(View.GONE);
                }
            } else {
                if (!forSearch) {
                    loadingView.setVisibility(View.GONE);
                    contentView.setVisibility(View.VISIBLE);
                }
                hasLoadedAll = true;
            }
        } else if (mode) {
            // The result is discarded; refreshing lastClickTime here means a showEmptyState call
            // within the next 500 ms shows no toast.
            isIntervalElapsed();
        }
    }

    /**
     * The toast is shown at most once per 500 ms window through isIntervalElapsed, and never in
     * search mode.
     */
    @Override
    public void showEmptyState() {
        if (isIntervalElapsed()) {
            ToastUtil.showToastIfNotEmpty("已经加载所有的收藏", true);
        }
    }

    /**
     * true enters edit mode. It clears the selection flag on every item, disables both action
     * buttons and gives them their unselected icons, shows the operation bar and makes the search
     * entry unclickable. false only hides the bar and re-enables search. Any exception is logged,
     * and the steps after it are skipped.
     */
    @Override
    public void setLoading(boolean loading) {
        try {
            if (loading) {
                List<Favorite> selected = getSelectedFavorites();
                if (selected != null) {
                    for (Favorite favorite : selected) {
                        favorite.setSelected(false);
                    }
                }
                editTextView.setEnabled(false);
                removeTextView.setEnabled(false);
                Drawable addBg = ContextCompat.getDrawable(getContext(), R.drawable.c_add_tag);
                editTextView.setCompoundDrawablesWithIntrinsicBounds(addBg, null, null, null);
                Drawable deleteBg = ContextCompat.getDrawable(getContext(), R.drawable.joke_delete);
                removeTextView.setCompoundDrawablesWithIntrinsicBounds(deleteBg, null, null, null);
            }
            if (operationView != null) {
                if (loading) {
                    operationView.setVisibility(View.VISIBLE);
                } else {
                    operationView.setVisibility(View.GONE);
                }
            }
            // Rebinds every row so the checkboxes reflect the new edit state and the cleared
            // selections.
            adapter.notifyDataSetChanged();
            if (listener != null) {
                listener.onEditStatusChanged(loading);
            }
            searchView.setClickable(!loading);
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    /**
     * Applies the tag editor's result to the checked favorites. It exits early on another request
     * code, on a result other than RESULT_OK, or when both the add and remove lists are missing or
     * empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        List<Favorite> tagList;
        List<Tag> addList;
        if (requestCode != REQUEST_CODE_EDIT_TAGS) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Runs before the extras are checked, so even a result that changes no tags leaves edit
        // mode.
        presenter.setEditMode(false);

        List<Tag> addExtra = data.getParcelableArrayListExtra("f_a_t_l");
        List<Tag> removeList = data.getParcelableArrayListExtra("f_r_t_l");
        boolean addEmpty = addExtra == null || addExtra.isEmpty();
        boolean removeEmpty = removeList == null || removeList.isEmpty();
        if (addEmpty && removeEmpty) {
            return;
        }

        addList = new ArrayList<>();
        if (!addEmpty) {
            addList.addAll(addExtra);
        }
        tagList = new ArrayList<>();
        List<Favorite> selected = getSelectedFavorites();
        // Keeps only the checked items; the Favorite objects themselves, not copies, are what go
        // into tagList.
        for (Favorite favorite : selected) {
            if (favorite.isSelected()) {
                Favorite temp = new Favorite();
                temp.mFavoriteId = favorite.mFavoriteId;
                temp.mUserId = favorite.mUserId;
                temp.mSourceDocId = favorite.mSourceDocId;
                tagList.add(favorite);
            }
        }

        if (tagList.isEmpty()) {
            return;
        }

        // With one favorite both additions and removals are applied. The tag titles are joined
        // with ";", so titles A, B and C are logged as "A;B;C".
        if (tagList.size() == 1) {
            List<Tag> removeList2 = new ArrayList<>();
            if (!removeEmpty) {
                removeList2.addAll(removeList);
            }
            presenter.updateFavoriteTags(tagList.get(0), addList, removeList2);

            ContentValues actionValues = new ContentValues();
            if (!addList.isEmpty()) {
                String tags = addList.get(0).mTitle;
                for (int i = 0; i < addList.size() - 1; i++) {
                    tags = tags + ";" + addList.get(i + 1).mTitle;
                }
                actionValues.put("doc_id", tagList.get(0).mSourceDocId);
                actionValues.put("tag", tags);
                LogReporter.logCardAction(2201, 80, null, null, actionValues);
            }
            // The same ContentValues is reused, so it is emptied before the removal action is
            // built.
            actionValues.clear();
            if (!removeList2.isEmpty()) {
                String tags = removeList2.get(0).mTitle;
                for (int i = 0; i < removeList2.size() - 1; i++) {
                    tags = tags + ";" + removeList2.get(i + 1).mTitle;
                }
                actionValues.put("doc_id", tagList.get(0).mSourceDocId);
                actionValues.put("tag", tags);
                LogReporter.logCardAction(2202, 80, null, null, actionValues);
            }
        } else if (!addList.isEmpty()) {
            presenter.addTagsToFavorites(tagList, addList);

            ContentValues actionValues = new ContentValues();
            String tags = addList.get(0).mTitle;
            for (int i = 0; i < addList.size() - 1; i++) {
                tags = tags + ";" + addList.get(i + 1).mTitle;
            }
            String docIds = tagList.get(0).mSourceDocId;
            for (int i = 0; i < tagList.size() - 1; i++) {
                docIds = docIds + ";" + tagList.get(i + 1).mSourceDocId;
            }
            actionValues.put("doc_id", docIds);
            actionValues.put("tag", tags);
            LogReporter.logCardAction(2201, 80, null, null, actionValues);
        }
    }

    /**
     * Only a host activity that implements FavoritesCountListener receives counts; otherwise the
     * no-op listener stays in place.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof FavoritesCountListener) {
            listener = (FavoritesCountListener) context;
        }
    }

    /**
     * Reads the mode flag before onCreateView, which inflates a layout according to it. Search
     * mode writes a static highlight color on Favorite, which affects every Favorite in the
     * process.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            forSearch = bundle.getBoolean("forSearch", false);
        }
        if (forSearch) {
            Favorite.sTitleToBeColorful = getResources().getColor(R.color.content_text_hl);
        }
    }

    /**
     * The isRegistered guard matters because EventBus throws if the same subscriber registers
     * twice, and onCreateView can run again for a fragment whose view was recreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root;
        if (!forSearch) {
            root = inflater.inflate(R.layout.fragment_favorites_list, container, false);
        } else {
            root = inflater.inflate(R.layout.fragment_search_favorites, container, false);
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return root;
    }

    /**
     * Undoes both registrations made during view creation, the night-mode receiver and the
     * EventBus subscription.
     */
    @Override
    public void onDestroyView() {
        Context ctx = getContext();
        NightModeBroadcasts.unregisterNightModeReceiver(ctx, receiver);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Falls back to the no-op listener so that calls made after detaching do not reach the old
     * activity.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = noopListener;
    }

    /**
     * Only remembers the changed doc id; onResume removes the matching row later.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventComming(IBaseEvent event) {
        if (event instanceof FavoriteChangedEvent) {
            FavoriteChangedEvent evt = (FavoriteChangedEvent) event;
            pendingRemoveDocId = evt.docId;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        pauseTime = System.currentTimeMillis();
    }

    /**
     * Removes only the first row whose source doc id matches the pending id, working on a copy of
     * the adapter list that then replaces the adapter's data. The pending id is reset to "" so
     * TextUtils.isEmpty treats it as handled. The handler is created once on the main looper, and
     * each resume posts a sync 800 ms later that uses the last pause time.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(pendingRemoveDocId)) {
            ArrayList<Favorite> target = new ArrayList<>();
            target.addAll(adapter.getFavorites());
            int size = target.size();
            int removeIdx = 0;
            while (removeIdx < size) {
                Favorite fav = target.get(removeIdx);
                if (TextUtils.equals(fav.mSourceDocId, pendingRemoveDocId)) {
                    target.remove(removeIdx);
                    break;
                }
                removeIdx++;
            }
            adapter.setFavorites(target);
            pendingRemoveDocId = "";
        }
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FavoriteListPresenter presenter = (FavoriteListPresenter) FavoritesListFragment.this.presenter;
                presenter.syncFavoritesSince(pauseTime);
            }
        }, 800L);
    }

    /**
     * Order matters here. actionHandler needs the presenter, the adapter needs actionHandler and
     * dataModel, the decoration needs recyclerView, and presenter.start() runs last so any
     * callback it triggers finds the adapter and views assigned.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateDividers();
            }
        };
        NightModeBroadcasts.registerNightModeReceiver(context, receiver);
        actionHandler = new FavoritePresenter(presenter, this);
        if (!forSearch) {
            recyclerView = (RecyclerView) view.findViewById(R.id.favorites_list);
            editTextView = (TextView) view.findViewById(R.id.favorite_list_edit_text_view);
            removeTextView =(TextView) view.findViewById(R.id.favorite_list_remove_text_view);
            editTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionHandler.editTags();
                }
            });
            removeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionHandler.deleteSelected(FavoritesListFragment.this);
                }
            });

            loadingView = view.findViewById(R.id.favorite_list_loading_view);
            contentView = view.findViewById(R.id.favorite_list_content_view);
            View retry = view.findViewById(R.id.favorite_list_retry_button);
            retry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionHandler.playAll();
                }
            });
            errorView = view.findViewById(R.id.favorite_list_error_view);
            dataView = view.findViewById(R.id.favorite_list_data_view);
            emptyView = view.findViewById(R.id.favorite_list_empty_view);
            operationView = view.findViewById(R.id.favorite_list_operation_view);
            searchView = view.findViewById(R.id.favorite_list_search_view);

            // The search entry is shown only when the action handler reports the list as editable.
            if (actionHandler.isEditable()) {
                searchView.setVisibility(View.VISIBLE);
            } else {
                searchView.setVisibility(View.GONE);
            }
            searchView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionHandler.openSearch();
                }
            });

            operationLoginView = view.findViewById(R.id.favorite_list_operation_login_view);
            emptyLoginView = view.findViewById(R.id.favorite_list_empty_login_view);
            operationLoginView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionHandler.loginForFavorite(dataModel);
                }
            });
            emptyLoginView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionHandler.loginForFavorite(dataModel);
                }
            });
            // Shows the two login prompts according to whether dataModel reports itself available.
            setRefreshing(dataModel.isAvailable());
        } else {
            recyclerView = (RecyclerView) view.findViewById(R.id.search_favorite_recycler_view);
            categoryTagView = view.findViewById(R.id.search_favorite_category_and_tag_view);
            searchResultView = view.findViewById(R.id.search_favorite_search_result_view);
            searchEditText = (EditText) view.findViewById(R.id.search_favorite_search_edit_text);
            // Deleting characters inside afterTextChanged fires the watcher again, and the loop
            // trims until the display length is 50 or less. Non-empty text shows the result panel
            // and searches with the trimmed text, so input of only spaces shows the results panel
            // with an empty query.
            searchEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    while (TextLengthUtils.getDisplayLength(s) > 50) {
                        s.delete(s.length() - 1, s.length());
                    }
                    String text = "";
                    if (!TextUtils.isEmpty(s)) {
                        text = s.toString().trim();
                        searchResultView.setVisibility(View.VISIBLE);
                        categoryTagView.setVisibility(View.GONE);
                    } else {
                        searchResultView.setVisibility(View.GONE);
                        categoryTagView.setVisibility(View.VISIBLE);
                    }
                    onSearchQueryChanged(text);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }
            });

            articleView = view.findViewById(R.id.search_favorite_category_article_view);
            videoView = view.findViewById(R.id.search_favorite_category_video_view);
            audioView = view.findViewById(R.id.search_favorite_category_audio_view);
            galleryView = view.findViewById(R.id.search_favorite_category_gallery_view);
            jokeView = view.findViewById(R.id.search_favorite_category_joke_view);
            articleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionHandler.showNews();
                }
            });
            videoView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionHandler.showVideo();
                }
            });
            audioView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionHandler.showAudio();
                }
            });
            galleryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionHandler.showPictureGallery();
                }
            });
            jokeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actionHandler.showJoke();
                }
            });

            myTagsLabelView = view.findViewById(R.id.search_favorite_my_tags_label_view);
            tagsContainer = (TagsFlowLayout) view.findViewById(R.id.tagsContainer);
            longClickTipView = view.findViewById(R.id.search_favorite_long_click_tip_view);
            searchResultEmptyView = view.findViewById(R.id.search_favorite_search_result_empty_view);
            // Search mode calls selectAll on the presenter before the adapter exists.
            presenter.selectAll();
        }

        // Removes item animations, so notifyItemChanged and list replacements redraw rows without
        // animation.
        recyclerView.setItemAnimator(null);
        adapter = new FavoritesAdapter(actionHandler, dataModel);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        initItemDecoration();
        recyclerView.setAdapter(adapter);
        // Acts only on downward scrolls (dy > 0) in list mode. lastVisible actually holds the
        // first visible position: with first visible 12, 8 attached children and 20 items, 12 + 8
        // >= 20, so presenter.removeTag(null) is called.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy <= 0) {
                    return;
                }
                int visibleCount = layoutManager.getChildCount();
                int totalCount = layoutManager.getItemCount();
                int lastVisible = layoutManager.findFirstVisibleItemPosition();

                if (lastVisible + visibleCount >= totalCount && !forSearch) {
                    presenter.removeTag((String) null);
                }
            }
        });
        presenter.start();
    }

    /**
     * Toggles both login prompts together; those views exist only in list mode, so search mode
     * does nothing.
     */
    @Override
    public void setRefreshing(boolean loading) {
        if (!forSearch) {
            if (loading) {
                operationLoginView.setVisibility(View.VISIBLE);
                emptyLoginView.setVisibility(View.VISIBLE);
            } else {
                operationLoginView.setVisibility(View.GONE);
                emptyLoginView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * If dataModel.handleResult consumes the count, nothing changes here. Otherwise the error view
     * shows for any non-zero count and hides for zero.
     */
    @Override
    public void setSelectedCount(int count) {
        if (dataModel.handleResult(count)) {
            return;
        }
        if (count != 0) {
            errorView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the group screen with the favorites of one type. Index 1 maps to VIDEO, 2 to XIMA_FM,
     * 3 to GALLERY and 4 to JOKE; any other value, including 0, maps to NEWS. An empty favorites
     * field sends an empty list.
     */
    @Override
    public void setPageIndex(int pageIndex) {
        Intent intent = new Intent(getActivity(), FavoritesByGroupActivity.class);
        intent.putExtra("category", pageIndex);
        ArrayList<Favorite> filtered = new ArrayList<>();
        if (favorites != null && !favorites.isEmpty()) {
            Favorite.FavoriteType type = Favorite.FavoriteType.NEWS;
            switch (pageIndex) {
                case 1:
                    type = Favorite.FavoriteType.VIDEO;
                    break;
                case 2:
                    type = Favorite.FavoriteType.XIMA_FM;
                    break;
                case 3:
                    type = Favorite.FavoriteType.GALLERY;
                    break;
                case 4:
                    type = Favorite.FavoriteType.JOKE;
                    break;
                default:
                    break;
            }
            for (Favorite favorite : favorites) {
                if (favorite.mType == type) {
                    filtered.add(favorite);
                }
            }
        }
        intent.putExtra("favoritelist", filtered);
        intent.putExtra("v_b_c_f_s", false);
        getActivity().startActivity(intent);
    }

    /**
     * Despite its name it does not change any selection; it enables or disables both action
     * buttons depending on whether any item is checked. With a selection it uses theme-tinted
     * highlight icons, and otherwise the plain ones.
     */
    @Override
    public void clearSelection() {
        List<Favorite> favoriteList = getSelectedFavorites();
        boolean hasSelected = false;
        if (favoriteList != null && !favoriteList.isEmpty()) {
            for (Favorite favorite : favoriteList) {
                if (favorite != null && favorite.isSelected()) {
                    hasSelected = true;
                    break;
                }
            }
        }
        editTextView.setEnabled(hasSelected);
        removeTextView.setEnabled(hasSelected);
        if (hasSelected) {
            Drawable addBg = ColorParser2.getTintedDrawable(R.drawable.c_add_tag_h, ThemeManager.getInstance().getThemeId());
            editTextView.setCompoundDrawablesWithIntrinsicBounds(addBg, null, null, null);
            Drawable deleteBg = ColorParser2.getTintedDrawable(R.drawable.c_delete_h, ThemeManager.getInstance().getThemeId());
            removeTextView.setCompoundDrawablesWithIntrinsicBounds(deleteBg, null, null, null);
        } else {
            Drawable addBg = ContextCompat.getDrawable(getContext(), R.drawable.c_add_tag);
            editTextView.setCompoundDrawablesWithIntrinsicBounds(addBg, null, null, null);
            Drawable deleteBg = ContextCompat.getDrawable(getContext(), R.drawable.joke_delete);
            removeTextView.setCompoundDrawablesWithIntrinsicBounds(deleteBg, null, null, null);
        }
    }

    /**
     * A count of zero or less is not forwarded, so the listener keeps showing its previous total.
     */
    @Override
    public void showTotalCount(int count) {
        if (count > 0) {
            listener.showTotalCount(count);
        }
    }

    public void setDataModel(PageStateHelper dataModel) {
        this.dataModel = dataModel;
    }

    /**
     * Opens the group screen for one tag with the presenter's favorites and the tag's title and
     * id. It then dispatches a statistics event whose page value is 81 in search mode and 10 in
     * list mode.
     */
    @Override
    public void renameTag(String tag, String tagId) {
        Intent intent = new Intent(getContext(), FavoritesByGroupActivity.class);
        intent.putExtra("tag_t", tag);
        intent.putExtra("tag_i", tagId);
        FavoriteListPresenter presenter = (FavoriteListPresenter) this.presenter;
        intent.putExtra("tag_fl", presenter.favorites);
        getActivity().startActivityForResult(intent, REQUEST_CODE_EDIT_TAGS);
        ContentValues contentValues = new ContentValues();
        contentValues.put("tag", tag);
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2203);
        int page = forSearch ? 81 : 10;
        builder.setPage(page);
        builder.setContentValues(contentValues);
        builder.dispatch();
    }

    /**
     * Started from the fragment itself, so the result returns to this fragment's onActivityResult.
     * A null or empty list simply sends no current tags.
     */
    @Override
    public void showTags(List<Tag> tagList) {
        Intent intent = new Intent(getContext(), TagsEditActivity.class);
        if (tagList != null && !tagList.isEmpty()) {
            intent.putParcelableArrayListExtra("current_tag_list", new ArrayList<>(tagList));
        }
        startActivityForResult(intent, REQUEST_CODE_EDIT_TAGS);
    }

    /**
     * Search mode renders the tags as chips in place, while list mode opens the search screen and
     * passes it the current favorites.
     */
    @Override
    public void showRecommendedTags(List<Tag> tagList) {
        if (forSearch) {
            showTagChips(tagList);
        } else {
            openSearchPage(favorites, tagList);
        }
    }

    /**
     * Does not replace any data; for each updated favorite it rebinds every adapter row whose
     * favorite id matches ignoring case. That costs updates times rows comparisons.
     */
    @Override
    public void showFavorites(List<Favorite> favoriteList) {
        int i;
        if (adapter != null && adapter.getFavorites() != null && favoriteList != null && !favoriteList.isEmpty()) {
            for (Favorite updated : favoriteList) {
                for (i = 0; i < adapter.getFavorites().size(); i++) {
                    Favorite current = (Favorite) adapter.getFavorites().get(i);
                    if (current.mFavoriteId.equalsIgnoreCase(updated.mFavoriteId)) {
                        adapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    public void setPresenter(FavoriteEditActions presenter) {
        this.presenter = presenter;
    }

    /**
     * Tag titles and tag ids go into two parallel lists in the same order, so index i of each list
     * describes the same tag. Both lists are sent even when empty, and the open is logged to two
     * reporters.
     */
    public final void openSearchPage(ArrayList<Favorite> favoriteList, List<Tag> tagList) {
        Intent intent = new Intent(getContext(), SearchFavoritesActivity.class);
        ArrayList<String> tags = new ArrayList<>();
        ArrayList<String> keys = new ArrayList<>();
        if (tagList != null && !tagList.isEmpty()) {
            for (Tag recommendedTag : tagList) {
                tags.add(recommendedTag.mTitle);
                keys.add(recommendedTag.mID);
            }
        }
        intent.putExtra("favoritelist", favoriteList);
        intent.putStringArrayListExtra("t_t_l", tags);
        intent.putStringArrayListExtra("t_i_l", keys);
        startActivity(intent);
        LogReporter.logIntPair(1401, 10);
        AnalyticsReporter.reportEvent(getContext(), "searchInFavorite");
    }

    /**
     * The keyword is set on dataModel before isSearchResultEmpty is checked, so the empty-result
     * view reflects the new query. The tag label and chips are shown only while the query is
     * empty.
     */
    public void onSearchQueryChanged(String query) {
        dataModel.setKeyword(query);
        adapter.setKeyword(query);
        if (TextUtils.isEmpty(query)) {
            myTagsLabelView.setVisibility(View.VISIBLE);
            tagsContainer.setVisibility(View.VISIBLE);
        } else {
            myTagsLabelView.setVisibility(View.GONE);
            tagsContainer.setVisibility(View.GONE);
        }

        if (dataModel.isSearchResultEmpty()) {
            searchResultEmptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            searchResultEmptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A null or empty list leaves the existing chips in place instead of clearing them. Otherwise
     * every chip is rebuilt and stores its Tag under R.id.tag_first, which the click handler and
     * addTag read back.
     */
    public final void showTagChips(List<Tag> tagList) {
        if (tagList != null && !tagList.isEmpty()) {
            tagsContainer.removeAllViews();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (int i = 0; i < tagList.size(); i++) {
                TagsFlowLayout.FlowLayoutParams layoutParams = new TagsFlowLayout.FlowLayoutParams(33, 33, true);
                // The cast requires the root of layout_tag to be a YdCheckedTextView.
                CheckedTextView textView = (YdCheckedTextView) inflater.inflate(R.layout.layout_tag, null);
                Tag current = tagList.get(i);
                textView.setText(current.mTitle);
                textView.setTag(R.id.tag_first, current);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tag tag = (Tag) v.getTag(R.id.tag_first);
                        renameTag(tag.mTitle, tag.mID);
                    }
                });
                tagsContainer.addView(textView, layoutParams);
            }
        }
    }

    /**
     * In search mode this hides the first chip whose tag id matches ignoring case; INVISIBLE keeps
     * its space in the flow layout. Chips without a stored Tag are skipped, and list mode does
     * nothing.
     */
    @Override
    public void addTag(Tag tag) {
        if (forSearch) {
            int count = tagsContainer.getChildCount();
            for (int i = 0; i < count; i++) {
                View child = tagsContainer.getChildAt(i);
                Tag current = (Tag) child.getTag(R.id.tag_first);
                if (current != null && tag.mID.equalsIgnoreCase(current.mID)) {
                    child.setVisibility(View.INVISIBLE);
                    return;
                }
            }
        }
    }

    /**
     * Implemented by the host activity (see onAttach) to receive selection counts, totals and
     * edit-state changes.
     */
    public interface FavoritesCountListener {
        void showCount(int count);

        void showTotalCount(int count);

        void onEditStatusChanged(boolean editing);
    }
}
