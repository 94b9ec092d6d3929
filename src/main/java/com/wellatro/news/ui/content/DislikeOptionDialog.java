/*
 * Shows four dislike options in a day or night layout and returns the user's choice to the caller.
 * The first three options finish with RESULT_OK and an "option" extra of 1, 7 or 8. The fourth
 * opens DocFeedbackActivity for the doc and channel read in onCreate. Whatever that screen returns
 * also closes this one, and its data is passed on only on RESULT_OK.
 */
package com.wellatro.news.ui.content;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.NightModePrefs;

/**
 * 用户点击不喜欢之后，显示的Dialog
 */
public class DislikeOptionDialog extends HipuBaseAppCompatActivity implements View.OnClickListener {
    public String channelId;
    public String docId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both layouts must contain all four option ids, since each one is given this listener
        // right after.
        if (!NightModePrefs.getInstance().isNightMode()) {
            setContentView(R.layout.dislike_doc_option_layout);
        } else {
            setContentView(R.layout.dislike_doc_option_layout_night);
        }

        findViewById(R.id.dislike_option_1).setOnClickListener(this);
        findViewById(R.id.dislike_option_2).setOnClickListener(this);
        findViewById(R.id.dislike_option_3).setOnClickListener(this);
        findViewById(R.id.dislike_option_4).setOnClickListener(this);

        Intent intent = getIntent();
        this.docId = intent.getStringExtra("docId");
        this.channelId = intent.getStringExtra("channelId");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Applies the slide-down exit animation on every pause, not only when finishing.
        overridePendingTransition(R.anim.hold, R.anim.slide_out_to_bot);
    }

    @Override
    public int getPageEnumId() {
        return 31;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.hold, R.anim.slide_out_to_bot);
    }

    @Override
    public void onClick(View v) {
        int option;
        switch (v.getId()) {
            // The values 1, 7 and 8 are what the caller receives in the option extra; unknown ids
            // fall back to 1.
            case R.id.dislike_option_1:
                option = 1;
                break;
            case R.id.dislike_option_2:
                option = 7;
                break;
            case R.id.dislike_option_3:
                option = 8;
                break;
            case R.id.dislike_option_4:
                Intent intent = new Intent(DislikeOptionDialog.this, DocFeedbackActivity.class);
                intent.putExtra("docid", docId);
                intent.putExtra("channelid", channelId);
                startActivityForResult(intent, 102);
                return;
            default:
                option = 1;
                break;
        }
        Intent data = new Intent();
        data.putExtra("option", option);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any return from request 102 closes this dialog, even a cancel; only RESULT_OK forwards
        // the feedback screen's data as this screen's result.
        if (requestCode == 102 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
        }
        finish();
    }

    public void onCancel(View view) {
        finish();
        overridePendingTransition(R.anim.hold, R.anim.slide_out_to_bot);
    }

}
