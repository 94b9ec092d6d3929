/*
 * Shows one ContextMenuFavorite in a ContextMenuFavoriteFragment. launch stores the favorite in
 * the Intent under "cmf", and onCreate hands it to a new fragment as an argument under the same
 * key. The fragment calls back through jumpToContextMenuFavorite to open another favorite via
 * FragmentNavigator. Back from the toolbar or the system key finishes the screen with a
 * slide-out-right animation.
 */
package com.wellatro.news.favorite.perspectives.contextMenuFavorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.favorite.content.ContextMenuFavorite;
import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.ContextMenuFavoriteFragment;
import unnamed.FragmentNavigator;

public class ContextMenuFavoriteActivity extends HipuBaseAppCompatActivity implements ContextMenuFavoriteFragment.ContextMenuFavoriteJumper {

    /**
     * Does nothing if the caller is null or already finishing. Any exception from startActivity is
     * caught and only printed, so the caller gets no sign that the screen did not open.
     */
    public static void launch(Activity activity, ContextMenuFavorite contextMenuFavorite) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, ContextMenuFavoriteActivity.class);
        intent.putExtra("cmf", contextMenuFavorite);
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getPageEnumId() {
        return 10;
    }

    @Override
    public void jumpToContextMenuFavorite(Favorite favorite) {
        // The cast only succeeds for ContextMenuFavorite instances; any other Favorite subtype
        // throws ClassCastException here.
        FragmentNavigator.openContextMenuFavorite((ContextMenuFavorite) favorite, this);
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Passing 0 as the enter animation leaves the screen underneath without animation while
        // this one slides out to the right.
        this.overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_context_menu_favorite);
        setToolbarRightButtonText(null);
        setToolbarTitleText("收藏内容");

        ContextMenuFavorite data = (ContextMenuFavorite) this.getIntent().getSerializableExtra("cmf");
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // After a configuration change the fragment manager restores the fragment already in
        // contentFrame, so a new one is built and added only when none is found; otherwise a
        // second fragment would stack on the first.
        ContextMenuFavoriteFragment newFragment = (ContextMenuFavoriteFragment) fragmentManager.findFragmentById(R.id.contentFrame);
        if (newFragment == null) {
            newFragment = new ContextMenuFavoriteFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("cmf", data);
            newFragment.setArguments(bundle);
            FragmentNavigator.addFragment(fragmentManager, newFragment, R.id.contentFrame);
        }
    }
}
