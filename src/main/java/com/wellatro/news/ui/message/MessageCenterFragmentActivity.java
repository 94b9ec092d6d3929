/*
 * Hosts a two-tab message center, with a message list and a notice list, each shown as a fragment
 * swapped into R.id.main_layout. The app-wide hasNewMessage and hasNewNotify flags set the tab
 * badges and the clear button at start and choose the opening tab. On back press, the flag of the
 * tab on screen is cleared. Separate listener classes for swipes, tab clicks and the clear button
 * call back through the static access methods. The fragments report item clicks and read events
 * through the MessageListListener and NotifyListListener methods. currentTab is the shared state
 * that tab coloring, clearing and back handling all branch on.
 */
package com.wellatro.news.ui.message;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellatro.news.HipuApplication;
import com.wellatro.news.R;
import com.wellatro.news.ui.HipuBaseFragmentActivity;
import com.wellatro.news.ui.comment.CommentDetailActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.content.NewsActivity;
import com.wellatro.news.ui.lists.ContentListActivity;
import com.wellatro.news.ui.widgets.SwipableVerticalLinearLayout;

import unnamed.DownloadHelper;
import unnamed.MessageClearer;
import unnamed.ChannelInfo;
import unnamed.AppManager;
import unnamed.MessageItem;
import unnamed.DocCommentMessage;
import unnamed.NoticeItem;
import unnamed.CommentReplyMessage;
import unnamed.MessageCache;
import unnamed.NotifyCache;
import unnamed.ActionReporter;
import unnamed.EventTracker;
import unnamed.ThemeIconHelper;
import unnamed.MessageCenterSwipeListener;
import unnamed.MessageTabClickListener;
import unnamed.NotifyTabClickListener;
import unnamed.ClearMessagesClickListener;
import unnamed.ClearMessagesCallback;
import unnamed.MessageListFragment;
import unnamed.MessageListListener;
import unnamed.NotifyListFragment;
import unnamed.NotifyListListener;
import unnamed.MessageBadgeManager;
import unnamed.ShortVideoInfo;
import unnamed.WebAppManager;

public class MessageCenterFragmentActivity extends HipuBaseFragmentActivity implements MessageListListener, NotifyListListener {

    /**
     * Both fragments are built once with the activity and reused on every tab switch, so switching
     * tabs swaps the same two instances in and out.
     */
    MessageListFragment messageFragment = new MessageListFragment();
    NotifyListFragment notifyFragment = new NotifyListFragment();

    /**
     * Holds messageTab or notifyTab and is compared by reference. It is null until onCreate picks
     * a tab; while it is null, updateTabColors changes nothing and clearMessages falls back to the
     * message category.
     */
    public TextView currentTab = null;
    //tabs
    public TextView messageTab = null;
    public TextView notifyTab = null;
    //badges
    public ImageView messageBadge = null;
    public ImageView notifyBadge = null;
    //icons
    ImageView notifyTabIcon = null;
    ImageView extraIcon = null;

    ImageView messageTabIcon = null;

    // accessors used by the listener classes
    public static void accessShowMessageFragment(MessageCenterFragmentActivity activity) {
        activity.showMessageFragment();
    }

    public static void accessUpdateTabColors(MessageCenterFragmentActivity activity) {
        activity.updateTabColors();
    }

    public static void accessShowNotifyFragment(MessageCenterFragmentActivity activity) {
        activity.showNotifyFragment();
    }

