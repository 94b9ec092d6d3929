/*
 * Bottom-sheet dialog where the user selects existing tags and types new ones for a document, then
 * sends the selected titles to the server. Tags come from one of three sources: a sticky TagsEvent
 * delivered when onCreateView registers with EventBus, the ObservableJsonTask given to
 * newInstance, or the list passed in. loadTags, run from onViewCreated and start, picks among
 * these sources. The tags list is shared state: the parse and event handlers refill it, addTag and
 * submitTags change it, and setTags pushes it to the CommentTagListener presenter and the
 * TagsFlowLayout. Views are looked up in onCreateView, so the display methods need it to have run
 * first.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.dialogframent.BaseBottomSheetDialogFragment;
import com.wellatro.news.favorite.content.Tag;
import com.wellatro.news.favorite.utils.TagsFlowLayout;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddTagsDialogFragment extends BaseBottomSheetDialogFragment implements FavoriteTagView, TagPresenter {
    public Context activity;
    public ObservableJsonTask dataSource;
    public String docId;
    public EditText editText;
    /**
     * Set once tags arrive in a TagsEvent; after that, loadTags reuses the tags list instead of
     * reading dataSource.
     */
    public boolean fromLocalCache;
    public View inputView;
    public View loadingView;
    public View okView;
    public View optionalLabelView;
    public TextView countTextView = null;
    public TagsFlowLayout tagsFlowLayout = null;
    public View scrollView = null;
    public View emptyView = null;
    public CommentTagListener presenter = null;
    /**
     * Trimmed text still in the edit box, or null when the box is empty; submitTags adds it as a
     * selected tag.
     */
    public String pendingTag = null;
    /**
     * May be the caller's own list (see newInstance), so changes made here are visible to the
     * caller.
     */
    public List<Tag> tags = new ArrayList();
    /**
     * Sent with the update request; replaced by the uid from a parsed response or a TagsEvent.
     */
    public String userId = null;

    @Override
    public void setPresenter(TagPresenter tagPresenter) {
    }

    /** The presenter's results are wanted while the dialog is added. */
    @Override
    public boolean isAlive() {
        return isAdded();
    }

    /**
     * Does nothing unless the dialog is showing. Loading is hidden first so the input area shows.
     * The presenter gets the list before updateEmptyState and the rebind query it.
     */
    @Override
    public void setTags(List<Tag> tagList) {
        if (isShowing()) {
            showLoading(false);
            this.presenter.setTags(tagList);
            updateEmptyState();
            TagsBinder.rebindCommentTags(this.tagsFlowLayout, this.presenter, this);
        }
    }

    /**
     * Keeps the current input in both the presenter and pendingTag, so the presenter and
     * submitTags see the same value.
     */
    public void setPendingTag(String text) {
        this.presenter.setInputText(text);
        this.pendingTag = text;
    }

    /**
     * Tries tag sources in priority order: cached tags first, then dataSource, then the tags
     * field. On the last two paths the loading view is shown first, and parseTagsResponse or
     * setTags hides it again.
     */
    public void loadTags() {
        if (this.fromLocalCache) {
            setTags(this.tags);
            return;
        }
        showLoading(true);
        ObservableJsonTask observableJsonTask = this.dataSource;
        if (observableJsonTask != null) {
            // If addObserver returns anything other than 1, the response is parsed right away;
            // otherwise parsing waits for onNext.
            if (1 != observableJsonTask.addObserver(new Observer<ObservableJsonTask>() {
                @Override
                public void onSubscribe(@NonNull Disposable disposable) {
                }

                @Override
                public void onNext(@NonNull ObservableJsonTask task) {
                    // Parses the fragment's dataSource field, not the task passed to onNext.
                    AddTagsDialogFragment.this.parseTagsResponse(AddTagsDialogFragment.this.dataSource);
                }

                @Override
                public void onError(@NonNull Throwable th) {
                }

                @Override
                public void onComplete() {
                }
            })) {
                parseTagsResponse(this.dataSource);
            }
            return;
        }
        List<Tag> list = this.tags;
        if (list == null) {
            return;
        }
        setTags(list);
    }

    /**
     * With tags, the list and its label show only while not editing. Without tags, only the empty
     * view shows.
     */
    public final void updateEmptyState() {
        if (this.presenter.hasTags()) {
            this.editText.setHint(getString(R.string.tag_tip));
            this.emptyView.setVisibility(View.GONE);
            if (!this.presenter.isEditing()) {
                this.optionalLabelView.setVisibility(View.VISIBLE);
                this.scrollView.setVisibility(View.VISIBLE);
                return;
            }
            this.optionalLabelView.setVisibility(View.GONE);
            this.scrollView.setVisibility(View.GONE);
            return;
        }
        this.editText.setHint(getString(R.string.tag_tip_no_tag_before));
        this.emptyView.setVisibility(View.VISIBLE);
        this.optionalLabelView.setVisibility(View.GONE);
        this.scrollView.setVisibility(View.GONE);
    }

    /**
     * Ignored while the dialog is not showing. Otherwise the presenter's loading flag and both
     * views switch together, so only one of the loading and input views is visible.
     */
    public void showLoading(boolean loading) {
        if (isShowing()) {
            this.presenter.setLoading(loading);
            if (loading) {
                this.loadingView.setVisibility(View.VISIBLE);
                this.inputView.setVisibility(View.GONE);
                return;
            }
            this.loadingView.setVisibility(View.GONE);
            this.inputView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the OK button while editing, so submitTags cannot be started from that button then.
     */
    @Override
    public void setEditMode(boolean editing) {
        if (editing) {
            this.okView.setVisibility(View.GONE);
        } else {
            this.okView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Created before the text watcher is attached, because every text change calls
        // setPendingTag, which uses the presenter.
        this.presenter = new CommentTagListener(ContextHolder4.getCurrentContext(), this);
        this.activity = getActivity();
        View root = layoutInflater.inflate(R.layout.popupwindow_add_tags_for_favorite_in_content, viewGroup, false);
        root.findViewById(R.id.add_tags_dismiss_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddTagsDialogFragment.this.dismiss();
            }
        });
        this.okView = root.findViewById(R.id.add_tags_ok_view);
        this.okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AddTagsDialogFragment.this.submitTags();
            }
        });
        this.editText = (EditText) root.findViewById(R.id.edit);
        this.countTextView = (TextView) root.findViewById(R.id.add_tags_count_text_view);
        // The counter shows half the display length; for example, a display length of 30 reads as
        // 15.
        this.countTextView.setText(TagsBinder.formatTagCount(TextLengthUtils.getDisplayLength(this.editText.getText()) / 2));
        this.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // 6 is EditorInfo.IME_ACTION_DONE; other IME actions are left to default handling.
                if (actionId != 6) {
                    return false;
                }
                String input = textView.getText().toString().trim();
                // Blank or whitespace-only input shows a toast and adds nothing.
                if (TextUtils.isEmpty(input)) {
                    ToastUtil.showToastIfNotEmpty("您输入的内容为空~", false);
                    return false;
                }
                AddTagsDialogFragment.this.addTag(input);
                // Clearing the box fires afterTextChanged with empty text. That sets pendingTag
                // back to null, so submitTags will not add the same tag a second time.
                textView.getEditableText().clear();
                return true;
            }
        });
        this.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Removes characters from the end until the display length is at most 30, which
                // caps the counter at 15.
                while (TextLengthUtils.getDisplayLength(editable) > 30) {
                    editable.delete(editable.length() - 1, editable.length());
                }
                AddTagsDialogFragment.this.countTextView.setText(TagsBinder.formatTagCount(TextLengthUtils.getDisplayLength(editable) / 2));
                // Empty text clears pendingTag. Otherwise pendingTag holds the trimmed text, which
                // is still empty if only spaces were typed.
                if (TextUtils.isEmpty(editable)) {
                    AddTagsDialogFragment.this.setPendingTag(null);
                    return;
                }
                String text = editable.toString().trim();
                AddTagsDialogFragment.this.setPendingTag(text);
            }
        });
        this.tagsFlowLayout = (TagsFlowLayout) root.findViewById(R.id.add_tags_tags_flow_layout);
        this.loadingView = root.findViewById(R.id.add_tags_loading_view);
        this.inputView = root.findViewById(R.id.add_tags_input_view);
        this.optionalLabelView = root.findViewById(R.id.add_tags_optional_label_view);
        this.scrollView = root.findViewById(R.id.add_tags_scroll_view);
        this.emptyView = root.findViewById(R.id.add_tags_empty_inflate_view);
        // EventBus rejects a second registration of the same subscriber, hence the check.
        // Registering here also delivers any pending sticky TagsEvent.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters together with the views, so events stop reaching the fragment once its views
        // are gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Being sticky, this still receives an event posted before the dialog registered. The event is
     * then removed so it is not delivered again to a later subscriber.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TagsEvent tagsEvent) {
        if (tagsEvent == null) {
            return;
        }
        setTagsFromServer(tagsEvent.userId, tagsEvent.tags);
        EventBus.getDefault().removeStickyEvent(tagsEvent);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Runs after onCreateView, so the views that loadTags may touch already exist.
        loadTags();
    }

    /**
     * Empty titles are ignored. If the title matches an existing tag while ignoring case, that tag
     * is only selected; for example, adding "news" when "News" exists selects "News". Otherwise a
     * new selected tag is put first and the presenter is marked modified, and adding the first tag
     * turns the empty state off. In both cases the presenter's input text is cleared and the flow
     * layout is rebound.
     */
    public void addTag(String title) {
        boolean isNew;
        if (TextUtils.isEmpty(title)) {
            return;
        }
        List<Tag> list = this.tags;
        if (list != null && !list.isEmpty()) {
            Iterator<Tag> it = this.tags.iterator();
            while (true) {
                if (!it.hasNext()) {
                    isNew = true;
                    break;
                }
                Tag next = it.next();
                if (next.mTitle.equalsIgnoreCase(title)) {
                    next.mSelected = true;
                    isNew = false;
                    break;
                }
            }
        } else {
            isNew = true;
        }
        if (isNew) {
            Tag tag = new Tag(title);
            tag.mSelected = true;
            this.tags.add(0, tag);
            this.presenter.setModified(true);
            if (this.tags.size() == 1) {
                this.presenter.markHasTags();
                updateEmptyState();
            }
        }
        this.presenter.setInputText((String) null);
        TagsBinder.rebindCommentTags(this.tagsFlowLayout, this.presenter, this);
    }

    /**
     * Dismisses first, then sends every selected title along with a one-element userIds list. A
     * non-empty pendingTag is added at the front as a selected tag, and the first later selected
     * tag with the same title (ignoring case) is deselected, so the title is sent only once.
     * Example: with [News(selected), Art] and pending "news", the titles sent are [news].
     */
    public void submitTags() {
        dismiss();
        if (!TextUtils.isEmpty(this.pendingTag)) {
            Tag tag = new Tag(this.pendingTag);
            tag.mSelected = true;
            this.tags.add(0, tag);
            for (int i = 1; i < this.tags.size(); i++) {
                Tag laterTag = this.tags.get(i);
                if (laterTag.mSelected && !TextUtils.isEmpty(laterTag.mTitle) && laterTag.mTitle.equalsIgnoreCase(this.pendingTag)) {
                    laterTag.mSelected = false;
                    break;
                }
            }
        }
        ArrayList userIds = new ArrayList();
        userIds.add(this.userId);
        ArrayList selectedTitles = new ArrayList();
        for (Tag tag : this.tags) {
            if (tag.mSelected) {
                selectedTitles.add(tag.mTitle);
            }
        }
        // Joined with ';' only for the log entry written on success.
        final String join = TextUtils.join(";", selectedTitles);
        NewsApiRequests.updateLikeTags(userIds, selectedTitles, null, new NewsApiRequests.JsonCallback() {
            @Override
            public void onResult(int code, JSONObject response) {
                // Any non-zero code is passed to ErrorHandler; no toast is shown and no log entry
                // is written.
                if (code != 0) {
                    ErrorHandler.handleError(AddTagsDialogFragment.this.activity, code);
                    return;
                }
                ToastUtil.showToastIfNotEmpty("成功添加标签", true);
                ContentValues contentValues = new ContentValues();
                contentValues.put("doc_id", AddTagsDialogFragment.this.docId);
                contentValues.put("tag", join);
                LogReporter.logCardAction(2201, 118, null, null, contentValues);
            }

            @Override
            public void onFailure(int code, String message) {
                ErrorHandler.handleError(AddTagsDialogFragment.this.activity, code);
            }
        });
    }

    /**
     * A null list keeps the default empty list. A non-null list is stored as it is, not copied.
     */
    public static AddTagsDialogFragment newInstance(String documentId, ObservableJsonTask observableJsonTask, String uid, List<Tag> list) {
        AddTagsDialogFragment addTagsDialogFragment = new AddTagsDialogFragment();
        addTagsDialogFragment.docId = documentId;
        addTagsDialogFragment.dataSource = observableJsonTask;
        addTagsDialogFragment.userId = uid;
        if (list != null) {
            addTagsDialogFragment.tags = list;
        }
        return addTagsDialogFragment;
    }

    /**
     * Clears tags before reading, so earlier entries are lost even if parsing fails, and a null
     * JSON body shows an empty list. Entries with an empty "tagname" are skipped. A JSONException
     * is logged and stops parsing but keeps the tags read so far; if "uid" is missing, userId
     * keeps its earlier value. An empty userId shows a toast and leaves the view as it was.
     */
    public final void parseTagsResponse(ObservableJsonTask observableJsonTask) {
        showLoading(false);
        List<Tag> list = this.tags;
        if (list == null) {
            return;
        }
        list.clear();
        JSONObject json = observableJsonTask.getJson2();
        if (json == null) {
            setTags(this.tags);
            return;
        }
        try {
            this.userId = json.getString("uid");
            JSONArray userTags = json.getJSONArray("usertags");
            if (userTags != null && userTags.length() != 0) {
                for (int i = 0; i < userTags.length(); i++) {
                    String tagName = userTags.getJSONObject(i).getString("tagname");
                    if (!TextUtils.isEmpty(tagName)) {
                        this.tags.add(new Tag(tagName));
                    }
                }
            }
        } catch (JSONException e) {
            LogUtils3.logException(e);
        }
        if (TextUtils.isEmpty(this.userId)) {
            ToastUtil.showToastIfNotEmpty("收藏返回结果有误，请稍后再试试看!", false);
        } else {
            setTags(this.tags);
        }
    }

    /**
     * Sets the cache flag first, so a later loadTags reuses these tags. The list is refilled even
     * when uid is empty, but then only a toast appears, and userId and the view stay unchanged.
     */
    public final void setTagsFromServer(String uid, List<Tag> serverTags) {
        this.fromLocalCache = true;
        showLoading(false);
        this.tags.clear();
        if (serverTags != null) {
            this.tags.addAll(serverTags);
        }
        if (TextUtils.isEmpty(uid)) {
            ToastUtil.showToastIfNotEmpty("收藏返回结果有误，请稍后再试试看!", false);
            return;
        }
        this.userId = uid;
        setTags(this.tags);
    }

    @Override
    public void start() {
        loadTags();
    }
}
