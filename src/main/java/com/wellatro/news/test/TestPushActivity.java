/*
 * Test screen that builds a push request from form input and sends it as an HTTP GET. Radio-group
 * listeners keep pushFunnel, pushType, pushMessageType and the static specialPushType in step with
 * the user's choices. Picking a push type shows its input panel, inflating it from a ViewStub the
 * first time, and hides the other panels. submitPush reads the panel that matches pushType, checks
 * the required fields and passes the values to sendPush in a fixed order. sendPush picks a device
 * key for the chosen funnel, composes the query URL and queues a Volley request whose listeners
 * only toast and log the outcome.
 */
package com.wellatro.news.test;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.oppo.news.R;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.LogUtil2;
import unnamed.PushHelper2;
import unnamed.PushManager2;
import unnamed.RequestQueueFactory;
import com.android.volley.Response;
import unnamed.StringResponseRequest;
import unnamed.ToastUtil;
import unnamed.UmengPushDelegate;

public class TestPushActivity extends HipuBaseAppCompatActivity {
    public static final String TAG = TestPushActivity.class.getSimpleName();

    /**
     * Static, so the chosen special type belongs to the class and outlives any single instance.
     * Only "special_million_qa" changes the URL built in sendPush.
     */
    public static String specialPushType = "special_none";

    public RadioGroup pushFunnelGroup;
    public RadioGroup messageTypeGroup;
    public RadioGroup pushTypeGroup;
    public RadioGroup specialPushTypeGroup;
    public RadioGroup zhiboTypeGroup;

    /**
     * Input panels, one per push-type family. Each is null until found or inflated, which is why
     * every select method null-checks the panels it hides.
     */
    public View docPushInfo;
    public View channelPushInfo;
    public View commentPushInfo;
    public View newsLivePushInfo;

    public Button submitButton;