    public static void accessClearMessages(MessageCenterFragmentActivity activity) {
        activity.clearMessages();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the page name is already set when the base class's
        // onCreate runs.
        mPageName = "uiMessageCenter";
        super.onCreate(savedInstanceState);

        // Night mode is read once here. It picks the status bar color and which of the two layouts
        // is inflated, and updateTabColors later reuses it for the unselected tab's text color.
        mNightMode = HipuApplication.getInstance().nightMode;
        HipuApplication.setStatusBarColor(this,
                mNightMode ? getResources().getColor(R.color.status_bar_night)
                        : getResources().getColor(R.color.message_center_status_bar),
                !mNightMode, false);

        if (mNightMode) {
            setContentView(R.layout.message_center_fragment_layout_night);
        } else {
            setContentView(R.layout.message_center_fragment_layout);
        }

        messageTab = (TextView) findViewById(R.id.messagetab);
        notifyTab = (TextView) findViewById(R.id.notifytab);
        messageBadge = (ImageView) findViewById(R.id.messagetab_badge);
        notifyBadge = (ImageView) findViewById(R.id.notifytab_badge);
        messageTabIcon = (ImageView) findViewById(R.id.messagetab_icon);
        notifyTabIcon = (ImageView) findViewById(R.id.notifytab_icon);

        messageBadge.setVisibility(HipuApplication.getInstance().hasNewMessage ? View.VISIBLE : View.INVISIBLE);
        notifyBadge.setVisibility(HipuApplication.getInstance().hasNewNotify ? View.VISIBLE : View.INVISIBLE);
        // The clear button starts visible only when there are new messages, even if the notice tab
        // ends up selected.
        findViewById(R.id.clearMessages).setVisibility(!HipuApplication.getInstance().hasNewMessage ? View.INVISIBLE : View.VISIBLE);

        ImageView headerIcon = (ImageView) findViewById(R.id.header_icon);
        new ThemeIconHelper().apply(headerIcon);

        SwipableVerticalLinearLayout parent = (SwipableVerticalLinearLayout) findViewById(R.id.parent);
        parent.setOnSwipingListener(new MessageCenterSwipeListener(this));
        //set tab click listeners
        findViewById(R.id.messagetab_layout).setOnClickListener(new MessageTabClickListener(this));

        findViewById(R.id.notifytab_layout).setOnClickListener(new NotifyTabClickListener(this));

        findViewById(R.id.clearMessages).setOnClickListener(new ClearMessagesClickListener(this));
        //add message fragment to layout
        try {
            // The message fragment is always added first; commitAllowingStateLoss and the
            // swallowed IllegalStateException keep a late commit from crashing onCreate.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.main_layout, messageFragment).commitAllowingStateLoss();
        } catch (IllegalStateException ise) {
        }
        // The notice tab opens only when there are new notices and no new messages; with both
        // flags true the message tab still opens. In that case the notice fragment replaces the
        // message fragment just added, and the notice badge is hidden because its tab is now on
        // screen.
        if (HipuApplication.getInstance().hasNewNotify && !HipuApplication.getInstance().hasNewMessage) {
            showNotifyFragment();
            currentTab = notifyTab;
            updateTabColors();
            notifyBadge.setVisibility(View.INVISIBLE);
        } else {
            currentTab = messageTab;
        }
        updateTabColors();

        EventTracker.onEvent(HipuApplication.getInstance(), "pageMessageCenter");
    }

    /**
     * Handler for the back view: runs the same flag clearing as the system back key, then swaps in
     * a slide-out exit animation.
     */
    public void onBack(View v) {
        onBackPressed();
        overridePendingTransition(R.anim.stay, R.anim.back_slide_out);
    }

