/*
 * Starts and shows a screen listing the users attached to a nested message, passing the message
 * and a page title through intent extras. lauchActivity does nothing unless the message is a
 * NestedMessage with non-empty info. It picks the title from the message subtype. onCreate reads
 * both extras back and hands the message to a list adapter shown in a vertical RecyclerView.
 */
package com.wellatro.news.ui.message.presentation.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.data.message.BaseMessage;
import com.wellatro.news.data.message.NestedFavoriteCommentMessage;
import com.wellatro.news.data.message.NestedFavoriteUgcMessage;
import com.wellatro.news.data.message.NestedMessage;
import com.wellatro.news.data.message.NestedNotificationMessage;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.FriendListAdapter2;

/**
 * Show nested users for fans and favorites
 */
public class NestedUserActivity extends HipuBaseAppCompatActivity {


    public BaseMessage message;
    public RecyclerView mRecyclerView; //content list
    public FriendListAdapter2 mFriendListAdapter2;

    public String pageTitle;

    public static void lauchActivity(Context mContext,BaseMessage message) {
        if(message instanceof NestedMessage) {
            // A null or empty info list opens no screen.
            if(((NestedMessage) message).info == null || ((NestedMessage) message).info.isEmpty()) return;
            String title = "";
            // Either favorite subtype gets the favorites title and the notification subtype gets
            // the fans title. Any other NestedMessage keeps the empty title.
            if(message instanceof NestedFavoriteCommentMessage || message instanceof NestedFavoriteUgcMessage) {
                title = mContext.getString(R.string.nested_favorie);
            } else if(message instanceof NestedNotificationMessage  ) {
                title = mContext.getString(R.string.nested_fans);
            }
            Intent intent = new Intent(mContext, NestedUserActivity.class);
            // Sent as a Serializable extra and cast back with getSerializableExtra in onCreate.
            intent.putExtra("nested_message",message);
            intent.putExtra("page_title", title);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_nested_people_activity);
        pageTitle = getIntent().getStringExtra("page_title");
        message = (BaseMessage) getIntent().getSerializableExtra("nested_message");
        initContent();
    }

    public final void initContent() {
        // The title comes from the "page_title" extra set by lauchActivity.
        setToolbarTitleText(pageTitle);
        mRecyclerView = (RecyclerView) findViewById(R.id.contentView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the message, and notifyDataSetChanged runs after setAdapter.
        mFriendListAdapter2 = new FriendListAdapter2(this,message);
        mRecyclerView.setAdapter(mFriendListAdapter2);
        mFriendListAdapter2.notifyDataSetChanged();
    }

}