    /**
     * The pushType and pushMessageType defaults match the buttons onCreate checks before any
     * listener is attached. pushFunnel is set in onCreate from whichever funnel button ends up
     * checked.
     */
    public String pushFunnel = "xiaomi-push";
    public String pushMessageType = "notification";
    public String pushType = "normal";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.test_push);
        setToolbarTitleText("推送测试");

        specialPushTypeGroup = (RadioGroup) findViewById(R.id.special_push_type);
        RadioButton specialNone = (RadioButton) findViewById(R.id.special_none);
        specialNone.setChecked(true);

        pushTypeGroup = (RadioGroup) findViewById(R.id.push_type);
        RadioButton normalDoc = (RadioButton) findViewById(R.id.normal_doc);
        normalDoc.setChecked(true);

        pushFunnelGroup = (RadioGroup) findViewById(R.id.push_funnel);
        RadioButton xiaomiPush = (RadioButton) findViewById(R.id.xiaomi_push);
        RadioButton umengPush = (RadioButton) findViewById(R.id.umeng_push);
        RadioButton huaweiPush = (RadioButton) findViewById(R.id.huawei_push);
        RadioButton getuiPush = (RadioButton) findViewById(R.id.getui_push);

        // A funnel button stays visible only when PushManager2 reports that funnel's push name.
        // The getui button is always hidden, and the umeng button's visibility is left unchanged.
        if (!TextUtils.equals("xiaomiPush", PushManager2.getInstance().getPushName())) {
            xiaomiPush.setVisibility(View.GONE);
        }

        if (!TextUtils.equals("huaweiPush", PushManager2.getInstance().getPushName())) {
            huaweiPush.setVisibility(View.GONE);
        }
        getuiPush.setVisibility(View.GONE);

        // Checks the first visible funnel button in the order this chain tests them. If none is
        // visible, nothing is checked and pushFunnel keeps its default.
        if (xiaomiPush.getVisibility() == View.VISIBLE) {
            xiaomiPush.setChecked(true);
        } else if (umengPush.getVisibility() == View.VISIBLE) {
            umengPush.setChecked(true);
        } else if (huaweiPush.getVisibility() == View.VISIBLE) {
            huaweiPush.setChecked(true);
        } else if (getuiPush.getVisibility() == View.VISIBLE) {
            getuiPush.setChecked(true);
        }

        messageTypeGroup = (RadioGroup) findViewById(R.id.message_type);
        RadioButton notificationPush = (RadioButton) findViewById(R.id.notification_push);
        notificationPush.setChecked(true);

        // Shows the document panel for the preselected normal_doc button. That button was checked
        // before the pushTypeGroup listener existed, so this call does what the listener would
        // have done.
        showDocPushInfo();

        findViewById(R.id.template_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TestPushTemplateActivity.launch(TestPushActivity.this);
            }
        });

        // Picks up panels already in the view tree. docPushInfo was just inflated by
        // showDocPushInfo, and any panel still behind its ViewStub comes back null here until its
        // select method inflates it.
        docPushInfo = findViewById(R.id.doc_push_info);
        channelPushInfo = findViewById(R.id.channel_push_info);
        commentPushInfo = findViewById(R.id.comment_push_info);
        newsLivePushInfo = findViewById(R.id.zhibo_push_info);
        submitButton = (Button) findViewById(R.id.submit);

        pushTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The three document types share one panel and differ only in the rstype value
                // sent. news_live and zhibo_live both go to selectNewsLivePush, which sets
                // pushType to "news_live".
                if (checkedId == R.id.normal_doc) {
                    pushType = "normal";
                    showDocPushInfo();
                } else if (checkedId == R.id.topic_doc) {
                    pushType = "topic";
                    showDocPushInfo();
                } else if (checkedId == R.id.list_doc) {
                    pushType = "list";
                    showDocPushInfo();
                } else if (checkedId == R.id.channel) {
                    selectChannelPush();
                } else if (checkedId == R.id.reply) {
                    selectCommentPush();
                } else if (checkedId == R.id.news_live) {
                    selectNewsLivePush();
                } else if (checkedId == R.id.zhibo_live) {
                    selectNewsLivePush();
                }
            }
        });

        specialPushTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.special_none) {
                    specialPushType = "special_none";
                } else if (checkedId == R.id.special_million_qa) {
                    specialPushType = "special_million_qa";
                }
            }
        });

        // The funnel button was checked above before this group had a listener, so pushFunnel is
        // synced here by hand. For example, if only the umeng button is visible and checked,
        // pushFunnel becomes "umeng-push".
        switch (pushFunnelGroup.getCheckedRadioButtonId()) {
            case R.id.xiaomi_push:
                pushFunnel = "xiaomi-push";
                break;
            case R.id.umeng_push:
                pushFunnel = "umeng-push";
                break;
            case R.id.huawei_push:
                pushFunnel = "huawei-push";
                break;
            case R.id.getui_push:
                pushFunnel = "getui-push";
                break;
            default:
                break;
        }
        pushFunnelGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.xiaomi_push) {
                    pushFunnel = "xiaomi-push";
                } else if (checkedId == R.id.umeng_push) {
                    pushFunnel = "umeng-push";
                } else if (checkedId == R.id.huawei_push) {
                    pushFunnel = "huawei-push";
                } else if (checkedId == R.id.getui_push) {
                    pushFunnel = "getui-push";
                }
            }
        });

        messageTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.notification_push) {
                    pushMessageType = "notification";
                } else if (checkedId == R.id.message_push) {
                    pushMessageType = "message";
                }
            }
        });

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPush();
            }
        });
    }

    /**
     * Shows the live panel, inflating its stub on first use, and hides the other panels. pushType
     * starts as "news_live" whichever live button was picked, and the zhibo_type group inside the
     * panel then switches it between "news_live" and "tuwen_live". That group's listener is set
     * again on each call, replacing the previous one.
     */
    public final void selectNewsLivePush() {
        pushType = "news_live";
        if (newsLivePushInfo != null) {
            newsLivePushInfo.setVisibility(View.VISIBLE);
        } else {
            ViewStub newsLiveStub = (ViewStub) findViewById(R.id.zhibo_push_info_stub);
            if (newsLiveStub != null) {
                newsLiveStub.inflate();
            }

            newsLivePushInfo = findViewById(R.id.zhibo_push_info);
        }

        zhiboTypeGroup = (RadioGroup) newsLivePushInfo.findViewById(R.id.zhibo_type);
        zhiboTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.news_live) {
                    pushType = "news_live";
                } else if (checkedId == R.id.tuwen_live) {
                    pushType = "tuwen_live";
                }
            }
        });

        if (docPushInfo != null) {
            docPushInfo.setVisibility(View.GONE);
        }

        if (channelPushInfo != null) {
            channelPushInfo.setVisibility(View.GONE);
        }

        if (commentPushInfo != null) {
            commentPushInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the other select methods, this one leaves pushType alone. The listener sets it to
     * normal, topic or list first, and the first call from onCreate relies on the field's default
     * "normal".
     */
    public final void showDocPushInfo() {
        if (docPushInfo != null) {
            docPushInfo.setVisibility(View.VISIBLE);
        } else {
            // A ViewStub is removed from the view tree when inflated, so this lookup works only
            // the first time. Later calls find the panel by its own id instead.
            ViewStub docStub = (ViewStub) findViewById(R.id.doc_push_info_stub);
            if (docStub != null) {
                docStub.inflate();
            }

            docPushInfo = findViewById(R.id.doc_push_info);
        }

        if (channelPushInfo != null) {
            channelPushInfo.setVisibility(View.GONE);
        }

        if (commentPushInfo != null) {
            commentPushInfo.setVisibility(View.GONE);
        }

        if (newsLivePushInfo != null) {
            newsLivePushInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same show-or-inflate-then-hide-the-rest pattern as showDocPushInfo, for the channel
     * panel, and also sets pushType to "channel".
     */
    public final void selectChannelPush() {
        pushType = "channel";

        if (channelPushInfo != null) {
            channelPushInfo.setVisibility(View.VISIBLE);
        } else {
            ViewStub channelStub = (ViewStub) findViewById(R.id.channel_push_info_stub);
            if (channelStub != null) {
                channelStub.inflate();
            }
            channelPushInfo = findViewById(R.id.channel_push_info);
        }

        if (docPushInfo != null) {
            docPushInfo.setVisibility(View.GONE);
        }

        if (commentPushInfo != null) {
            commentPushInfo.setVisibility(View.GONE);
        }

        if (newsLivePushInfo != null) {
            newsLivePushInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern for the comment-reply panel; pushType becomes "comment_reply".
     */
    public final void selectCommentPush() {
        pushType = "comment_reply";

        if (commentPushInfo != null) {
            commentPushInfo.setVisibility(View.VISIBLE);
        } else {
            ViewStub commentStub = (ViewStub) findViewById(R.id.comment_push_info_stub);
            if (commentStub != null) {
                commentStub.inflate();
            }
            commentPushInfo = findViewById(R.id.comment_push_info);
        }

        if (docPushInfo != null) {
            docPushInfo.setVisibility(View.GONE);
        }

        if (channelPushInfo != null) {
            channelPushInfo.setVisibility(View.GONE);
        }

        if (newsLivePushInfo != null) {
            newsLivePushInfo.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the inputs from the panel matching pushType and stops with a toast when a required
     * field is empty. Each panel is searched separately because several panels reuse the doc_id
     * view id. The argument order carries the meaning in sendPush, where the first value becomes
     * rid, so a comment reply passes replyId first, then the doc id, then the comment id.
     */
    public final void submitPush() {
        switch (pushType) {
            case "normal":
            case "topic":
            case "list":
                String docId =
                        ((TextView) docPushInfo.findViewById(R.id.doc_id)).getText().toString();
                String groupId =
                        ((TextView) docPushInfo.findViewById(R.id.group_id)).getText().toString();
                // Only the doc id is required. The group id may be empty, and sendPush then leaves
                // from_id out.
                if (TextUtils.isEmpty(docId)) {
                    ToastUtil.showToastIfNotEmpty("文章推送必须提供Doc Id", false);
                    return;
                }

                sendPush(docId, groupId);
                break;

            case "channel":
                String channelId =
                        ((TextView) channelPushInfo.findViewById(R.id.channel_id)).getText()
                                                                                  .toString();
                String channelName =
                        ((TextView) channelPushInfo.findViewById(R.id.channel_name)).getText()
                                                                                    .toString();
                if (TextUtils.isEmpty(channelId)) {
                    ToastUtil.showToastIfNotEmpty("频道推送必须提供Channel Id", false);
                    return;
                }

                sendPush(channelId, channelName);
                break;

            case "comment_reply":
                String commentDocId =
                        ((TextView) commentPushInfo.findViewById(R.id.doc_id)).getText().toString();
                String commentId =
                        ((TextView) commentPushInfo.findViewById(R.id.comment_id)).getText()
                                                                                  .toString();
                String replyId =
                        ((TextView) commentPushInfo.findViewById(R.id.reply_id)).getText()
                                                                                .toString();
                // All three comment fields are required, whereas the other types require only
                // their first value.
                if (TextUtils.isEmpty(commentDocId) || TextUtils.isEmpty(commentId) || TextUtils.isEmpty(replyId)) {
                    ToastUtil.showToastIfNotEmpty("回复评论推送必须提供Comment Id, "
                            + "Reply Id, Doc Id", false);
                    return;
                }

                sendPush(replyId, commentDocId, commentId);
                break;

            case "news_live":
                String liveDocId = ((TextView) newsLivePushInfo
                        .findViewById(R.id.doc_id)).getText().toString();
                if (TextUtils.isEmpty(liveDocId)) {
                    ToastUtil.showToastIfNotEmpty("文章推送必须提供Doc Id", false);
                    return;
                }

                sendPush(liveDocId);
                break;

            case "tuwen_live":
                String tuwenLiveDocId = ((TextView) newsLivePushInfo
                        .findViewById(R.id.doc_id)).getText().toString();
                if (TextUtils.isEmpty(tuwenLiveDocId)) {
                    ToastUtil.showToastIfNotEmpty("文章推送必须提供Doc Id", false);
                    return;
                }

                sendPush(tuwenLiveDocId);
                break;

            default:
                ToastUtil.showToastIfNotEmpty("请选择push类型", false);
                break;
        }
    }

    /**
     * Builds and queues the request. pushInfos[0] is always the resource id sent as rid and shown
     * in the summary, while later entries are optional extras whose parameter names depend on
     * pushType. A null or empty array does nothing.
     */
    public final void sendPush(String... pushInfos) {
        if (pushInfos == null || pushInfos.length < 1) {
            return;
        }

        // The key identifies the target device. A funnel string containing "umeng" uses
        // UmengPushDelegate's platform name, one containing "getui" uses PushHelper2's client id,
        // and every other funnel uses the PushManager2 token. The match is a substring test; for
        // example, "umeng-push" contains "umeng".
        String key = null;
        if (pushFunnel.contains("umeng")) {
            key = UmengPushDelegate.getInstance(this).getPlatformName();
        } else if (pushFunnel.contains("getui")) {
            key = PushHelper2.getInstance(this).getClientId();
        } else {
            key = PushManager2.getInstance().getToken();
        }

        // Without a key the request would have no target, so the method stops after a toast.
        if (TextUtils.isEmpty(key)) {
            ToastUtil.showToastIfNotEmpty("无法获取push key,请先检查是否初始化成功!", false);
            return;
        }

        StringBuilder urlStringBuilder = new StringBuilder();
        // push_level is the vendor code plus a fixed offset, formatted into the URL as a decimal
        // string.
        int push_level = YdPushUtil.getVendorCode() + 1879048193;

        // Worked example: message type "notification", pushType "normal", doc id "abc" and an
        // empty group id give a query with type=notification, rstype=normal, then
        // &title=normal&summary=test abc&rid=abc, and no from_id because the group id is empty.
        urlStringBuilder.append(String.format("http://push.example/tools/%s?type=%s&appid=%s&token=%s&rstype=%s&push_level=%s&version=%s",
                pushFunnel, pushMessageType, "YOUR_APP_ID", key, pushType, push_level, "030300"));

        urlStringBuilder.append("&title=");
        urlStringBuilder.append(pushType);
        urlStringBuilder.append("&summary=");
        urlStringBuilder.append("test " + pushInfos[0]);

        // Only the special type "special_million_qa" adds a push_type parameter; "special_none"
        // adds nothing.
        if (TextUtils.equals("special_million_qa", specialPushType)) {
            urlStringBuilder.append("&push_type=");
            urlStringBuilder.append("576460752303423488");
        }

        // Appends rid plus the extras each type defines, and skips a blank optional value rather
        // than sending it empty. For reply r1 on doc d1 and comment c1, the comment-reply case
        // appends &rid=r1&doc_id=d1&comment_id=c1.
        switch (pushType) {
            case "normal":
            case "topic":
            case "list":
                urlStringBuilder.append("&rid=");
                urlStringBuilder.append(pushInfos[0]);

                if (pushInfos.length > 1 && !TextUtils.isEmpty(pushInfos[1])) {
                    urlStringBuilder.append("&from_id=");
                    urlStringBuilder.append(pushInfos[1]);
                }

                break;

            case "channel":
                urlStringBuilder.append("&rid=");
                urlStringBuilder.append(pushInfos[0]);

                if (pushInfos.length > 1 && !TextUtils.isEmpty(pushInfos[1])) {
                    urlStringBuilder.append("&channel_name=");
                    urlStringBuilder.append(pushInfos[1]);
                }

                break;

            case "comment_reply":
                urlStringBuilder.append("&rid=");
                urlStringBuilder.append(pushInfos[0]);

                if (pushInfos.length > 1 && !TextUtils.isEmpty(pushInfos[1])) {
                    urlStringBuilder.append("&doc_id=");
                    urlStringBuilder.append(pushInfos[1]);
                }

                if (pushInfos.length > 2 && !TextUtils.isEmpty(pushInfos[2])) {
                    urlStringBuilder.append("&comment_id=");
                    urlStringBuilder.append(pushInfos[2]);
                }

                break;

            case "news_live":
                urlStringBuilder.append("&rid=");
                urlStringBuilder.append(pushInfos[0]);

                break;

            case "tuwen_live":
                urlStringBuilder.append("&rid=");
                urlStringBuilder.append(pushInfos[0]);

                break;
        }

        LogUtil2.log(TAG, "Request Url : " + urlStringBuilder);

        // method 0 is a GET request
        StringResponseRequest request = new StringResponseRequest(0, urlStringBuilder.toString(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        ToastUtil.showToastIfNotEmpty("Success", true);
                        LogUtil2.log(TAG, "Push send success: " + response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showToastIfNotEmpty("Error", false);
                LogUtil2.log(TAG, "Push send error: " + error.getMessage());
            }
        });

        // The request goes on the queue returned by RequestQueueFactory for this activity. Its
        // outcome is only shown as a toast and written to the log.
        RequestQueueFactory.createRequestQueue(this).add(request);
    }
}
