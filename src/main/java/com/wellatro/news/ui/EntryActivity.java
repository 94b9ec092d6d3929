/*
 * Routes launches of this entry screen. Two search shortcut actions open the search screen
 * directly. Otherwise, text sent with a process-text intent is searched once the user has an
 * account. A verified account handles the text immediately; without one, a guest account is
 * created through LoginService with this activity as the callback view, and the text is handled
 * only after creation succeeds. Each branch finishes the activity, the guest branch only once a
 * success or failure callback arrives.
 */
package com.wellatro.news.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.data.message.PushMeta;
import com.wellatro.news.ui.guide.GuestLoginPosition;
import com.wellatro.news.ui.guide.newuser.guestAccout.ICreateGuestPresenter;
import com.wellatro.news.ui.search.SearchChannelActivity;

import unnamed.ComponentRegistry;
import unnamed.UserDataStore;
import unnamed.ChannelQuery;
import unnamed.LoginError;
import unnamed.LoginService;
import unnamed.PushLaunchInfo;
import unnamed.AnalyticsReporter;

public class EntryActivity extends AppCompatActivity implements ICreateGuestPresenter.CreateGuestView, PushLaunchInfo {
    /**
     * Kept so that the guest-success callback can handle the same launch intent later.
     */
    public Intent intent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_entry);
        intent = getIntent();
        String action = intent.getAction();
        if (!TextUtils.isEmpty(action)) {
            // Actions are matched ignoring case; the content shortcut passes its "search" extra as
            // the keyword, while the plain shortcut passes none.
            if ("wellatro.shortcut.action_search".equalsIgnoreCase(action)) {
                SearchChannelActivity.launchSearchActivity(this, null, "search", "unknownfromshort", null, false, 1, 1);
                AnalyticsReporter.reportNamedEvent(null, "shortcutClick", "search");
                finish();
                return;
            } else if ("wellatro.shortcut.action.search.content".equalsIgnoreCase(action)) {
                SearchChannelActivity.launchSearchActivity(this, intent.getStringExtra("search"), "search", "unknownfromshort", null, false, 1, 1);
                AnalyticsReporter.reportNamedEvent(null, "shortcutClick", "searchContent");
                finish();
                return;
            }
        }
        if (UserDataStore.getInstance().isAccountVerified()) {
            handleProcessTextIntent(intent);
            finish();
        } else {
            // This activity is passed as the CreateGuestView, so the outcome arrives in
            // createGuestSuccessView or createGuestFailedView, which both finish the screen.
            ComponentRegistry.get(LoginService.class).createGuest(
                    new ChannelQuery(true, "", 5, GuestLoginPosition.YD_SURPRISE.getPosition()),
                    this, null);
        }
    }

    public final void handleProcessTextIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // Null, empty or whitespace-only text ends here without reporting an event or launching a
        // search; otherwise the keyword is trimmed before use.
        CharSequence charSequence = getIntent().getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT);
        if (TextUtils.isEmpty(charSequence)) {
            return;
        }
        String keyword = charSequence.toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        //统计
        AnalyticsReporter.reportNamedEvent(null, "wellatroSurprise", "detected");
        SearchChannelActivity.launchSearchActivity(this,
                keyword, "search", "unknownfromsurprise", null, false, 1, 1);
    }

    @Override
    public String getEnterAppName() {
        return GuestLoginPosition.YD_SURPRISE.getPosition();
    }

    @Override
    public int getOnlineOpenFrom() {
        return 7;
    }

    @Override
    public void createGuestStartView() {

    }

    @Override
    public Context context() {
        return this;
    }

    @Override
    public void createGuestSuccessView(LoginError err) {
        //统计
        AnalyticsReporter.reportNamedEvent(null, "wellatroSurprise", "create_guest");

        handleProcessTextIntent(intent);
        finish();
    }

    @Override
    public void createGuestFailedView(LoginError err) {
        // A failed guest creation closes the screen without searching.
        finish();
    }

    @Override
    public PushMeta getPushMeta() {
        return null;
    }
}