    /**
     * The fragment is refreshed before it is swapped in. A plain commit throws
     * IllegalStateException once state has been saved; that exception is swallowed, so the replace
     * then does not happen.
     */
    private void showMessageFragment() {
        if (messageFragment != null) {
            messageFragment.refresh();
        }
        try {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_layout, messageFragment).commit();
        } catch (IllegalStateException e) {
        }
    }

    private void showNotifyFragment() {
        if (notifyFragment != null) {
            notifyFragment.refresh();
        }
        try {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_layout, notifyFragment).commit();
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Only the flag of the tab on screen is cleared. With both flags true and the message tab
     * shown, hasNewNotify stays true and the badge count is not reset; the count goes to 0 only
     * when both flags end up false.
     */
    @Override
    public void onBackPressed() {
        if (currentTab == messageTab) {
            HipuApplication.getInstance().hasNewMessage = false;
        } else {
            HipuApplication.getInstance().hasNewNotify = false;
        }
        if (!HipuApplication.getInstance().hasNewMessage && !HipuApplication.getInstance().hasNewNotify) {
            // nothing unread left: reset the badge count
            MessageBadgeManager.getInstance().setCount(0);
        }
        super.onBackPressed();
    }

    /**
     * Called when the message list has been read: hides its badge and re-syncs the other badge
     * from the global flag.
     */
    @Override
    public void onMessagesRead() {
        messageBadge.setVisibility(View.INVISIBLE);
        notifyBadge.setVisibility(HipuApplication.getInstance().hasNewNotify ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Mirror of onMessagesRead for the notice list.
     */
    @Override
    public void onNotifiesRead() {
        notifyBadge.setVisibility(View.INVISIBLE);
        messageBadge.setVisibility(HipuApplication.getInstance().hasNewMessage ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The selected tab gets white text and the _sel icon; the other tab gets a night or day muted
     * color and the plain icon. Any other currentTab value, such as null, leaves the views
     * untouched.
     */
    private void updateTabColors() {
        if (currentTab == messageTab) {
            messageTab.setTextColor(this.getResources().getColor(R.color.white));
            notifyTab.setTextColor((mNightMode ? this.getResources().getColor(R.color.white_ee) : this.getResources().getColor(R.color.panel_button)));
            messageTabIcon.setImageResource(R.drawable.mail_sel);
            notifyTabIcon.setImageResource(R.drawable.comment);
        } else if (currentTab == notifyTab) {
            notifyTab.setTextColor(this.getResources().getColor(R.color.white));
            messageTab.setTextColor((mNightMode ? this.getResources().getColor(R.color.white_ee) : this.getResources().getColor(R.color.panel_button)));
            messageTabIcon.setImageResource(R.drawable.mail);
            notifyTabIcon.setImageResource(R.drawable.comment_sel);
        }

    }

    /**
     * Clears all items of the current tab and updates its list
     */
    private void clearMessages() {
        // 0 selects the message category and 1 the notice category; the value stays 0 if
        // currentTab matches neither tab.
        int tabType = 0;// message category
        if (currentTab == notifyTab) {
            tabType = 1;
        } else if (currentTab == messageTab) {
            tabType = 0;
        }

        // call the message clear api
        MessageClearer.clear(tabType, new ClearMessagesCallback(this));

        // The local cache and the fragment's list are emptied here, directly after
        // MessageClearer.clear is called, whatever the outcome of that request.
        if (tabType == 0) {
            MessageCache.clear();
            messageFragment.clearAll();
            EventTracker.onEvent(HipuApplication.getInstance(), "clearAllMessages");
        } else if (tabType == 1) {
            NotifyCache.clear();
            notifyFragment.clearAll();
            EventTracker.onEvent(HipuApplication.getInstance(), "clearAllNotifies");
        }
    }

    @Override
    public void onMessageClicked(MessageItem message) {
        if (message != null) {
            //handle each message according to their type
            switch (message.getType()) {
                case 1: {
                    CommentReplyMessage msg = (CommentReplyMessage) message;
                    CommentDetailActivity.launch(this, msg.commentId, msg.docId);
                }
                break;

                case 2: {
                    DocCommentMessage msg = (DocCommentMessage) message;
                    Intent i = new Intent(this, NewsActivity.class);
                    i.putExtra("scroll_to_comment", true);
                    i.putExtra("docid", msg.docId);
                    startActivity(i);
                    overridePendingTransition(R.anim.right_slide_in, R.anim.stay);
                }
                break;

                default:
                    break;
            }

            //report the action
            ActionReporter.report(3055);
            EventTracker.onEvent(HipuApplication.getInstance(), "clickMessageItem");
        }
    }

    @Override
    public void onNoticeClicked(NoticeItem notice) {
        if (notice == null) {
            return;
        }
        // notice.param carries the payload for each action: a URL, a doc id, a channel name or a
        // download URL. Every branch does nothing when it is empty.
        switch (notice.action) {
            case OPENWEBVIEW:
                String url = notice.param;
                if (!TextUtils.isEmpty(url)) {
                    String lowerUrl = url.toLowerCase();
                    // Only http and https URLs are opened. The check runs on a lowercased copy,
                    // while the original url is what gets passed on.
                    if (lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://")) {
                        String sessionId = AppManager.getInstance().getSessionCookie();
                        // The session id is appended as sid only when a session cookie exists, the
                        // URL is https and the web app observers allow it. A cookie of
                        // JSESSIONID=abc has its prefix stripped and adds sid=abc to the query.
                        if (sessionId != null && lowerUrl.startsWith("https://")
                                && WebAppManager.getInstance().getObservers().isAllowedUrl(url)) {
                            String javaSessionId = "JSESSIONID=";
                            String jSessionId = sessionId;
                            if (sessionId.startsWith(javaSessionId)) {
                                jSessionId = sessionId.substring(
                                        javaSessionId.length());
                            }
                            try {
                                url = Uri.parse(url)
                                        .buildUpon()
                                        .appendQueryParameter("sid", jSessionId)
                                        .toString();
                            } catch (NullPointerException e) {
                            }
                        }
                        // If HipuWebViewActivity cannot be resolved, the failure is swallowed, but
                        // the click event is still tracked.
                        try {
                            Intent i = new Intent(this, HipuWebViewActivity.class);
                            i.putExtra("url", url);
                            startActivity(i);
                        } catch (ActivityNotFoundException e) {
                        }
                        EventTracker.onEvent(this, "clickNoticeWebView");
                    }
                }
                break;

            case OPENDOC:
                String docId = notice.param;
                if (!TextUtils.isEmpty(docId)) {
                    Intent i = new Intent(this, NewsActivity.class);
                    i.putExtra("docid", docId);
                    i.putExtra("source_type", -1);
                    startActivity(i);
                    EventTracker.onEvent(this, "clickNoticeOpenDoc");
                }
                break;

            case OPENCHANNEL:
                String channelId = notice.param;
                if (!TextUtils.isEmpty(channelId)) {
                    // Only the name is set on the new ChannelInfo, taken from the notice param,
                    // before ContentListActivity.start3 is called with 3.
                    ChannelInfo info = new ChannelInfo();
                    info.name = channelId;
                    ContentListActivity.start3(
                            this,
                            info,
                            3
                    );
                    EventTracker.onEvent(this, "clickNoticeOpenChannel");
                }
                break;

            case DOWNLOADAPK:
                String downloadUrl = notice.param;
                if (!TextUtils.isEmpty(downloadUrl)) {
                    ShortVideoInfo apkInfo = new ShortVideoInfo();
                    apkInfo.url = downloadUrl;
                    String fileName = null;
                    try {
                        // The file name is the last path segment: a path of /files/app.apk gives
                        // app.apk, and a path ending in a slash gives an empty string. A null path
                        // throws the caught NullPointerException. In both of the last two cases
                        // the name falls back to unknown.
                        String path = Uri.parse(downloadUrl).getPath();
                        fileName = path.substring(path.lastIndexOf("/") + 1);
                    } catch (NullPointerException e) {
                    }
                    if (TextUtils.isEmpty(fileName)) {
                        fileName = "unknown";
                    }
                    // The download title is the download_title string followed by that file name;
                    // ShortVideoInfo carries only the URL here.
                    DownloadHelper.startDownload(this, apkInfo,
                            getResources().getString(R.string.download_title) + fileName,
                            fileName, false);
                    EventTracker.onEvent(this, "clickNoticeDownloadApk");
                }
                break;

            default:
                break;
        }

    }

    /**
     * Toggle visibility of the clear messages button
     */
    public void setClearButtonVisible(boolean visible) {
        // The hidden state uses GONE, so the button frees its layout space, unlike the INVISIBLE
        // used in onCreate.
        View clearButton = findViewById(R.id.clearMessages);
        if (visible) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }
}
