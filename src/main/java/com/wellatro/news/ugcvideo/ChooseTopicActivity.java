/*
 * Lets the user pick a topic and returns it to the calling activity as a result. On creation one
 * TopicSearchView loads the default list with an empty keyword. Typing in the search field
 * schedules a search on a second TopicSearchView, which replaces the default list once it reports
 * a load. Clearing the text brings the default list back. Picking a topic in either list sets
 * RESULT_OK with the TopicInfo under EXTRA_TOPIC_INFO and finishes. Callers start it through
 * launch, so the result comes back to their onActivityResult.
 */
package com.wellatro.news.ugcvideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.oppo.news.R;
import com.wellatro.news.ugcvideo.mediainfo.TopicInfo;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.KeyboardUtils;

public class ChooseTopicActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {

    public static final String EXTRA_TOPIC_INFO = "topicInfo";

    /**
     * Message what 1 carries the keyword in obj. Any other what returns false, so the Handler
     * falls back to its own handleMessage.
     */
    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                searchResultView.search(String.valueOf(msg.obj));
                return true;
            }
            return false;
        }
    });

    public EditText searchEditText;
    public View searchCancelView;
    public TopicSearchView hotTopicSearchView;
    public TopicSearchView searchResultView;
    public View hotTopicContainer;

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clearing focus hides the cancel view through the focus listener below. The empty text
        // reaches onTextChanged, which cancels any pending search and shows the default list.
        if (id == R.id.choose_topic_search_topic_cancel_view) {
            KeyboardUtils.hideSoftInput(searchEditText);
            searchEditText.clearFocus();
            searchEditText.setText("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_topic);
        setToolbarTitleText("选择话题");
        hotTopicSearchView = findViewById(R.id.choose_topic_hot_topic_tsv);
        hotTopicSearchView.setCallback(new TopicSearchView.TopicSelectCallback() {
            @Override
            public void onTopicSelected(TopicInfo topicInfo) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_TOPIC_INFO, topicInfo);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onLoaded() {

            }
        });
        // The first call always loads, because the view's keyword starts as null and
        // TextUtils.equals(null, "") is false. onLoaded does nothing here because this list is
        // already visible.
        hotTopicSearchView.search("");
        hotTopicContainer = findViewById(R.id.choose_topic_hot_topic_view);
        searchResultView = findViewById(R.id.choose_topic_search_topic_tsv);
        searchResultView.setCallback(new TopicSearchView.TopicSelectCallback() {
            @Override
            public void onTopicSelected(TopicInfo topicInfo) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_TOPIC_INFO, topicInfo);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onLoaded() {
                // onLoaded fires after errors as well as successes, so the result view also takes
                // over when it has only a retry message to show.
                hotTopicContainer.setVisibility(View.GONE);
                searchResultView.setVisibility(View.VISIBLE);
            }
        });
        searchEditText = findViewById(R.id.choose_topic_search_topic_edit_text);
        searchCancelView = findViewById(R.id.choose_topic_search_topic_cancel_view);
        searchCancelView.setOnClickListener(this);
        searchEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    searchCancelView.setVisibility(View.VISIBLE);
                } else {
                    KeyboardUtils.hideSoftInput(searchEditText);
                    searchCancelView.setVisibility(View.GONE);
                }
            }
        });
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Removing pending messages debounces typing. For example, if "a" and then "ab"
                // arrive within 200 ms, the message for "a" is dropped and only "ab" is searched.
                handler.removeMessages(1);
                if (!TextUtils.isEmpty(s)) {
                    handler.sendMessageDelayed(Message.obtain(handler, 1, s.toString()), 200);
                } else {
                    // showHotTopics resets the result view's keyword to null. Typing the same
                    // keyword again therefore runs a fresh search instead of matching the old
                    // keyword and being skipped.
                    showHotTopics();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A message still pending after destroy would otherwise start a search on views of a
        // finished activity.
        handler.removeMessages(1);
    }

    public final void showHotTopics() {
        searchResultView.reset();
        searchResultView.setVisibility(View.GONE);
        hotTopicContainer.setVisibility(View.VISIBLE);
    }

    public static void launch(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ChooseTopicActivity.class);
        // If the user leaves with back, no result is set, so the caller gets the Activity default
        // of RESULT_CANCELED.
        activity.startActivityForResult(intent, requestCode);
    }

}
