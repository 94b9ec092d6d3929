package com.oppo.usercenter.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.oppo.usercenter.sdk.helper.AccountHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.LoginResult;

/**
 * The account (user-center) SDK (jobs S18-S21) against a user center of version 3.4.0: its
 * account and login tables are a content provider registered under the user center's authority,
 * its pages and service are checked by the intents sent to them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountAgentTest {
    private static final String APP_CODE = "80051";

    private Application ctx;
    private final List<Message> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            messages.add(Message.obtain(msg));
        }
    };

    @Before
    public void setUp() {
        ctx = RuntimeEnvironment.getApplication();
        PackageInfo userCenter = new PackageInfo();
        userCenter.packageName = AccountHelper.USER_CENTER_PKG;
        userCenter.versionCode = 340;
        shadowOf(ctx.getPackageManager()).installPackage(userCenter);
        UserCenterProvider.loggedIn = true;
        Robolectric.setupContentProvider(UserCenterProvider.class, "com.oppo.usercenter.provider.open");
    }

    // ---- S18 sign in and get a token ----

    @Test
    public void reqToken_loggedIn_handsTheTokenToTheCaller() {
        AccountAgent.reqToken(ctx, handler, APP_CODE);
        shadowOf(Looper.getMainLooper()).idle();

        LoginResult result = (LoginResult) messages.get(0).obj;
        assertEquals(30001001, result.getResultCode());
        assertEquals("alice", result.getAccountName());
        assertEquals("tok-1", result.getAuthToken());
    }

    @Test
    public void reqToken_notLoggedIn_opensTheUserCenterSignIn() throws Exception {
        UserCenterProvider.loggedIn = false;

        AccountAgent.reqToken(ctx, handler, APP_CODE);

        Intent signIn = shadowOf(ctx).getNextStartedActivity();
        assertEquals(AccountHelper.ACTION_REQ_TOKEN, signIn.getAction());
        assertEquals(AccountHelper.USER_CENTER_PKG, signIn.getPackage());
        assertEquals(APP_CODE, new JSONObject(signIn.getStringExtra(AccountHelper.EXTRA_APPINFO)).getString("appCode"));
    }

    // ---- S19 login state, token and user name ----

    @Test
    public void loginStateTokenAndName_followTheUserCentersLoginRecord() {
        assertTrue(AccountAgent.isLogin(ctx, APP_CODE));
        assertEquals("tok-1", AccountAgent.getToken(ctx, APP_CODE));
        assertEquals("alice", AccountAgent.getUserName(ctx, APP_CODE));

        UserCenterProvider.loggedIn = false;
        assertFalse(AccountAgent.isLogin(ctx, APP_CODE));
        assertEquals("", AccountAgent.getToken(ctx, APP_CODE));
    }

    // ---- S20 open the user-center page ----

    @Test
    public void jumpToFuc_opensTheUserCenterWithTheAppsCode() throws Exception {
        AccountAgent.jumpToFuc(ctx, APP_CODE);

        Intent page = shadowOf(ctx).getNextStartedActivity();
        assertEquals("oppo.usecenter.intent.action.firstin", page.getAction());
        JSONObject appInfo = new JSONObject(page.getStringExtra("extra_action_appinfo_key"));
        assertEquals(APP_CODE, appInfo.getString("appCode"));
        assertEquals(ctx.getPackageName(), appInfo.getString("packageName"));
    }

    // ---- S21 check or rebind an old account name ----

    @Test
    public void accountResult_andBindPageForTheOldName() throws Exception {
        JSONObject result = new JSONObject(AccountResult.toJson(AccountAgent.getAccountResult(ctx, APP_CODE)));
        assertEquals(30001001, result.getInt("resultCode"));
        assertEquals("alice", result.getString("oldUserName"));

        AccountAgent.jump2BindAccount(ctx, new UCReqHandler(), APP_CODE);

        Intent bind = shadowOf(ctx).getNextStartedActivity();
        assertEquals(AccountHelper.ACTION_BIND_INFO, bind.getAction());
        assertNotNull(bind.getParcelableExtra(AccountHelper.EXTRA_MESSENGER));
    }

    /** The user center's open provider: one account, and a login record for this app when logged in. */
    public static class UserCenterProvider extends ContentProvider {
        static volatile boolean loggedIn;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            if (uri.getPath().endsWith("DBLoginEntity")) {
                MatrixCursor login = new MatrixCursor(new String[]{"accountName", "loginPackageName", "loginAppCode"});
                if (loggedIn && selection.contains("'" + getContext().getPackageName() + "'")) {
                    login.addRow(new Object[]{"alice", getContext().getPackageName(), APP_CODE});
                }
                return login;
            }
            MatrixCursor account = new MatrixCursor(new String[]{"accountName", "authToken"});
            account.addRow(new Object[]{"alice", "tok-1"});
            return account;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
