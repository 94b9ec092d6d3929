package com.wellatro.news.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.AppRun;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.AddToBlacklistUseCase;
import unnamed.FollowRequest;
import unnamed.ResultObserver;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Job "Block users": the signed-in user blocks another account (the profile page's use case,
 * AddToBlacklistUseCase); blocking a user the server does not know is refused. The blacklist,
 * opened from the "me" tab's settings and the account page, lists the blocked user; removing
 * him there empties it.
 */
@RunWith(RobolectricTestRunner.class)
public class BlockUsersTest {
    private static int port;

    @BeforeClass
    public static void startServer() throws Exception {
        port = AppRun.startServer();
    }

    @AfterClass
    public static void stopServer() {
        AppRun.stopServer(port);
    }

    @After
    public void restoreInstrumentation() throws Exception {
        AppRun.restoreInstrumentation();
    }

    @Test
    public void blockedUserListedThenRemoved() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NavibarHomeActivity home = AppRun.startHome(app);
        AppRun.signIn(app);
        String other = "Bob";

        assertEquals("an unknown user is refused", Boolean.FALSE, block("utk-nobody"));
        assertEquals("blocked", Boolean.TRUE, block("utk5002"));

        Activity account = AppRun.openAccountPage(app, home);
        account.findViewById(R.id.blacklist_layout).performClick();
        BlackListActivity blacklist = (BlackListActivity) AppRun.startNext(app);
        assertNotNull(blacklist);
        assertTrue("blocked user listed", AppRun.advanceUntil(() -> AppRun.viewWithText(blacklist.listView, other) != null));

        View row = AppRun.viewWithText(blacklist.listView, other);
        ((View) row.getParent()).findViewById(R.id.remove_from_blacklist).performClick();
        assertTrue("list empty", AppRun.advanceUntil(() -> blacklist.listView.getChildCount() == 0
                && blacklist.findViewById(R.id.empty).isShown()));
    }

    /** Blocks utk through the app's use case; true once blocked, false when refused. */
    private static Boolean block(String utk) throws Exception {
        AtomicReference<Boolean> result = new AtomicReference<>();
        new AddToBlacklistUseCase(Schedulers.io(), AndroidSchedulers.mainThread()).execute(new FollowRequest(utk), new ResultObserver<Boolean>() {
            @Override
            public void onNext(Boolean ok) {
                result.set(ok);
            }

            @Override
            public void onError(Throwable e) {
                result.set(false);
            }
        });
        AppRun.advanceUntil(() -> result.get() != null);
        return result.get();
    }
}
