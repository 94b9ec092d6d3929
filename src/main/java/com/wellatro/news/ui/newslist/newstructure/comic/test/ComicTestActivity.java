/*
 * Shows a test screen built from the comic_test_activity layout whose one wired button opens
 * ComicBoardActivity. onCreate registers the activity itself as that button's click listener, and
 * onClick filters clicks by view id.
 */
package com.wellatro.news.ui.newslist.newstructure.comic.test;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.newslist.newstructure.comic.board.ComicBoardActivity;

public class ComicTestActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        // Clicks from any other view id are ignored.
        if (v.getId() == R.id.comic_test_to_board) {
            Intent intent = new Intent(this, ComicBoardActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comic_test_activity);
        findViewById(R.id.comic_test_to_board).setOnClickListener(this);
    }
}
