/*
 * Lets the user choose which profile groups are shown and in what order. Names of visible and
 * hidden groups are read from ProfileLineManager into two lists, each shown by its own
 * ProfileCardAdapter. Only the visible list can be reordered by dragging through an
 * ItemTouchHelper. The OnCardChangeListener callbacks move a name between the two lists and then
 * notify both adapters. Saving passes the visible list to reorderGroups, shows a toast, closes the
 * screen and sends a statistics event.
 */
package com.wellatro.news.ui.navibar.profile.naviprofile.management;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.List;

import unnamed.ClickThrottle2;
import unnamed.ColorParser2;
import unnamed.NightModePrefs;
import unnamed.ProfileCardAdapter;
import unnamed.ProfileCardViewHolder;
import unnamed.ProfileLineManager;
import unnamed.ReorderTouchCallback;
import unnamed.StatisticsEvent;
import unnamed.SystemBarUtil2;
import unnamed.ToastUtil2;

public class NaviProfileCardManagementActivity extends HipuBaseAppCompatActivity implements ProfileCardViewHolder.OnCardChangeListener {

    /**
     * Visible group names in display order. The list is given to addedAdapter and the drag
     * callback, and to reorderGroups on save.
     */
    public List<String> addedCards;
    public List<String> detachedCards;
    public ProfileCardAdapter addedAdapter;
    public ProfileCardAdapter detachedAdapter;
    public TextView saveView;

    /**
     * Opens this screen with an explicit intent that carries no extras.
     */
    public static void launchActivity(Context context) {
        Intent intent = new Intent(context, NaviProfileCardManagementActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Requests the slide-in-from-bottom entrance before the rest of setup; 0 means no exit
        // animation for the screen underneath.
        overridePendingTransition(R.anim.slide_in_from_bot, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi_profile_card_managment);
        // initData must run before initWidget, because the adapters and the drag callback are
        // built from the two lists it fills.
        initToolbar();
        initData();
        initWidget();
    }

    public final void initData() {
        ProfileLineManager groupManager = ProfileLineManager.getInstance();

        // getGroupNames turns each group list into a list of names: visible groups fill addedCards
        // and hidden groups fill detachedCards.
        addedCards = ProfileLineManager.getGroupNames(groupManager.getVisibleGroups());
        detachedCards = ProfileLineManager.getGroupNames(groupManager.getHiddenGroups());
    }

    public final void initToolbar() {
        TextView titleView = (TextView) findViewById(R.id.title);
        ImageButton backView = (ImageButton) findViewById(R.id.back);

        // The back arrow is tinted with the night or day summary text color, chosen from the night
        // mode setting when the toolbar is built.
        Drawable previousDrawable = ColorParser2.tintDrawable(R.drawable.star_arrow_previous, getResources().getColor(NightModePrefs.getInstance().isNightMode() ? R.color.summary_text_nt : R.color.summary_text));
        backView.setImageDrawable(previousDrawable);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        saveView = (TextView) findViewById(R.id.save);
        // Clicks on save are throttled by ClickThrottle2. Each accepted click commits the order,
        // shows a short toast, leaves the screen and then sends event 1450 for page 159.
        ClickThrottle2.setThrottledClickListener(saveView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ProfileLineManager groupManager = ProfileLineManager.getInstance();
                // Only the visible list is passed, in its current dragged order.
                groupManager.reorderGroups(addedCards);
                ToastUtil2.showShort(getApplicationContext(), "保存成功");
                onBackPressed();

                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(1450);
                builder.pageId(159);
                builder.send();
            }
        });

        // Without status bar support, the top margins of the title and the back button are both
        // set to 0.
        if (!SystemBarUtil2.isStatusBarSupported()) {
            FrameLayout.LayoutParams titleParams = (FrameLayout.LayoutParams) titleView.getLayoutParams();
            titleParams.topMargin = 0;
            titleView.setLayoutParams(titleParams);

            FrameLayout.LayoutParams backParams = (FrameLayout.LayoutParams) backView.getLayoutParams();
            backParams.topMargin = 0;
            backView.setLayoutParams(backParams);
        }
    }

    public final void initWidget() {
        RecyclerView addedView = (RecyclerView) findViewById(R.id.list_added);
        RecyclerView detachedView = (RecyclerView) findViewById(R.id.list_detached);

        addedAdapter = new ProfileCardAdapter(addedCards, false);
        // The adapters differ only in the flag: false for the visible list and true for the hidden
        // one.
        detachedAdapter = new ProfileCardAdapter(detachedCards, true);

        addedView.setAdapter(addedAdapter);
        addedView.setLayoutManager(new LinearLayoutManager(this));

        detachedView.setAdapter(detachedAdapter);
        detachedView.setLayoutManager(new LinearLayoutManager(this));

        // Only the visible list gets drag reordering. The callback is given both the adapter and
        // the list whose items it moves.
        ReorderTouchCallback callback = new ReorderTouchCallback();
        callback.setAdapter(addedAdapter);
        callback.setItems(addedCards);

        new ItemTouchHelper(callback).attachToRecyclerView(addedView);
    }

    @Override
    public void onDataDetach(String cardName) {
        // Nothing happens unless the name is in the visible list. The contains check keeps a name
        // from appearing twice in the hidden list. Example: detaching "a" from [a, b] with hidden
        // [c] leaves [b] and [c, a].
        if (addedCards.contains(cardName)) {
            addedCards.remove(cardName);
            if (!detachedCards.contains(cardName)) {
                detachedCards.add(cardName);
            }

            addedAdapter.notifyDataSetChanged();
            detachedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDataAdd(String cardName) {
        // Mirrors onDataDetach. A hidden name is appended to the end of the visible list, so a
        // newly added group comes last until it is dragged.
        if (detachedCards.contains(cardName)) {
            detachedCards.remove(cardName);
            if (!addedCards.contains(cardName)) {
                addedCards.add(cardName);
            }

            addedAdapter.notifyDataSetChanged();
            detachedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_navi_profile_card_management;
    }
}
