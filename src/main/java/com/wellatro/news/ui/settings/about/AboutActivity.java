/*
 * Shows the About screen: a version label plus entries for contact, follow, usage license,
 * privacy, comment rules and third-party SDKs. The activity is itself the click and long-click
 * listener, and onClick dispatches by view ID to the open methods. Contact and follow open
 * AboutDetailActivity with an action string, while the rest open HipuWebViewActivity with a "url"
 * extra; the comment-rules and SDK pages open only when PushNewsConfig reports a network. A long
 * press on the version reveals a UID line.
 */
package com.wellatro.news.ui.settings.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;

import unnamed.PushNewsConfig;
import unnamed.ToastUtil;
import unnamed.UserDataStore;

/**
 * “设置-关于”的界面
 */
public class AboutActivity extends HipuBaseAppCompatActivity implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Hidden until the first long press on the version label; showUidInfo fills it once.
     */
    public TextView uidInfoView;

    @Override
    public int getPageEnumId() {
        return 12;
    }

    @Override
    public void onClick(View v) {
        // IDs not listed fall to the default branch and do nothing.
        switch (v.getId()) {
            case R.id.contact_us:
                openContactUs();
                break;
            case R.id.focus_us:
                openFocusUs();
                break;
            case R.id.usage_license:
                openUsageLicense();
                break;
            case R.id.privacy_declare:
                openPrivacyDeclare();
                break;
            case R.id.comment_promise:
                openCommentCriterion();
                break;
            case R.id.sdk_index:
                openSdkIndex();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);
        setToolbarTitleText(getString(R.string.about));

        uidInfoView = (TextView) findViewById(R.id.uid_info);
        // Only the version label gets a long-click listener, matching the single case in
        // onLongClick.
        findViewById(R.id.app_version).setOnLongClickListener(this);
        findViewById(R.id.focus_us).setOnClickListener(this);
        findViewById(R.id.contact_us).setOnClickListener(this);
        findViewById(R.id.usage_license).setOnClickListener(this);
        findViewById(R.id.privacy_declare).setOnClickListener(this);
        findViewById(R.id.comment_promise).setOnClickListener(this);
        findViewById(R.id.sdk_index).setOnClickListener(this);
        ((TextView) findViewById(R.id.app_version)).setText(getString(R.string.version, "6.0.4.2"));
        getCoverContainer().setVisibility(View.VISIBLE);
    }

    public final void openContactUs() {
        AboutDetailActivity.launch(this, AboutDetailActivity.CONTACT_US);
    }

    public final void openFocusUs() {
        AboutDetailActivity.launch(this, AboutDetailActivity.FOCUS_US);
    }

    public final void openUsageLicense() {
        Intent intent = new Intent(this, HipuWebViewActivity.class);
        // Both branches load the same page, so the license opens with or without a network.
        if (!PushNewsConfig.isNetworkAvailable()) {
            intent.putExtra("url", "http://www.newsapp.example/landing_agreement");
        } else {
            intent.putExtra("url", "http://www.newsapp.example/landing_agreement");
        }
        startActivity(intent);
        // Slides the new page in from the right while this one stays, mirroring the slide-out in
        // onBackPressed.
        overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    public final void openPrivacyDeclare() {
        Intent intent = new Intent(this, HipuWebViewActivity.class);
        if (!PushNewsConfig.isNetworkAvailable()) {
            intent.putExtra("url", "http://www.newsapp.example/landing_privacy");
        } else {
            intent.putExtra("url", "http://www.newsapp.example/landing_privacy");
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    public final void openCommentCriterion() {
        Intent intent = new Intent(this, HipuWebViewActivity.class);
        // Unlike the license and privacy pages, this one refuses to open offline: it shows a toast
        // and starts nothing.
        if (!PushNewsConfig.isNetworkAvailable()) {
            ToastUtil.showToastById(R.string.about_no_network, false);
            return;
        } else {
            intent.putExtra("url", "http://m.newsapp.example/client/docs/comment_criterion");
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    public final void openSdkIndex() {
        Intent intent = new Intent(this, HipuWebViewActivity.class);
        if (!PushNewsConfig.isNetworkAvailable()) {
            ToastUtil.showToastById(R.string.about_no_network, false);
            return;
        } else {
            intent.putExtra("url", "https://www.newsapp.example/thirdparty_sdk");
        }
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // An enter animation of 0 keeps the revealed screen still while this page slides out to
        // the right.
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press; any other view returns false.
        switch (v.getId()) {
            case R.id.app_version:
                return showUidInfo();
        }
        return false;
    }

    public final boolean showUidInfo() {
        // A later long press changes nothing but still consumes the event, so the text is never
        // refreshed.
        if (uidInfoView.getVisibility() == View.VISIBLE) {
            return true;
        }
        uidInfoView.setVisibility(View.VISIBLE);
        // The stored account must be non-null here; the line shows its user ID followed by fixed
        // build text.
        HipuAccount account = UserDataStore.getInstance().getAccount();
        uidInfoView.setText(" UID:" + account.userId + " Git:b96519b7b0\npartner 2021-12-13 11:24:28");
        return true;
    }
}
